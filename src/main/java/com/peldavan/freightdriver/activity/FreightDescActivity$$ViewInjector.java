/*
 * Binds the views of FreightDescActivity. inject looks up each view by resource id in the source,
 * casts it to the type of the matching target field and stores it there. reset sets the same eight
 * fields back to null. inject must run after the layout is set, because the lookups search the
 * views that the source already holds.
 */
package com.peldavan.freightdriver.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldavan.freightdriver.R;

public class FreightDescActivity$$ViewInjector<T extends FreightDescActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. The quoted string names the field in the
    // error that is raised if the view is missing or has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.freight_length, "field 'freightLength'");
    target.freightLength = finder.castView(view, R.id.freight_length, "field 'freightLength'");
    view = finder.findRequiredView(source, R.id.freight_width, "field 'freightWidth'");
    target.freightWidth = finder.castView(view, R.id.freight_width, "field 'freightWidth'");
    view = finder.findRequiredView(source, R.id.freight_height, "field 'freightHeight'");
    target.freightHeight = finder.castView(view, R.id.freight_height, "field 'freightHeight'");
    view = finder.findRequiredView(source, R.id.freight_area, "field 'freightArea'");
    target.freightArea = finder.castView(view, R.id.freight_area, "field 'freightArea'");
    view = finder.findRequiredView(source, R.id.freight_ton, "field 'freightTon'");
    target.freightTon = finder.castView(view, R.id.freight_ton, "field 'freightTon'");
    view = finder.findRequiredView(source, R.id.freight_square, "field 'freightSquare'");
    target.freightSquare = finder.castView(view, R.id.freight_square, "field 'freightSquare'");
    view = finder.findRequiredView(source, R.id.rt_MainMenu, "field 'rtMainMenu'");
    target.rtMainMenu = finder.castView(view, R.id.rt_MainMenu, "field 'rtMainMenu'");
  }

  /**
   * Drops every view reference so the activity holds no views after unbinding. It clears fields
   * only; this class sets no listeners.
   */
  @Override public void reset(T target) {
    target.titleTv = null;
    target.freightLength = null;
    target.freightWidth = null;
    target.freightHeight = null;
    target.freightArea = null;
    target.freightTon = null;
    target.freightSquare = null;
    target.rtMainMenu = null;
  }
}
