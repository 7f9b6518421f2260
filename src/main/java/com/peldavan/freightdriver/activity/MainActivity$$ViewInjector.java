/*
 * Binds MainActivity's two view fields. inject looks up the main_content and main_toolbar views in
 * source with findRequiredView, which fails when either is missing, and casts each into the
 * target's field. reset sets both fields back to null.
 */
package com.peldavan.freightdriver.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.peldavan.freightdriver.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.main_toolbar, "field 'mainToolbar'");
    target.mainToolbar = finder.castView(view, R.id.main_toolbar, "field 'mainToolbar'");
  }

  @Override public void reset(T target) {
    target.mainContent = null;
    target.mainToolbar = null;
  }
}
