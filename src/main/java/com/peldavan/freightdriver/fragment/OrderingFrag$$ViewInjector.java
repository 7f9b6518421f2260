/*
 * Binds the fragment's twelve view fields from an inflated layout and connects three of them to
 * the fragment's single click handler. reset nulls the same twelve fields. inject must run before
 * any bound field is read. After reset, any code that still runs has to check those fields for
 * null.
 */
package com.peldavan.freightdriver.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldavan.freightdriver.R;

public class OrderingFrag$$ViewInjector<T extends com.peldavan.freightdriver.fragment.OrderingFrag>
    implements ButterKnife.Injector<T> {
  /**
   * Each step looks up a required view by id inside source, casts it to the field's type and
   * stores it on target. The description string only names the field or method in the error raised
   * when the id is absent or the cast does not fit.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rt_MainMenu, "field 'rtMainMenu' and method 'doClick'");
    target.rtMainMenu = finder.castView(view, R.id.rt_MainMenu, "field 'rtMainMenu'");
    // The debouncing listener forwards to target.doClick, which tells the three clickable views
    // apart by id. A click that arrives before the listener re-enables itself on the main thread
    // is ignored.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_lv, "field 'mainLv'");
    target.mainLv = finder.castView(view, R.id.main_lv, "field 'mainLv'");
    view = finder.findRequiredView(source, R.id.start_tv, "field 'startTv'");
    target.startTv = finder.castView(view, R.id.start_tv, "field 'startTv'");
    view = finder.findRequiredView(source, R.id.start_ln, "field 'startLn' and method 'doClick'");
    target.startLn = finder.castView(view, R.id.start_ln, "field 'startLn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.agree_show, "field 'agreeShow'");
    target.agreeShow = finder.castView(view, R.id.agree_show, "field 'agreeShow'");
    view = finder.findRequiredView(source, R.id.noagree_show, "field 'noAgreeShow'");
    target.noAgreeShow = finder.castView(view, R.id.noagree_show, "field 'noAgreeShow'");
    view = finder.findRequiredView(source, R.id.getAttestation_btn, "field 'gotoCred' and method 'doClick'");
    target.gotoCred = finder.castView(view, R.id.getAttestation_btn, "field 'gotoCred'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.progress_switch, "field 'progressSwitch'");
    target.progressSwitch = finder.castView(view, R.id.progress_switch, "field 'progressSwitch'");
    view = finder.findRequiredView(source, R.id.ordering_list_refresh, "field 'orderingListRefresh'");
    target.orderingListRefresh = finder.castView(view, R.id.ordering_list_refresh, "field 'orderingListRefresh'");
    view = finder.findRequiredView(source, R.id.mEt_start_address, "field 'mEt_start_address'");
    target.mEt_start_address = finder.castView(view, R.id.mEt_start_address, "field 'mEt_start_address'");
    view = finder.findRequiredView(source, R.id.mEt_end_addresss, "field 'mEt_end_addresss'");
    target.mEt_end_addresss = finder.castView(view, R.id.mEt_end_addresss, "field 'mEt_end_addresss'");
    // The field named imageView is bound to the adDefault view.
    view = finder.findRequiredView(source, R.id.adDefault, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.adDefault, "field 'imageView'");
  }

  /**
   * Nulls exactly the fields that inject set. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.rtMainMenu = null;
    target.mainLv = null;
    target.startTv = null;
    target.startLn = null;
    target.agreeShow = null;
    target.noAgreeShow = null;
    target.gotoCred = null;
    target.progressSwitch = null;
    target.orderingListRefresh = null;
    target.mEt_start_address = null;
    target.mEt_end_addresss = null;
    target.imageView = null;
  }
}
