// Replacement of com.warkiz.tickseekbar's SeekParams (TickSeekBar library): the state passed to onSeeking.
package com.warkiz.tickseekbar;

public class SeekParams {
    public TickSeekBar seekBar;
    public int progress;
    public boolean fromUser;
    /** Index of the tick nearest the thumb, 0 to 4. */
    public int thumbPosition;

    SeekParams(TickSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
