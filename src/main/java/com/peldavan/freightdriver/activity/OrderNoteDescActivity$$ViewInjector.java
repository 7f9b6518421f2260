/*
 * Binds the views of an OrderNoteDescActivity to its fields and routes taps on the shipper phone
 * number to callPhone. inject looks up each view by id in source, casts it to the field's type and
 * stores it on target. reset later nulls those same fields. inject has to run before the activity
 * touches any of these fields, and reset undoes it.
 */
package com.peldavan.freightdriver.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldavan.freightdriver.R;

public class OrderNoteDescActivity$$ViewInjector<T extends com.peldavan.freightdriver.activity.OrderNoteDescActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source; the quoted description names the
    // field in that failure so the broken binding can be found. castView then converts the view to
    // the declared field type.
    view = finder.findRequiredView(source, R.id.rt_MainMenu, "field 'rtMainMenu'");
    target.rtMainMenu = finder.castView(view, R.id.rt_MainMenu, "field 'rtMainMenu'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.detail_order_id, "field 'detailOrderId'");
    target.detailOrderId = finder.castView(view, R.id.detail_order_id, "field 'detailOrderId'");
    view = finder.findRequiredView(source, R.id.detail_order_from, "field 'detailOrderFrom'");
    target.detailOrderFrom = finder.castView(view, R.id.detail_order_from, "field 'detailOrderFrom'");
    view = finder.findRequiredView(source, R.id.detail_order_to, "field 'detailOrderTo'");
    target.detailOrderTo = finder.castView(view, R.id.detail_order_to, "field 'detailOrderTo'");
    view = finder.findRequiredView(source, R.id.detail_order_ask, "field 'detailOrderAsk'");
    target.detailOrderAsk = finder.castView(view, R.id.detail_order_ask, "field 'detailOrderAsk'");
    view = finder.findRequiredView(source, R.id.freight_desc, "field 'freightDesc'");
    target.freightDesc = finder.castView(view, R.id.freight_desc, "field 'freightDesc'");
    view = finder.findRequiredView(source, R.id.out_name, "field 'outName'");
    target.outName = finder.castView(view, R.id.out_name, "field 'outName'");
    // The description names both the field and the method because this one view is stored in
    // outPhoneNum and also gets the click listener below.
    view = finder.findRequiredView(source, R.id.out_phone_num, "field 'outPhoneNum' and method 'callPhone'");
    target.outPhoneNum = finder.castView(view, R.id.out_phone_num, "field 'outPhoneNum'");
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so a double tap
    // does not start two calls.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed on unchanged, because callPhone switches on its id to
          // choose which number to read.
          target.callPhone(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.in_name, "field 'inName'");
    target.inName = finder.castView(view, R.id.in_name, "field 'inName'");
    view = finder.findRequiredView(source, R.id.in_phone_num, "field 'inPhoneNum'");
    target.inPhoneNum = finder.castView(view, R.id.in_phone_num, "field 'inPhoneNum'");
    view = finder.findRequiredView(source, R.id.detail_order_cost, "field 'detailOrderCost'");
    target.detailOrderCost = finder.castView(view, R.id.detail_order_cost, "field 'detailOrderCost'");
    view = finder.findRequiredView(source, R.id.detail_order_paytype, "field 'detailOrderPaytype'");
    target.detailOrderPaytype = finder.castView(view, R.id.detail_order_paytype, "field 'detailOrderPaytype'");
    view = finder.findRequiredView(source, R.id.remarks_et, "field 'remarksEt'");
    target.remarksEt = finder.castView(view, R.id.remarks_et, "field 'remarksEt'");
    view = finder.findRequiredView(source, R.id.help_tv, "field 'helpTv'");
    target.helpTv = finder.castView(view, R.id.help_tv, "field 'helpTv'");
    view = finder.findRequiredView(source, R.id.affirm_over, "field 'affirmOver'");
    target.affirmOver = finder.castView(view, R.id.affirm_over, "field 'affirmOver'");
    view = finder.findRequiredView(source, R.id.flag_over, "field 'flagOver'");
    target.flagOver = finder.castView(view, R.id.flag_over, "field 'flagOver'");
  }

  /**
   * Nulls the same 17 fields that inject assigned, so the target no longer holds the views. The
   * click listener set on the phone view is not removed here; it stays on the view itself.
   */
  @Override public void reset(T target) {
    target.rtMainMenu = null;
    target.titleTv = null;
    target.detailOrderId = null;
    target.detailOrderFrom = null;
    target.detailOrderTo = null;
    target.detailOrderAsk = null;
    target.freightDesc = null;
    target.outName = null;
    target.outPhoneNum = null;
    target.inName = null;
    target.inPhoneNum = null;
    target.detailOrderCost = null;
    target.detailOrderPaytype = null;
    target.remarksEt = null;
    target.helpTv = null;
    target.affirmOver = null;
    target.flagOver = null;
  }
}
