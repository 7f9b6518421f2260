/*
 * Binds the order list and its refresh layout for UnFinishOrderFrag by looking up each id as a
 * required view and casting it. reset nulls both once the fragment's view is destroyed.
 */
package com.peldavan.freightdriver.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.peldavan.freightdriver.R;

public class UnFinishOrderFrag$$ViewInjector<T extends UnFinishOrderFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_note_list, "field 'orderNoteList'");
    target.orderNoteList = finder.castView(view, R.id.order_note_list, "field 'orderNoteList'");
    view = finder.findRequiredView(source, R.id.order_note_refresh, "field 'orderNoteRefresh'");
    target.orderNoteRefresh = finder.castView(view, R.id.order_note_refresh, "field 'orderNoteRefresh'");
  }

  @Override public void reset(T target) {
    target.orderNoteList = null;
    target.orderNoteRefresh = null;
  }
}
