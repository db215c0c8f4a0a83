/*
 * Connects the six clickable views of HomeVoicePlayActivity to its tile and back methods, and
 * detaches them on unbind. Each view is found by id in a source view, which the one-argument
 * constructor takes from the window's decor view. Every found view is stored in its own field,
 * because unbind needs it again to clear the listener after the target is released.
 */
package com.lanrilia.voice2text.ui.second;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;

public class HomeVoicePlayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private HomeVoicePlayActivity target;

  private View constraintLayout;

  private View constraintLayout3;

  private View constraintLayout4;

  private View constraintLayout2;

  private View constraintLayout1;

  private View imageView8;

  public HomeVoicePlayActivity_ViewBinding(HomeVoicePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeVoicePlayActivity_ViewBinding(final HomeVoicePlayActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup; each binding stores it in a field before attaching the
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.constraintLayout, "method 'preEnterVoiceToText'");
    constraintLayout = view;
    // Debouncing drops rapid repeat taps, so a double tap on a tile starts its permission request
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preEnterVoiceToText();
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout3, "method 'changeVolume'");
    constraintLayout3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVolume();
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout4, "method 'enterRecorder'");
    constraintLayout4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterRecorder();
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout2, "method 'audioChangeFormat'");
    constraintLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audioChangeFormat();
      }
    });
    view = Utils.findRequiredView(source, R.id.constraintLayout1, "method 'videoExtract'");
    constraintLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoExtract();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView8, "method 'backButton'");
    imageView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backButton();
      }
    });
  }

  @Override
  public void unbind() {
    HomeVoicePlayActivity target = this.target;
    // A second unbind throws here; without this check it would reach the null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are cleared before the fields are dropped, so the views no longer call back into
    // the activity.
    constraintLayout.setOnClickListener(null);
    constraintLayout = null;
    constraintLayout3.setOnClickListener(null);
    constraintLayout3 = null;
    constraintLayout4.setOnClickListener(null);
    constraintLayout4 = null;
    constraintLayout2.setOnClickListener(null);
    constraintLayout2 = null;
    constraintLayout1.setOnClickListener(null);
    constraintLayout1 = null;
    imageView8.setOnClickListener(null);
    imageView8 = null;
  }
}
