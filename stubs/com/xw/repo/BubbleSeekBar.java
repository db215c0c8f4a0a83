// Replacement of com.xw.repo.BubbleSeekBar on android.widget.SeekBar, without the bubble: progress is
// reported while it changes, and again when a drag ends.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(this);
    }

    public void setProgress(float progress) {
        setProgress((int) progress);
    }

    public ConfigBuilder getConfigBuilder() {
        return new ConfigBuilder();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            // progressFloat repeats the integer progress, so it never carries a fraction, unlike
            // the library's BubbleSeekBar, which can report float progress.
            listener.onProgressChanged(this, progress, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.getProgressOnActionUp(this, getProgress(), getProgress());
            listener.getProgressOnFinally(this, getProgress(), getProgress(), true);
        }
    }

    public class ConfigBuilder {
        private float max = getMax();

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public void build() {
            // A fractional maximum is cut to an int here.
            setMax((int) max);
        }
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
