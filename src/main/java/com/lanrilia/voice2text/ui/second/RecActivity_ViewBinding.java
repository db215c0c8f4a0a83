/*
 * Binds RecActivity's wave view, start and pause images and chronometer, and routes clicks on
 * three views to doRec, saveButton and doBack. Views are found by id in a source view, which is
 * the window's decor view for the one-argument constructor. Each lookup throws if the id is
 * missing or the type does not match. unbind clears the activity fields and the click listeners.
 */
package com.lanrilia.voice2text.ui.second;

import android.view.View;
import android.widget.Chronometer;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeView;
import com.lanrilia.voice2text.R;

import de.hdodenhof.circleimageview.CircleImageView;

import jaygoo.widget.wlv.WaveLineView;

public class RecActivity_ViewBinding implements Unbinder {
  private RecActivity target;

  private View button;

  private View shapeImageView4;

  private View imageView5;

  public RecActivity_ViewBinding(RecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecActivity_ViewBinding(final RecActivity target, View source) {
    this.target = target;

    View view;
    // These four fields must be set before any click, because doRec and stopRec use them directly.
    target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveview, "field 'waveLineView'", WaveLineView.class);
    target.start_rec = Utils.findRequiredViewAsType(source, R.id.start_rec, "field 'start_rec'", CircleImageView.class);
    target.pause = Utils.findRequiredViewAsType(source, R.id.pause, "field 'pause'", ShapeView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'doRec'");
    button = view;
    // Debouncing ignores rapid repeat taps, so a double tap does not start a recording and then
    // stop it at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRec();
      }
    });
    view = Utils.findRequiredView(source, R.id.shapeImageView4, "method 'saveButton'");
    shapeImageView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView5, "method 'doBack'");
    imageView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBack();
      }
    });
  }

  @Override
  public void unbind() {
    RecActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveLineView = null;
    target.start_rec = null;
    target.pause = null;
    target.chronometer = null;

    // Each clicked view is kept in its own field so that its listener can be removed here.
    button.setOnClickListener(null);
    button = null;
    shapeImageView4.setOnClickListener(null);
    shapeImageView4 = null;
    imageView5.setOnClickListener(null);
    imageView5 = null;
  }
}
