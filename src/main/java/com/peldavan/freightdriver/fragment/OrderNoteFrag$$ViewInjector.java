/*
 * Binds the four views OrderNoteFrag needs from its layout: two radio buttons, the radio group
 * that holds them and the frame the order lists are placed in. Each id is looked up as a required
 * view and cast to its field's type before being stored on the target.
 */
package com.peldavan.freightdriver.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.peldavan.freightdriver.R;

public class OrderNoteFrag$$ViewInjector<T extends OrderNoteFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_unfinished, "field 'orderUnfinished'");
    target.orderUnfinished = finder.castView(view, R.id.order_unfinished, "field 'orderUnfinished'");
    view = finder.findRequiredView(source, R.id.order_accomplish, "field 'orderAccomplish'");
    target.orderAccomplish = finder.castView(view, R.id.order_accomplish, "field 'orderAccomplish'");
    view = finder.findRequiredView(source, R.id.just_for_monitor, "field 'monitor'");
    target.monitor = finder.castView(view, R.id.just_for_monitor, "field 'monitor'");
    view = finder.findRequiredView(source, R.id.order_list_content, "field 'listContent'");
    target.listContent = finder.castView(view, R.id.order_list_content, "field 'listContent'");
  }

  /**
   * Clears all four fields when onDestroyView calls ButterKnife.reset, so later listener calls
   * must check the buttons for null.
   */
  @Override public void reset(T target) {
    target.orderUnfinished = null;
    target.orderAccomplish = null;
    target.monitor = null;
    target.listContent = null;
  }
}
