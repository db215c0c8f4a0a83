// Replacement of com.warkiz.tickseekbar's TickSeekBar on android.widget.SeekBar: 0 to 100 in five ticks
// (0, 25, 50, 75, 100), starting at the middle one; a released thumb snaps to the nearest tick.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TickSeekBar extends SeekBar {
    private OnSeekChangeListener listener;

    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Range, start and tick count are fixed here whatever the layout's attributes say; the
        // library's TickSeekBar reads its maximum, progress and tick count from them.
        setMax(100);
        setProgress(50);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener == null) return;
                SeekParams params = new SeekParams(TickSeekBar.this);
                params.progress = progress;
                params.fromUser = fromUser;
                params.thumbPosition = Math.round(progress / 25f);
                listener.onSeeking(params);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(TickSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setProgress(Math.round(getProgress() / 25f) * 25);
                if (listener != null) listener.onStopTrackingTouch(TickSeekBar.this);
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }
}
