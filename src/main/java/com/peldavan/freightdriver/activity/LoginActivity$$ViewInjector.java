/*
 * Wires up LoginActivity's views. inject finds and casts the phone and password inputs and the
 * three text buttons. It sends clicks on all three buttons to the activity's AllOnClick, which
 * tells them apart by view id. reset nulls the five fields but leaves the listeners attached to
 * the views.
 */
package com.peldavan.freightdriver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldavan.freightdriver.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mEt_Phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.mEt_Phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.mEt_Pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.mEt_Pwd, "field 'mEtPwd'");
    // The description names both the field and the method, so the error for a missing view points
    // to both.
    view = finder.findRequiredView(source, R.id.mTv_Login, "field 'mTvLogin' and method 'AllOnClick'");
    target.mTvLogin = finder.castView(view, R.id.mTv_Login, "field 'mTvLogin'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next queued
    // task, so a fast double tap cannot start login or open a screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // target is final so that the anonymous listener can capture it. The listener passes the
          // clicked view to the activity unchanged.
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
    view = finder.findRequiredView(source, R.id.mTv_ForgetPwd, "field 'mTvForgetPwd' and method 'AllOnClick'");
    target.mTvForgetPwd = finder.castView(view, R.id.mTv_ForgetPwd, "field 'mTvForgetPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.AllOnClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mEtPhone = null;
    target.mEtPwd = null;
    target.mTvLogin = null;
    target.mTvRegister = null;
    target.mTvForgetPwd = null;
  }
}
