/*
 * Binds each view of UploadCredentialsActivity's layout to its matching field and sends six of
 * those views' clicks to the activity's doClick. reset clears the same fields again. inject looks
 * up each id in source through the Finder, casts the view to the field's type and assigns it on
 * the target. The six clickable views also get a debouncing listener that forwards the clicked
 * view to target.doClick, so a single method on the activity handles all of them by switching on
 * the view id. reset nulls all nineteen fields that inject assigns.
 */
package com.peldavan.freightdriver.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.peldavan.freightdriver.R;

/**
 * T is bounded by the activity so the injector can write its fields directly; those fields have
 * package access and this class is in the same package.
 */
public class UploadCredentialsActivity$$ViewInjector<T extends com.peldavan.freightdriver.activity.UploadCredentialsActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object whose hierarchy is searched; the activity passes itself through
   * ButterKnife.inject(this), so the lookups run after setContentView has created the views.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup. Each find is followed by a cast into the field,
    // and a missing id makes findRequiredView fail with the quoted description in its message.
    view = finder.findRequiredView(source, R.id.degreeImg_iv, "field 'degreeImg_iv'");
    target.degreeImg_iv = finder.castView(view, R.id.degreeImg_iv, "field 'degreeImg_iv'");
    view = finder.findRequiredView(source, R.id.driveImg_iv, "field 'driveImg_iv'");
    target.driveImg_iv = finder.castView(view, R.id.driveImg_iv, "field 'driveImg_iv'");
    view = finder.findRequiredView(source, R.id.plyImg_iv, "field 'plyImg_iv'");
    target.plyImg_iv = finder.castView(view, R.id.plyImg_iv, "field 'plyImg_iv'");
    view = finder.findRequiredView(source, R.id.degreeImg_iv_and_body, "field 'degreeImgIvAndBody'");
    target.degreeImgIvAndBody = finder.castView(view, R.id.degreeImg_iv_and_body, "field 'degreeImgIvAndBody'");
    view = finder.findRequiredView(source, R.id.degreeImg_tv, "field 'degreeImg_tv'");
    target.degreeImg_tv = finder.castView(view, R.id.degreeImg_tv, "field 'degreeImg_tv'");
    view = finder.findRequiredView(source, R.id.degreeImg_ln, "field 'degreeImg_ln'");
    target.degreeImg_ln = finder.castView(view, R.id.degreeImg_ln, "field 'degreeImg_ln'");
    // The description also names doClick, so a missing view reports both the field and the click
    // method that needed it.
    view = finder.findRequiredView(source, R.id.selectDegreeImg_tv, "field 'selectDegreeImg_tv' and method 'doClick'");
    target.selectDegreeImg_tv = finder.castView(view, R.id.selectDegreeImg_tv, "field 'selectDegreeImg_tv'");
    // The debouncing listener ignores a second click that comes right after an accepted one, so a
    // quick double tap does not start the image picker twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // p0 is the clicked view; doClick picks its action from p0's id.
          target.doClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.driveImg_ln, "field 'driveImg_ln'");
    target.driveImg_ln = finder.castView(view, R.id.driveImg_ln, "field 'driveImg_ln'");
    view = finder.findRequiredView(source, R.id.driveImg_tv, "field 'driveImg_tv'");
    target.driveImg_tv = finder.castView(view, R.id.driveImg_tv, "field 'driveImg_tv'");
    view = finder.findRequiredView(source, R.id.selectDriveImg_tv, "field 'selectDriveImg_tv' and method 'doClick'");
    target.selectDriveImg_tv = finder.castView(view, R.id.selectDriveImg_tv, "field 'selectDriveImg_tv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.plyImg_ln, "field 'plyImg_ln'");
    target.plyImg_ln = finder.castView(view, R.id.plyImg_ln, "field 'plyImg_ln'");
    view = finder.findRequiredView(source, R.id.plyImg_tv, "field 'plyImg_tv'");
    target.plyImg_tv = finder.castView(view, R.id.plyImg_tv, "field 'plyImg_tv'");
    view = finder.findRequiredView(source, R.id.selectPlyImg_tv, "field 'selectPlyImg_tv' and method 'doClick'");
    target.selectPlyImg_tv = finder.castView(view, R.id.selectPlyImg_tv, "field 'selectPlyImg_tv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doClick(p0);
        }
      });
    // The submit button goes through the same doClick, which chooses update() or commit().
    view = finder.findRequiredView(source, R.id.submit_tv, "field 'submit_tv' and method 'doClick'");
    target.submit_tv = finder.castView(view, R.id.submit_tv, "field 'submit_tv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rt_MainMenu, "field 'rtMainMenu' and method 'doClick'");
    target.rtMainMenu = finder.castView(view, R.id.rt_MainMenu, "field 'rtMainMenu'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.degreeImg_tv_and_body, "field 'degreeImgTvAndBody'");
    target.degreeImgTvAndBody = finder.castView(view, R.id.degreeImg_tv_and_body, "field 'degreeImgTvAndBody'");
    // The fourth select button, for the front-and-body photo, is wired like the other three.
    view = finder.findRequiredView(source, R.id.selectDegreeImg_tv_and_body, "field 'selectDegreeImgTvAndBody' and method 'doClick'");
    target.selectDegreeImgTvAndBody = finder.castView(view, R.id.selectDegreeImg_tv_and_body, "field 'selectDegreeImgTvAndBody'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.degreeImg_ln_and_body, "field 'degreeImgLnAndBody'");
    target.degreeImgLnAndBody = finder.castView(view, R.id.degreeImg_ln_and_body, "field 'degreeImgLnAndBody'");
  }

  /**
   * Undoes inject by nulling each field it assigned. The click listeners are not removed from the
   * views here.
   */
  @Override public void reset(T target) {
    target.degreeImg_iv = null;
    target.driveImg_iv = null;
    target.plyImg_iv = null;
    target.degreeImgIvAndBody = null;
    target.degreeImg_tv = null;
    target.degreeImg_ln = null;
    target.selectDegreeImg_tv = null;
    target.driveImg_ln = null;
    target.driveImg_tv = null;
    target.selectDriveImg_tv = null;
    target.plyImg_ln = null;
    target.plyImg_tv = null;
    target.selectPlyImg_tv = null;
    target.submit_tv = null;
    target.rtMainMenu = null;
    target.titleTv = null;
    target.degreeImgTvAndBody = null;
    target.selectDegreeImgTvAndBody = null;
    target.degreeImgLnAndBody = null;
  }
}
