/*
 * Connects FindFragment's five click handlers to their views and later disconnects them. The
 * constructor finds each view by id in the inflated source, keeps a reference and installs a
 * DebouncingOnClickListener that calls the fragment method. unbind reverses this and may run only
 * once.
 */
package com.lanrilia.voice2text.ui.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;

public class FindFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind and then serves as the already-unbound marker.
   */
  private FindFragment target;

  private View constraintLayout5View;
  private View changeFormatView;
  private View audioExtractView;
  private View changeSpeedView;
  private View audioCompressView;

  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this description when the id is absent, so
    // the layout must contain all five views.
    view = Utils.findRequiredView(source, R.id.constraintLayout5, "method 'preEnterVoiceToText'");
    constraintLayout5View = view;
    // The debouncing listener drops further clicks until the main thread has run the re-enable
    // step posted after the first, which keeps rapid taps from launching an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preEnterVoiceToText();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_format, "method 'changeSpeed'");
    changeFormatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSpeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_extract, "method 'audioExtract'");
    audioExtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.audioExtract();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_speed, "method 'text2Voice'");
    changeSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text2Voice();
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_compress, "method 'wxAudio'");
    audioCompressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxAudio();
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener's hold on the fragment before the view
    // field is cleared.
    constraintLayout5View.setOnClickListener(null);
    constraintLayout5View = null;
    changeFormatView.setOnClickListener(null);
    changeFormatView = null;
    audioExtractView.setOnClickListener(null);
    audioExtractView = null;
    changeSpeedView.setOnClickListener(null);
    changeSpeedView = null;
    audioCompressView.setOnClickListener(null);
    audioCompressView = null;
  }
}
