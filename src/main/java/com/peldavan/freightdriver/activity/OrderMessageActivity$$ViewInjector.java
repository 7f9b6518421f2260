/*
 * Binds the views of an OrderMessageActivity's layout to its fields, and clears those fields
 * again. inject looks up each id in the given source through the ButterKnife Finder and assigns
 * the view to the matching field with castView. findRequiredView fails when the layout lacks a
 * view with that id. reset sets the same fourteen fields back to null, so the activity stops
 * referencing those views once it is reset. The quoted field description in each call is the text
 * the Finder uses when a lookup or cast fails.
 */
package com.peldavan.freightdriver.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peldavan.freightdriver.R;

/**
 * The type parameter lets the same injector fill subclasses of OrderMessageActivity, because every
 * field it writes is declared on that class.
 */
public class OrderMessageActivity$$ViewInjector<T extends OrderMessageActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; it only carries the found view into the
    // castView call that follows.
    View view;
    view = finder.findRequiredView(source, R.id.rt_MainMenu, "field 'rtMainMenu'");
    // castView's return type is inferred from the target field. A layout view whose class does not
    // fit the declared field type therefore fails during injection, not later when the field is
    // used.
    target.rtMainMenu = finder.castView(view, R.id.rt_MainMenu, "field 'rtMainMenu'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.item_head, "field 'itemHead'");
    target.itemHead = finder.castView(view, R.id.item_head, "field 'itemHead'");
    view = finder.findRequiredView(source, R.id.detail_rob_order, "field 'detailRobOrder'");
    target.detailRobOrder = finder.castView(view, R.id.detail_rob_order, "field 'detailRobOrder'");
    view = finder.findRequiredView(source, R.id.local_relat, "field 'localRelat'");
    target.localRelat = finder.castView(view, R.id.local_relat, "field 'localRelat'");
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
    view = finder.findRequiredView(source, R.id.detail_order_cost, "field 'detailOrderCost'");
    target.detailOrderCost = finder.castView(view, R.id.detail_order_cost, "field 'detailOrderCost'");
    view = finder.findRequiredView(source, R.id.detail_order_paytype, "field 'detailOrderPaytype'");
    target.detailOrderPaytype = finder.castView(view, R.id.detail_order_paytype, "field 'detailOrderPaytype'");
    view = finder.findRequiredView(source, R.id.remarks_et, "field 'remarksEt'");
    target.remarksEt = finder.castView(view, R.id.remarks_et, "field 'remarksEt'");
    view = finder.findRequiredView(source, R.id.help_tv, "field 'helpTv'");
    target.helpTv = finder.castView(view, R.id.help_tv, "field 'helpTv'");
  }

  /**
   * Must list exactly the fields that inject assigns; any field left out here would keep its view
   * referenced after the target is reset.
   */
  @Override
  public void reset(T target) {
    target.rtMainMenu = null;
    target.titleTv = null;
    target.itemHead = null;
    target.detailRobOrder = null;
    target.localRelat = null;
    target.detailOrderId = null;
    target.detailOrderFrom = null;
    target.detailOrderTo = null;
    target.detailOrderAsk = null;
    target.freightDesc = null;
    target.detailOrderCost = null;
    target.detailOrderPaytype = null;
    target.remarksEt = null;
    target.helpTv = null;
  }
}
