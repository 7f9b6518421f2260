/*
 * Fills the five fields of an OrderNoteAdapter.ViewHolder by looking up each view id in the source
 * and casting the view, and clears them again in reset. ButterKnife.inject in the holder's
 * constructor leads here, so these ids and fields must match the holder's @InjectView annotations.
 */
package com.peldavan.freightdriver.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldavan.freightdriver.R;

public class OrderNoteAdapter$ViewHolder$$ViewInjector<T extends OrderNoteAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The description string names the field in the error raised when the view is missing or is of
    // another type.
    view = finder.findRequiredView(source, R.id.item_order_time, "field 'itemOrderTime'");
    target.itemOrderTime = finder.<TextView>castView(view, R.id.item_order_time, "field 'itemOrderTime'");
    view = finder.findRequiredView(source, R.id.posi_from_img, "field 'posiFromImg'");
    target.posiFromImg = finder.<ImageView>castView(view, R.id.posi_from_img, "field 'posiFromImg'");
    view = finder.findRequiredView(source, R.id.posi_from, "field 'posiFrom'");
    target.posiFrom = finder.<TextView>castView(view, R.id.posi_from, "field 'posiFrom'");
    view = finder.findRequiredView(source, R.id.posi_to_img, "field 'posiToImg'");
    target.posiToImg = finder.<ImageView>castView(view, R.id.posi_to_img, "field 'posiToImg'");
    view = finder.findRequiredView(source, R.id.posi_to, "field 'posiTo'");
    target.posiTo = finder.<TextView>castView(view, R.id.posi_to, "field 'posiTo'");
  }

  public void reset(T target) {
    // reset only drops the holder's references; the views themselves are left as they are.
    target.itemOrderTime = null;
    target.posiFromImg = null;
    target.posiFrom = null;
    target.posiToImg = null;
    target.posiTo = null;
  }
}
