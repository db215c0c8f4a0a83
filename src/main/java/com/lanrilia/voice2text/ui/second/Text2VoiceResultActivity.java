/*
 * Plays the audio file named by the "filePath" extra and lets the user pause, resume, seek and
 * share it. It also shows the text from the "text" extra and a speaker picture and label picked by
 * the "voice" extra. initView prepares the MediaPlayer synchronously, so the duration is known
 * before the length label and the seek bar's maximum are set. While playing, a Timer task moves
 * the seek bar to the player's position, and the bar's listener then refreshes the elapsed-time
 * label. The isSeekBarChanging flag is raised while the user drags, so the timer does not fight
 * the drag; onStop pauses playback and stops the timer, and onDestroy frees the player.
 */
package com.lanrilia.voice2text.ui.second;

import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.utils.StatusBarUtil;
import com.xw.repo.BubbleSeekBar;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class Text2VoiceResultActivity extends BaseActivity {
    @BindView(R.id.iv_voicer)
    ImageView iv_voicer;
    @BindView(R.id.tv_voicer)
    TextView tv_voicer;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.bubbleSeekBar)
    BubbleSeekBar seekBar;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.tv_now)
    TextView tv_now;
    @BindView(R.id.tv_length)
    TextView tv_length;


    @Override
    public int getLayoutId() {
        return R.layout.activity_text2voice_result;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Created and prepared in initView and set to null in onDestroy; the timer task and the
     * progress listener check it for null before use.
     */
    MediaPlayer mediaPlayer;
    /**
     * Holds the Timer from the latest start in doPlay; pausing leaves it running, but onStop and
     * the next start cancel it.
     */
    Timer timer;

    @Override
    public void initView() {

        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        //创建音频播放器
        mediaPlayer = new MediaPlayer();
        // If setDataSource or prepare throws an IOException, the trace is only printed and the
        // rest of initView still runs.
        try {
            mediaPlayer.setDataSource(getIntent().getStringExtra("filePath"));
            mediaPlayer.prepare();//准备播放
        } catch (IOException e) {
            e.printStackTrace();
        }

        text.setText(getIntent().getStringExtra("text"));

        // The label and picture change only for the five codes below; an absent extra or any other
        // code keeps whatever the layout shows.
        if (getIntent().hasExtra("voice"))
            switch (getIntent().getStringExtra("voice")) {
                case "aisjiuxu":
                    iv_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice11));
                    tv_voicer.setText("主播：许久");
                    break;
                case "aisxping":
                    iv_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice08));
                    tv_voicer.setText("主播：小萍");
                    break;
                case "aisjinger":
                    iv_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice07));
                    tv_voicer.setText("主播：小婧");
                    break;
                case "aisbabyxu":
                    iv_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice12));
                    tv_voicer.setText("主播：许小宝");
                    break;
                case "rec":
                    iv_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice10));
                    tv_voicer.setText("我的录音");
                    break;
            }
        tv_now.setText("0:00");
        // getDuration is in milliseconds, and integer division gives whole seconds, e.g. 125400 ms
        // becomes 125, which calculateTime shows as "02:05".
        tv_length.setText(calculateTime(mediaPlayer.getDuration() / 1000));
        // The bar's range runs from 0 to the duration in milliseconds, so a progress value can go
        // straight to seekTo and the timer can set the raw position.
        seekBar.getConfigBuilder()
                .max(mediaPlayer.getDuration())
                .build();
        seekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                // A change made by the user raises the flag, so the timer stops moving the thumb
                // until release. Any other change, such as one from the timer's setProgress calls,
                // updates the elapsed label on the UI thread instead.
                if (fromUser)
                    isSeekBarChanging = true;
                else
                    runOnUiThread(() -> {
                        if (mediaPlayer != null && tv_now != null)
                            tv_now.setText(calculateTime(mediaPlayer.getCurrentPosition() / 1000));
                    });
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // progress is in milliseconds because the bar's max is the duration.
                mediaPlayer.seekTo(progress);
                tv_now.setText(calculateTime(mediaPlayer.getCurrentPosition() / 1000));
                // Clearing the flag last lets the timer resume moving the bar from the new
                // position.
                isSeekBarChanging = false;
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int i, float v, boolean b) {

            }
        });
    }

    @OnClick(R.id.finish)
    public void doFinish() {
        finish();
    }

    /**
     * Set by the seek bar listener while the user drags and cleared on release; the timer task
     * reads it on its own thread to skip updates.
     */
    private boolean isSeekBarChanging = false;

    @OnClick(R.id.play)
    public void doPlay() {
        // Works as a play/pause toggle driven by the player's current state, and swaps the button
        // icon to match.
        if (!mediaPlayer.isPlaying()) {
            play.setImageDrawable(getDrawable(R.mipmap.text2voice17));
            mediaPlayer.start();
            // Each start replaces the last start's Timer with one that, every 100 ms, pushes the
            // playback position in milliseconds to the seek bar.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Skipped while the user drags so the thumb stays under the finger; once the
                    // player is null the task does nothing.
                    if (!isSeekBarChanging && seekBar != null && mediaPlayer != null)
                        seekBar.setProgress(mediaPlayer.getCurrentPosition());
                }
            }, 0, 100);
        } else {
            mediaPlayer.pause();
            play.setImageDrawable(getDrawable(R.mipmap.text2voice38));
        }
    }

    /**
     * Formats a count of seconds as minutes and seconds, each padded to two digits, e.g. 5 gives
     * "00:05", 65 gives "01:05" and 600 gives "10:00". Minutes of 100 or more print in full, e.g.
     * 6000 gives "100:00".
     */
    public String calculateTime(int time) {
        if (time >= 60) {
            int minutes = time / 60;
            int seconds = time % 60;
            if (minutes < 10) {
                if (seconds < 10)
                    return "0" + minutes + ":0" + seconds;
                else
                    return "0" + minutes + ":" + seconds;
            } else {
                if (seconds < 10)
                    return minutes + ":" + "0" + seconds;
                else
                    return minutes + ":" + seconds;
            }
        } else if (time < 60) {
            if (time >= 0 && time < 10)
                return "00:0" + time;
            else
                return "00:" + time;
        }
        return null;
    }

    @Override
    public void onStop() {
        // Leaving the screen pauses playback, so play goes on from there on return, and ends the
        // timer.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // Going through doPlay rather than calling pause directly also swaps the button back
            // to its paused icon.
            doPlay();
        }
        if (timer != null) {
            timer.cancel();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player is released with the screen. The field is then nulled so the progress
        // callback skips it.
        if (mediaPlayer != null) {
            // reset returns the player to its idle state before release frees its resources.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.share)
    public void share() {
        // Hands the audio file to the system share sheet, using a content URI that FileProvider7
        // builds for the path in the "filePath" extra.
        Share2.Builder builder = new Share2.Builder(this)
                .setTitle(getString(R.string.app_name))
                .setContentType("audio/*");
        String filePath = getIntent().getStringExtra("filePath");
        // A missing path throws a NullPointerException here, before any URI is built.
        Objects.requireNonNull(filePath);
        builder
                .setShareFileUri(
                        FileProvider7.getUriForFile(this, new File(filePath)))
                .build()
                .shareBySystem();
    }
}
