/*
 * Binds the list and refresh views of NotifyColumnFlag from its inflated layout. inject finds each
 * id as a required view, casts it to the field's type and stores it on the target.
 */
package com.peldavan.freightdriver.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.peldavan.freightdriver.R;

public class NotifyColumnFlag$$ViewInjector<T extends NotifyColumnFlag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.flag_notify_content, "field 'flagNotifyContent'");
    target.flagNotifyContent = finder.castView(view, R.id.flag_notify_content, "field 'flagNotifyContent'");
    view = finder.findRequiredView(source, R.id.public_column_refresh, "field 'publicColumnRefresh'");
    target.publicColumnRefresh = finder.castView(view, R.id.public_column_refresh, "field 'publicColumnRefresh'");
  }

  /**
   * Nulls both fields so the fragment holds no view references once ButterKnife.reset runs from
   * onDestroyView.
   */
  @Override public void reset(T target) {
    target.flagNotifyContent = null;
    target.publicColumnRefresh = null;
  }
}
