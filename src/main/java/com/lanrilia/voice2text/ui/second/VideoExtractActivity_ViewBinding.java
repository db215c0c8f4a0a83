/*
 * Binds VideoExtractActivity's video player and doExtract view, and routes taps on doExtract and
 * back to the activity's methods of the same names. Because doExtract is both a field and a click
 * target, one lookup serves both. Clickable views are kept here so unbind can remove their
 * listeners after nulling the activity's fields; a second unbind throws.
 */
package com.lanrilia.voice2text.ui.second;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoExtractActivity_ViewBinding implements Unbinder {
  private VideoExtractActivity target;

  private View doExtractView;

  private View backView;

  public VideoExtractActivity_ViewBinding(VideoExtractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoExtractActivity_ViewBinding(final VideoExtractActivity target, View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.doExtract, "field 'doExtract' and method 'doExtract'");
    // castView checks that the view already found is a TextView before assigning the field, and
    // the same view then gets the listener below.
    target.doExtract = Utils.castView(view, R.id.doExtract, "field 'doExtract'", TextView.class);
    doExtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doExtract();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    VideoExtractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.doExtract = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    doExtractView.setOnClickListener(null);
    doExtractView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
