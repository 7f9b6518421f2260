/*
 * Binds the views of a CarNeedPage layout to the page's fields and wires up their clicks. inject
 * looks up each view by id in source through the ButterKnife Finder and casts it into the matching
 * target field. For the five image views it also installs a click listener that forwards to
 * target.onClick. reset clears the same six fields, so any view added to inject must also be
 * cleared there.
 */
package com.peldavan.freightdriver.page.main;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldavan.freightdriver.R;

public  class CarNeedPage$$ViewInjector<T extends com.peldavan.freightdriver.page.main.CarNeedPage> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description only
    // feeds that error message.
    view = finder.findRequiredView(source, R.id.sele_car_toolbar, "field 'seleCarToolbar'");
    target.seleCarToolbar = finder.castView(view, R.id.sele_car_toolbar, "field 'seleCarToolbar'");
    view = finder.findRequiredView(source, R.id.igm_pb, "field 'igmPb' and method 'onClick'");
    target.igmPb = finder.castView(view, R.id.igm_pb, "field 'igmPb'");
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
    // previous one has been handled, so a quick double tap does not fire onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          // All five listeners call the same target method, so the page tells the images apart
          // only by the View passed in.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.igm_xh, "field 'igmXh' and method 'onClick'");
    target.igmXh = finder.castView(view, R.id.igm_xh, "field 'igmXh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.igm_dc, "field 'igmDc' and method 'onClick'");
    target.igmDc = finder.castView(view, R.id.igm_dc, "field 'igmDc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.igm_gl, "field 'igmGl' and method 'onClick'");
    target.igmGl = finder.castView(view, R.id.igm_gl, "field 'igmGl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.igm_lc, "field 'igmLc' and method 'onClick'");
    target.igmLc = finder.castView(view, R.id.igm_lc, "field 'igmLc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulling the fields releases the view references, and the page must not touch them again until
   * the next inject.
   */
  @Override public void reset(T target) {
    target.seleCarToolbar = null;
    target.igmPb = null;
    target.igmXh = null;
    target.igmDc = null;
    target.igmGl = null;
    target.igmLc = null;
  }
}
