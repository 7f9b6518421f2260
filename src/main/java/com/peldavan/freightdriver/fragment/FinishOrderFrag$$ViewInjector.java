/*
 * Binds the three view fields of FinishOrderFrag. inject finds each required view by id under
 * source, casts it to the field's type and assigns it. reset sets all three fields back to null.
 */
package com.peldavan.freightdriver.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldavan.freightdriver.R;

public class FinishOrderFrag$$ViewInjector<T extends FinishOrderFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that ButterKnife raises when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.order_note_finish_list, "field 'orderNoteFinishList'");
    target.orderNoteFinishList = finder.castView(view, R.id.order_note_finish_list, "field 'orderNoteFinishList'");
    view = finder.findRequiredView(source, R.id.order_note_refresh_finish, "field 'orderNoteRefreshFinish'");
    target.orderNoteRefreshFinish = finder.castView(view, R.id.order_note_refresh_finish, "field 'orderNoteRefreshFinish'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override public void reset(T target) {
    target.orderNoteFinishList = null;
    target.orderNoteRefreshFinish = null;
    target.noData = null;
  }
}
