/*
 * Binds VoiceToTextActivity's views and click handlers in the style of Butter Knife. The
 * constructor looks up the wave view and text field by id and assigns them to the activity's
 * fields, then attaches debounced click listeners that call recButton, back and toResult. Each
 * lookup is required, so a missing id fails at bind time. unbind clears the activity's fields and
 * detaches every listener, and it may be called only once.
 */
package com.lanrilia.voice2text.ui.second;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;

import jaygoo.widget.wlv.WaveLineView;

public class VoiceToTextActivity_ViewBinding implements Unbinder {
  private VoiceToTextActivity target;

  private View startRecView;

  private View imageView8View;

  private View finishView;

  public VoiceToTextActivity_ViewBinding(VoiceToTextActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public VoiceToTextActivity_ViewBinding(final VoiceToTextActivity target, View source) {
    this.target = target;

    target.waveLineView = Utils.findRequiredViewAsType(source, R.id.waveview, "field 'waveLineView'", WaveLineView.class);
    target.text_result = Utils.findRequiredViewAsType(source, R.id.text_result, "field 'text_result'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.start_rec, "method 'recButton'");
    startRecView = view;
    // The debouncing listener only forwards a click through doClick, so quick repeated taps do not
    // all reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView8, "method 'back'");
    imageView8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'toResult'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toResult();
      }
    });
  }

  @Override
  public void unbind() {
    VoiceToTextActivity target = this.target;
    // A second unbind throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveLineView = null;
    target.text_result = null;

    startRecView.setOnClickListener(null);
    startRecView = null;
    imageView8View.setOnClickListener(null);
    imageView8View = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
