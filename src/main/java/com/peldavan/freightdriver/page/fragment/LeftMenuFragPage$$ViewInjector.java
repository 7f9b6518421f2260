/*
 * Binds LeftMenuFragPage's views. inject finds the list and the two text views by id in source,
 * casts them into the page's fields, and routes clicks on the about and exit views to the page's
 * onClick. reset sets those three fields back to null.
 */
package com.peldavan.freightdriver.page.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldavan.freightdriver.R;

/**
 * Property injector for {@link com.peldavan.freightdriver.page.fragment.LeftMenuFragPage}.
 *
 * @see com.peldavan.freightdriver.page.fragment.LeftMenuFragPage
 */
public class LeftMenuFragPage$$ViewInjector<T extends LeftMenuFragPage> implements ButterKnife.Injector<T> {
  @Override public void reset(T target) {
    target.mListView = null;
    target.tvAbout = null;
    target.tvExit = null;
  }

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so the layout must
    // contain all three views.
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout' and method 'onClick'");
    target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
    // The debouncing listener merges taps that come in quick succession into a single onClick
    // call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onClick'");
    target.tvExit = finder.castView(view, R.id.tv_exit, "field 'tvExit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }
}
