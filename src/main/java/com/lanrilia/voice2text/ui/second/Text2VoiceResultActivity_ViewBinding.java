/*
 * Wires Text2VoiceResultActivity's fields and click handlers to views found under a root view,
 * which is the window's decor view by default. Each bound field is looked up by id and checked for
 * type, and the play, finish and share views get listeners that call doPlay, doFinish and share.
 * unbind may run only once; it clears the fields and listeners so the views no longer point at the
 * activity.
 */
package com.lanrilia.voice2text.ui.second;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrilia.voice2text.R;
import com.xw.repo.BubbleSeekBar;

public class Text2VoiceResultActivity_ViewBinding implements Unbinder {
    private Text2VoiceResultActivity target;

    private View playView;
    private View finishView;
    private View shareView;

    /**
     * Uses the activity's whole window as the search root, so the activity's content must already
     * be set when this runs.
     */
    public Text2VoiceResultActivity_ViewBinding(Text2VoiceResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Text2VoiceResultActivity_ViewBinding(final Text2VoiceResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.iv_voicer = Utils.findRequiredViewAsType(source, R.id.iv_voicer, "field 'iv_voicer'", ImageView.class);
        target.tv_voicer = Utils.findRequiredViewAsType(source, R.id.tv_voicer, "field 'tv_voicer'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.bubbleSeekBar, "field 'seekBar'", BubbleSeekBar.class);
        View view;
        // The play view is both a field and a click target, so it is found once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'doPlay'");
        target.play = Utils.castView(view, R.id.play, "field 'play'", ImageView.class);
        playView = view;
        // The debouncing listener drops a click that follows the previous one too closely, so a
        // fast double tap does not start and pause at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doPlay();
            }
        });
        target.tv_now = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tv_now'", TextView.class);
        target.tv_length = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tv_length'", TextView.class);
        // finish and share are only click targets, so only their views are kept, for unbind to
        // detach.
        view = Utils.findRequiredView(source, R.id.finish, "method 'doFinish'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doFinish();
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "method 'share'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share();
            }
        });
    }

    @Override
    public void unbind() {
        Text2VoiceResultActivity target = this.target;
        // target doubles as the bound marker: a second call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_voicer = null;
        target.tv_voicer = null;
        target.text = null;
        target.seekBar = null;
        target.play = null;
        target.tv_now = null;
        target.tv_length = null;

        // Removing the listeners breaks the link from the views back to the activity.
        playView.setOnClickListener(null);
        playView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
