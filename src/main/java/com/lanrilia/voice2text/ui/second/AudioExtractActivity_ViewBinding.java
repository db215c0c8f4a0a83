/*
 * Binds AudioExtractActivity's video player and text view from its layout, with no click handlers.
 * The one-argument constructor uses the activity window's decor view as the search root. unbind
 * nulls both fields and throws if called a second time.
 */
package com.lanrilia.voice2text.ui.second;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class AudioExtractActivity_ViewBinding implements Unbinder {
  private AudioExtractActivity target;

  public AudioExtractActivity_ViewBinding(AudioExtractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioExtractActivity_ViewBinding(AudioExtractActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here rather than later.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioExtractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.textView = null;
  }
}
