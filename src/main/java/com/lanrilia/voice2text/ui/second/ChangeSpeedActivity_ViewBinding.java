/*
 * Binds ChangeSpeedActivity's video player, text view and TickSeekBar to views found under the
 * given root, which is the activity's decor view by default. No listeners are attached, so unbind
 * only nulls the three fields, and a second unbind throws.
 */
package com.lanrilia.voice2text.ui.second;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.warkiz.tickseekbar.TickSeekBar;

public class ChangeSpeedActivity_ViewBinding implements Unbinder {
  private ChangeSpeedActivity target;

  public ChangeSpeedActivity_ViewBinding(ChangeSpeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeSpeedActivity_ViewBinding(ChangeSpeedActivity target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // The seek bar must be a TickSeekBar; a view of another type makes binding fail.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", TickSeekBar.class);
  }

  @Override
  public void unbind() {
    ChangeSpeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.textView = null;
    target.seekBar = null;
  }
}
