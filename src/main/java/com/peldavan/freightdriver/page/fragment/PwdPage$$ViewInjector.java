/*
 * Binds PwdPage's three password fields and its confirm button by id from source into the page's
 * fields. Clicks on confirm go through a debouncing listener to the page's onClick, and reset sets
 * all four fields back to null.
 */
package com.peldavan.freightdriver.page.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldavan.freightdriver.R;

/**
 * Property injector for {@link com.peldavan.freightdriver.page.fragment.PwdPage}.
 *
 * @see com.peldavan.freightdriver.page.fragment.PwdPage
 */
public class PwdPage$$ViewInjector<T extends PwdPage> implements ButterKnife.Injector<T> {
  @Override public void reset(T target) {
    target.mEtOldPwd = null;
    target.mEtNewPwd = null;
    target.mEtPwd = null;
    target.mTvConfirm = null;
  }

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout, so
    // page_pwd must contain all four views.
    view = finder.findRequiredView(source, R.id.mEt_OldPwd, "field 'mEtOldPwd'");
    target.mEtOldPwd = finder.castView(view, R.id.mEt_OldPwd, "field 'mEtOldPwd'");
    view = finder.findRequiredView(source, R.id.mEt_NewPwd, "field 'mEtNewPwd'");
    target.mEtNewPwd = finder.castView(view, R.id.mEt_NewPwd, "field 'mEtNewPwd'");
    view = finder.findRequiredView(source, R.id.mEt_Pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.mEt_Pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.mTv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = finder.castView(view, R.id.mTv_confirm, "field 'mTvConfirm'");
    // Debounced, so taps in quick succession are merged into a single onClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }
}
