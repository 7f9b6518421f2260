/*
 * Binds the five views of a ForgetPwdPage layout to the page's fields. mTvYZM and mTvFindPwd also
 * get debounced click listeners that both call target.AllOnClick, which tells them apart by view
 * id. The three EditText fields are only looked up and cast. reset nulls the same five fields that
 * inject fills.
 */
package com.peldavan.freightdriver.page.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldavan.freightdriver.R;

public  class ForgetPwdPage$$ViewInjector<T extends com.peldavan.freightdriver.page.main.ForgetPwdPage> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mEt_Phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.mEt_Phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.mEt_YZM, "field 'mEtYZM'");
    target.mEtYZM = finder.castView(view, R.id.mEt_YZM, "field 'mEtYZM'");
    // Only views named with a method in the description get a listener; the EditText views above
    // and below are bound without one.
    view = finder.findRequiredView(source, R.id.mTv_YZM, "field 'mTvYZM' and method 'AllOnClick'");
    target.mTvYZM = finder.castView(view, R.id.mTv_YZM, "field 'mTvYZM'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.AllOnClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.mEt_Pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.mEt_Pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.mTv_FindPwd, "field 'mTvFindPwd' and method 'AllOnClick'");
    target.mTvFindPwd = finder.castView(view, R.id.mTv_FindPwd, "field 'mTvFindPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.AllOnClick(v);
        }
      });
  }

  @Override public void reset(T target) {
    target.mEtPhone = null;
    target.mEtYZM = null;
    target.mTvYZM = null;
    target.mEtPwd = null;
    target.mTvFindPwd = null;
  }
}
