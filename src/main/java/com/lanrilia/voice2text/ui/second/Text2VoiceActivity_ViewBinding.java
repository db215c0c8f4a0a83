/*
 * Links the activity's annotated fields and click methods to views found under a root view, and
 * removes those links in unbind. The constructor looks up each id and assigns views to the
 * activity's fields. A lookup fails with a message naming the field or method when the view is
 * missing or has the wrong type. Each clickable view gets a debounced listener that calls the
 * matching method and is kept so unbind can detach it. imageView4 and change_voicer both call
 * chooseVoicer.
 */
package com.lanrilia.voice2text.ui.second;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.lanrilia.voice2text.R;
import com.xw.repo.BubbleSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class Text2VoiceActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind then throws.
   */
  private Text2VoiceActivity target;

  private View startView;
  private View finishView;
  private View default1View;
  private View default2View;
  private View default3View;
  private View clearView;
  private View backView;
  private View chooseVoicerView;
  private View changeVoicerView;

  public Text2VoiceActivity_ViewBinding(Text2VoiceActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public Text2VoiceActivity_ViewBinding(final Text2VoiceActivity target, View source) {
    this.target = target;

    View view;
    target.speedSeekBar = Utils.findRequiredViewAsType(source, R.id.bubbleSeekBar, "field 'speedSeekBar'", BubbleSeekBar.class);
    target.volumeSeekBar = Utils.findRequiredViewAsType(source, R.id.bubbleSeekBar2, "field 'volumeSeekBar'", BubbleSeekBar.class);
    target.pitchSeekBar = Utils.findRequiredViewAsType(source, R.id.bubbleSeekBar3, "field 'pitchSeekBar'", BubbleSeekBar.class);
    target.tv_bar1 = Utils.findRequiredViewAsType(source, R.id.tv_bar1, "field 'tv_bar1'", TextView.class);
    target.tv_bar2 = Utils.findRequiredViewAsType(source, R.id.tv_bar2, "field 'tv_bar2'", TextView.class);
    target.tv_bar3 = Utils.findRequiredViewAsType(source, R.id.tv_bar3, "field 'tv_bar3'", TextView.class);
    target.shapeEditText = Utils.findRequiredViewAsType(source, R.id.shapeEditText, "field 'shapeEditText'", ShapeEditText.class);
    target.text_count = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'text_count'", ShapeTextView.class);
    target.civ_voicer = Utils.findRequiredViewAsType(source, R.id.civ_voicer, "field 'civ_voicer'", CircleImageView.class);
    target.tv_voicer = Utils.findRequiredViewAsType(source, R.id.tv_voicer, "field 'tv_voicer'", TextView.class);
    // start is both a field and a click target, so it is fetched once and then cast, and the
    // description names both roles.
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'startSynthesize'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", ShapeTextView.class);
    startView = view;
    // Debouncing drops clicks that come in quick succession, so a double tap does not toggle
    // preview twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSynthesize();
      }
    });
    // finish has no field, only a listener, so the plain lookup without a cast is enough.
    view = Utils.findRequiredView(source, R.id.finish, "method 'finishSynthesize'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishSynthesize();
      }
    });
    view = Utils.findRequiredView(source, R.id.default1, "method 'doDefault1'");
    default1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDefault1();
      }
    });
    view = Utils.findRequiredView(source, R.id.default2, "method 'doDefault2'");
    default2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDefault2();
      }
    });
    view = Utils.findRequiredView(source, R.id.default3, "method 'doDefault3'");
    default3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doDefault3();
      }
    });
    view = Utils.findRequiredView(source, R.id.shapeTextView, "method 'clearText'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearText();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView5, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView4, "method 'chooseVoicer'");
    chooseVoicerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseVoicer();
      }
    });
    // A second view for the same picker method, kept separately so unbind can clear its listener
    // too.
    view = Utils.findRequiredView(source, R.id.change_voicer, "method 'chooseVoicer'");
    changeVoicerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseVoicer();
      }
    });
  }

  @Override
  public void unbind() {
    Text2VoiceActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so nothing touches them after unbinding.
    target.speedSeekBar = null;
    target.volumeSeekBar = null;
    target.pitchSeekBar = null;
    target.tv_bar1 = null;
    target.tv_bar2 = null;
    target.tv_bar3 = null;
    target.shapeEditText = null;
    target.text_count = null;
    target.civ_voicer = null;
    target.tv_voicer = null;
    target.start = null;

    // Each listener is removed before its reference is dropped; afterwards the view is no longer
    // reachable from here.
    startView.setOnClickListener(null);
    startView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    default1View.setOnClickListener(null);
    default1View = null;
    default2View.setOnClickListener(null);
    default2View = null;
    default3View.setOnClickListener(null);
    default3View = null;
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
    chooseVoicerView.setOnClickListener(null);
    chooseVoicerView = null;
    changeVoicerView.setOnClickListener(null);
    changeVoicerView = null;
  }
}
