/*
 * Binds AudioVolumeAdjustActivity's video player and TickSeekBar, and sends taps on the
 * audio_extract_back view to the activity's back(). The back view is remembered so unbind can
 * remove its listener after clearing the two fields.
 */
package com.lanrilia.voice2text.ui.second;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.warkiz.tickseekbar.TickSeekBar;

public class AudioVolumeAdjustActivity_ViewBinding implements Unbinder {
  private AudioVolumeAdjustActivity target;

  private View audioExtractBackView;

  public AudioVolumeAdjustActivity_ViewBinding(AudioVolumeAdjustActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  public AudioVolumeAdjustActivity_ViewBinding(final AudioVolumeAdjustActivity target, View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", TickSeekBar.class);
    view = Utils.findRequiredView(source, R.id.audio_extract_back, "method 'back'");
    audioExtractBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    AudioVolumeAdjustActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind throws instead of touching views that were already
    // nulled.
    this.target = null;

    target.videoPlayer = null;
    target.seekBar = null;

    audioExtractBackView.setOnClickListener(null);
    audioExtractBackView = null;
  }
}
