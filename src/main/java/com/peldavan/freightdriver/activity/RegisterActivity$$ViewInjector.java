/*
 * Binds the register screen's views to the fields of a RegisterActivity and sends clicks on three
 * of them to its AllOnClick method. inject finds each view by id with findRequiredView, casts it
 * to the field's type and stores it, so it can only run after the layout is in place. A missing id
 * or a view of the wrong type fails inside the finder, and the quoted text names the field or
 * method involved. reset clears the same eight fields to null so the activity stops holding the
 * views.
 */
package com.peldavan.freightdriver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldavan.freightdriver.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mEt_Phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.mEt_Phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.mEt_YZM, "field 'mEtYZM'");
    target.mEtYZM = finder.castView(view, R.id.mEt_YZM, "field 'mEtYZM'");
    view = finder.findRequiredView(source, R.id.mTv_YZM, "field 'mTvYZM' and method 'AllOnClick'");
    target.mTvYZM = finder.castView(view, R.id.mTv_YZM, "field 'mTvYZM'");
    // The listener only hands the tapped view to AllOnClick, which tells mTvYZM, mLtRegAgree and
    // mTvRegister apart by id; all three share this same pattern.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.AllOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mEt_Pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.mEt_Pwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.mIv_RegAgree, "field 'mIvRegAgree'");
    target.mIvRegAgree = finder.castView(view, R.id.mIv_RegAgree, "field 'mIvRegAgree'");
    view = finder.findRequiredView(source, R.id.mTv_RegAgree, "field 'mTvRegAgree'");
    target.mTvRegAgree = finder.castView(view, R.id.mTv_RegAgree, "field 'mTvRegAgree'");
    // The click goes on the whole agreement row rather than on the image or text inside it, so
    // tapping anywhere in the row toggles the agreement state.
    view = finder.findRequiredView(source, R.id.mLt_RegAgree, "field 'mLtRegAgree' and method 'AllOnClick'");
    target.mLtRegAgree = finder.castView(view, R.id.mLt_RegAgree, "field 'mLtRegAgree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.AllOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mTv_Register, "field 'mTvRegister' and method 'AllOnClick'");
    target.mTvRegister = finder.castView(view, R.id.mTv_Register, "field 'mTvRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.AllOnClick(p0);
        }
      });
  }

  /**
   * Clears exactly the eight fields that inject assigned; the click listeners stay attached to the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.mEtPhone = null;
    target.mEtYZM = null;
    target.mTvYZM = null;
    target.mEtPwd = null;
    target.mIvRegAgree = null;
    target.mTvRegAgree = null;
    target.mLtRegAgree = null;
    target.mTvRegister = null;
  }
}
