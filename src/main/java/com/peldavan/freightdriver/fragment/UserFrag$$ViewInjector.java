/*
 * Binds the views of UserFrag's layout to its package-private fields and wires their clicks, for
 * ButterKnife.inject and ButterKnife.reset to call. inject looks up each id in source through the
 * finder and casts the view to the field's type. For the nine clickable ids it also installs a
 * DebouncingOnClickListener that forwards to target.Click, which tells the views apart by id.
 * reset nulls the same sixteen fields inject filled, so the fragment keeps no views after its view
 * is destroyed.
 */
package com.peldavan.freightdriver.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldavan.freightdriver.R;

public class UserFrag$$ViewInjector<T extends com.peldavan.freightdriver.fragment.UserFrag> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView raises an error if the id is absent from source, and the description string
   * names the field and method in that message, so every id here must exist in the inflated
   * layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each view's listener must be set before the next
    // findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon' and method 'Click'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    // The debouncing listener drops repeated taps that arrive before the first one is handled, so
    // a quick double tap starts one screen rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All nine listeners call the same target.Click; adding a clickable view means adding
          // its id to that method's switch as well.
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName' and method 'Click'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
    // userPhoneNum and the other plain text views only get a field; their taps are handled by the
    // enclosing rows such as phoneNum.
    view = finder.findRequiredView(source, R.id.user_phoneNum, "field 'userPhoneNum'");
    target.userPhoneNum = finder.castView(view, R.id.user_phoneNum, "field 'userPhoneNum'");
    view = finder.findRequiredView(source, R.id.phoneNum, "field 'phoneNum' and method 'Click'");
    target.phoneNum = finder.castView(view, R.id.phoneNum, "field 'phoneNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_car_type, "field 'userCarType'");
    target.userCarType = finder.castView(view, R.id.user_car_type, "field 'userCarType'");
    view = finder.findRequiredView(source, R.id.car_type, "field 'carType' and method 'Click'");
    target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_car_num, "field 'userCarNum'");
    target.userCarNum = finder.castView(view, R.id.user_car_num, "field 'userCarNum'");
    view = finder.findRequiredView(source, R.id.car_num, "field 'carNum' and method 'Click'");
    target.carNum = finder.castView(view, R.id.car_num, "field 'carNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_attest, "field 'userAttest' and method 'Click'");
    target.userAttest = finder.castView(view, R.id.user_attest, "field 'userAttest'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_info_back, "field 'back' and method 'Click'");
    target.back = finder.castView(view, R.id.user_info_back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ensure_num, "field 'tvEnsureNum'");
    target.tvEnsureNum = finder.castView(view, R.id.tv_ensure_num, "field 'tvEnsureNum'");
    // rlEnsure's click opens the deposit dialog, while tvEnsureNum beside it only displays the
    // amount.
    view = finder.findRequiredView(source, R.id.rl_ensure, "field 'rlEnsure' and method 'Click'");
    target.rlEnsure = finder.castView(view, R.id.rl_ensure, "field 'rlEnsure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.common_status, "field 'commonStatus'");
    target.commonStatus = finder.castView(view, R.id.common_status, "field 'commonStatus'");
    view = finder.findRequiredView(source, R.id.wait_sh, "field 'waitSh'");
    target.waitSh = finder.castView(view, R.id.wait_sh, "field 'waitSh'");
    view = finder.findRequiredView(source, R.id.getAttestation_btn, "field 'getAttestationBtn' and method 'Click'");
    target.getAttestationBtn = finder.castView(view, R.id.getAttestation_btn, "field 'getAttestationBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.Click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.noagree_show, "field 'noagreeShow'");
    target.noagreeShow = finder.castView(view, R.id.noagree_show, "field 'noagreeShow'");
  }

  /**
   * Called from UserFrag.onDestroyView; after this, code in the fragment that touches these fields
   * must null-check them, as setData does.
   */
  @Override public void reset(T target) {
    target.userIcon = null;
    target.userName = null;
    target.userPhoneNum = null;
    target.phoneNum = null;
    target.userCarType = null;
    target.carType = null;
    target.userCarNum = null;
    target.carNum = null;
    target.userAttest = null;
    target.back = null;
    target.tvEnsureNum = null;
    target.rlEnsure = null;
    target.commonStatus = null;
    target.waitSh = null;
    target.getAttestationBtn = null;
    target.noagreeShow = null;
  }
}
