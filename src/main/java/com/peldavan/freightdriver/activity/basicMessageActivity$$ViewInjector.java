/*
 * Binds five views of the basic-info form to basicMessageActivity fields and sends clicks on
 * carModel_tv and next_tv to its doClick. Each view is found by id and cast to the field's type,
 * and a missing view fails inside the finder with the quoted text. next_tv only gets a listener,
 * so reset clears just the five fields.
 */
package com.peldavan.freightdriver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldavan.freightdriver.R;

public class basicMessageActivity$$ViewInjector<T extends basicMessageActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name_et, "field 'name_et'");
    target.name_et = finder.castView(view, R.id.name_et, "field 'name_et'");
    view = finder.findRequiredView(source, R.id.carNumber_et, "field 'carNumber_et'");
    target.carNumber_et = finder.castView(view, R.id.carNumber_et, "field 'carNumber_et'");
    // carModel_tv is both stored and clickable; doClick tells it apart from next_tv by its id.
    view = finder.findRequiredView(source, R.id.carModel_tv, "field 'carModel_tv' and method 'doClick'");
    target.carModel_tv = finder.castView(view, R.id.carModel_tv, "field 'carModel_tv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.doClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.degreeNumber_et, "field 'degreeNumber_et'");
    target.degreeNumber_et = finder.castView(view, R.id.degreeNumber_et, "field 'degreeNumber_et'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    // next_tv has no matching field, so the view found here is used only to attach the listener.
    view = finder.findRequiredView(source, R.id.next_tv, "method 'doClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.doClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.name_et = null;
    target.carNumber_et = null;
    target.carModel_tv = null;
    target.degreeNumber_et = null;
    target.title_tv = null;
  }
}
