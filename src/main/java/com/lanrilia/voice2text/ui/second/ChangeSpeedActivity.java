/*
 * Lets the user pick an MP4 video, previews it at a speed chosen on a five-tick seek bar, and
 * writes a copy at that speed with FFmpeg, then offers it to the system share sheet. initView
 * opens the picker, and onActivityResult stores fileAddr and starts playback. The seek-bar
 * listener registered in onCreate keeps three strings in step: aspeed for the audio tempo, vspeed
 * for the video timestamp multiplier and speed for the file name label. doExtract builds one
 * filter graph from vspeed and aspeed, so both streams change length by the same factor.
 */
package com.lanrilia.voice2text.ui.second;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.utils.GlideEngine;
import com.lanrilia.voice2text.utils.StatusBarUtil;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ChangeSpeedActivity extends BaseActivity {
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.seekBar)
    TickSeekBar seekBar;
    /**
     * Path of the picked video, set in onActivityResult and read by doExtract.
     */
    private String fileAddr;
    /**
     * Output path of the latest conversion; the success callback shares this file.
     */
    private String newAddr;
    /**
     * Multiplier on video timestamps, the reciprocal of aspeed written as an expression FFmpeg
     * evaluates, e.g. "1/1.5" for 1.5x.
     */
    private String vspeed = "1";
    /**
     * Audio tempo factor for atempo; values above 1 play faster.
     */
    private String aspeed = "1";
    /**
     * Label put into the output file name, e.g. "2X".
     */
    private String speed = "1X";

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_speed;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, false, R.color.audio_extract_bar);
        //视频选择器
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(3)
                .isNotPreviewDownload(false)
                .querySpecifiedFormatSuffix(PictureMimeType.ofMP4())
                .isSingleDirectReturn(true)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isAndroidQTransform(true)// Android Q 起只有开启后 getAndroidQToPath() 才是可读的文件路径
                .isCamera(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    fileAddr = selectList.get(0).getAndroidQToPath();
                } else {
                    fileAddr = selectList.get(0).getPath();
                }
                IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
                videoPlayer.setEnabled(true);
                videoPlayer.getBackButton().setVisibility(View.GONE);
                videoPlayer.getFullscreenButton().setVisibility(View.GONE);
                videoPlayer.setUp(fileAddr, false, null);
                videoPlayer.startPlayLogic();
            } else {
                onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
                // Each tick sets all three strings and the preview speed together; e.g. 100 gives
                // atempo=2 and setpts=0.5*PTS, halving both streams' duration. Any other progress
                // value leaves all of them unchanged.
                switch (seekBar.getProgress()) {

                    case 100:
                        aspeed = "2";
                        vspeed = "0.5";
                        speed = "2X";
                        videoPlayer.setSpeedPlaying(2,true);
                        break;
                    case 75:
                        aspeed = "1.5";
                        vspeed = "1/1.5";
                        speed = "1.5X";
                        videoPlayer.setSpeedPlaying(1.5F,true);
                        break;
                    case 50:
                        aspeed = "1";
                        vspeed = "1";
                        speed = "1X";
                        videoPlayer.setSpeedPlaying(1,true);
                        break;
                    case 25:
                        aspeed = "0.75";
                        vspeed = "1/0.75";
                        speed = "0.75X";
                        videoPlayer.setSpeedPlaying(0.75F,true);
                        break;
                    case 0:
                        aspeed = "0.5";
                        vspeed = "2";
                        speed = "0.5X";
                        videoPlayer.setSpeedPlaying(0.5F,true);
                        break;
                }
                // Playback is started again after every release of the seek bar, also when no case
                // matched.
                videoPlayer.startPlayLogic();
            }
        });
    }

    public void doExtract(View view) {
        // If the picked file no longer exists, the screen closes with a toast instead of running
        // FFmpeg.
        File file = new File(fileAddr);
        if (!file.exists()) {
            showShortToast("未找到视频文件");
            onBackPressed();
            return;
        }

        // The extension is swapped for the speed label and .mp4, e.g. /dcim/a.mp4 at 2X becomes
        // /dcim/a_2X.mp4.
        newAddr = fileAddr.replaceFirst("(\\.[^./]*)?$", "_" + speed + ".mp4");

        // The graph retimes input 0's video with setpts and its audio with atempo, labels them [v]
        // and [a], and the two -map options write only those outputs to newAddr.
        String[] instruction = new String[]{"-i", fileAddr, "-filter_complex", "[0:v]setpts=" + vspeed + "*PTS[v];[0:a]atempo=" + aspeed + "[a]", "-map", "[v]", "-map", "[a]", newAddr};
        FFmpegAsyncUtils asyncTask = new FFmpegAsyncUtils();

        asyncTask.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                // The wait dialog opened here is closed in each of the success, failure and cancel
                // callbacks.
                WaitDialog.show("正在转换...");
                showLongToast("用时取决于手机性能与视频大小，请耐心等待");
            }

            @Override
            public void onFFmpegProgress(Integer progress) {

            }

            @Override
            public void onFFmpegSucceed(String content) {
                // FFmpeg's output text is shown in the text view on success as well as on failure.
                textView.setText(content);
                showShortToast("视频转换成功");
                WaitDialog.dismiss();
                new Share2.Builder(ChangeSpeedActivity.this)
                        .setContentType("video/*")
                        .setShareFileUri(FileProvider7.getUriForFile(getApplicationContext(), new File(newAddr)))
                        .build()
                        .shareBySystem();
            }

            @Override
            public void onFFmpegFailed(String content) {
                textView.setText(content);
                showShortToast("暂不支持此格式");
                WaitDialog.dismiss();
            }

            @Override
            public void onFFmpegCancel() {
                showShortToast("转换已中断");
                WaitDialog.dismiss();
            }
        });
        asyncTask.execute(instruction);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases every GSY player after leaving, whether by the back key, the back view or a
        // failed pick.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Takes the clicked view and only forwards to onBackPressed, so the players are released too.
     */
    public void audio_extract_back(View view) {
        onBackPressed();
    }

}
