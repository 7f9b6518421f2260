/*
 * Binds the three views of RegiAgreeActivity (the back image, the agreement text and the title) to
 * their fields by id. Binding fails with a message naming the field if a view is missing from
 * source. reset sets the same three fields back to null.
 */
package com.peldavan.freightdriver.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peldavan.freightdriver.R;

public class RegiAgreeActivity$$ViewInjector<T extends com.peldavan.freightdriver.activity.RegiAgreeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.regi_aress_back, "field 'regiAressBack'");
    target.regiAressBack = finder.castView(view, R.id.regi_aress_back, "field 'regiAressBack'");
    view = finder.findRequiredView(source, R.id.user_argee, "field 'userArgee'");
    target.userArgee = finder.castView(view, R.id.user_argee, "field 'userArgee'");
    view = finder.findRequiredView(source, R.id.agree_title, "field 'agreeTitle'");
    target.agreeTitle = finder.castView(view, R.id.agree_title, "field 'agreeTitle'");
  }

  /**
   * Clears exactly the fields inject set, so the activity drops its view references.
   */
  @Override public void reset(T target) {
    target.regiAressBack = null;
    target.userArgee = null;
    target.agreeTitle = null;
  }
}
