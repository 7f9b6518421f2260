/*
 * Binds headsculpture_img and puts a debounced click listener on getAttestation_btn that calls the
 * activity's doClick. The button has no field, so reset clears only the image.
 */
package com.peldavan.freightdriver.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldavan.freightdriver.R;

public class NoAttestationActivity$$ViewInjector<T extends NoAttestationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headsculpture_img, "field 'headsculpture_img'");
    target.headsculpture_img = finder.castView(view, R.id.headsculpture_img, "field 'headsculpture_img'");
    // The description names only the method, because no field holds this button.
    view = finder.findRequiredView(source, R.id.getAttestation_btn, "method 'doClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.doClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.headsculpture_img = null;
  }
}
