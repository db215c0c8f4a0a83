/*
 * Binds the activity's GSY video player and text view from the layout when constructed, and on
 * unbind clears both fields and drops the activity, following Butter Knife's Unbinder contract.
 */
package com.lanrilia.voice2text.ui.second;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class WxAudioReFormatActivity_ViewBinding implements Unbinder {
  private WxAudioReFormatActivity target;

  public WxAudioReFormatActivity_ViewBinding(WxAudioReFormatActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WxAudioReFormatActivity_ViewBinding(WxAudioReFormatActivity target, View source) {
    this.target = target;

    // Butter Knife throws here when the id is missing from the layout, and the quoted field name
    // appears in its message.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    WxAudioReFormatActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.textView = null;
  }
}
