// Replacement of com.warkiz.tickseekbar's listener (TickSeekBar library).
package com.warkiz.tickseekbar;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(TickSeekBar seekBar);

    void onStopTrackingTouch(TickSeekBar seekBar);
}
