/*
 * Fills the eight fields of an OrderNoteAdapter2.ViewHolder by finding each id in the source and
 * casting the view to the field's type: text views, images, a FrameLayout and a RelativeLayout.
 * reset sets them all back to null. ButterKnife.inject in the holder's constructor leads here, so
 * each id and type must match the holder's @InjectView fields and the views in
 * item_unorder_detail.
 */
package com.peldavan.freightdriver.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldavan.freightdriver.R;

public class OrderNoteAdapter2$ViewHolder$$ViewInjector<T extends OrderNoteAdapter2.ViewHolder> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_order_time, "field 'itemOrderTime'");
    // Each description string names the field in the error raised when that view is missing or
    // cannot be cast.
    target.itemOrderTime = finder.<TextView>castView(view, R.id.item_order_time, "field 'itemOrderTime'");
    view = finder.findRequiredView(source, R.id.posi_from_img, "field 'posiFromImg'");
    target.posiFromImg = finder.<ImageView>castView(view, R.id.posi_from_img, "field 'posiFromImg'");
    view = finder.findRequiredView(source, R.id.posi_from, "field 'posiFrom'");
    target.posiFrom = finder.<TextView>castView(view, R.id.posi_from, "field 'posiFrom'");
    view = finder.findRequiredView(source, R.id.posi_to_img, "field 'posiToImg'");
    target.posiToImg = finder.<ImageView>castView(view, R.id.posi_to_img, "field 'posiToImg'");
    view = finder.findRequiredView(source, R.id.posi_to, "field 'posiTo'");
    target.posiTo = finder.<TextView>castView(view, R.id.posi_to, "field 'posiTo'");
    view = finder.findRequiredView(source, R.id.flag_status, "field 'flagStatus'");
    target.flagStatus = finder.<TextView>castView(view, R.id.flag_status, "field 'flagStatus'");
    view = finder.findRequiredView(source, R.id.line_navigation, "field 'lineNavigation'");
    // The FrameLayout is the row's navigation area, which OrderNoteAdapter2 gives a click
    // listener.
    target.lineNavigation = finder.<FrameLayout>castView(view, R.id.line_navigation, "field 'lineNavigation'");
    view = finder.findRequiredView(source, R.id.flag_order_state, "field 'flagOrderState'");
    // The cast to RelativeLayout fails if the layout declares this id on another kind of view.
    target.flagOrderState = finder.<RelativeLayout>castView(view, R.id.flag_order_state, "field 'flagOrderState'");
  }

  public void reset(T target) {
    // Nulling every field lets the holder stop referring to views it no longer uses.
    target.itemOrderTime = null;
    target.posiFromImg = null;
    target.posiFrom = null;
    target.posiToImg = null;
    target.posiTo = null;
    target.flagStatus = null;
    target.lineNavigation = null;
    target.flagOrderState = null;
  }
}
