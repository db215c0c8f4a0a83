/*
 * Looks up SplashActivity's two name labels and its splash container from the decor view and sets
 * them to null on unbind. No click listeners are connected, so unbind only clears fields.
 */
package com.lanrilia.voice2text.ui.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or has another type, and the quoted text names
    // the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_activity_splash_app_name, "field 'tvName'", TextView.class);
    target.tvCenterName = Utils.findRequiredViewAsType(source, R.id.tv_activity_splash_app_center_name, "field 'tvCenterName'", TextView.class);
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvCenterName = null;
    target.mSplashContainer = null;
  }
}
