/*
 * Lets the user pick an audio file through the system content chooser, plays it, and writes a copy
 * with its loudness scaled by a factor chosen on a five-tick seek bar, using FFmpeg's volume
 * filter. initView hides player controls, starts the chooser under request code 1001 and maps
 * seek-bar positions to a factor in volume. onActivityResult turns the returned uri into a file
 * path in path and starts playback. doExtract derives outPutPath from path and volume, then either
 * replays and shares an output that already exists or runs FFmpeg and plays the result when it
 * finishes.
 */
package com.lanrilia.voice2text.ui.second;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.UriUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.utils.StatusBarUtil;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.mobile.ffmpeg.util.FFmpegAsyncUtils;
import com.mobile.ffmpeg.util.FFmpegExecuteCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;

public class AudioVolumeAdjustActivity extends BaseActivity {
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.seekBar)
    TickSeekBar seekBar;
    /**
     * Held as a field but created anew on every doExtract run.
     */
    FFmpegAsyncUtils asyncTask;
    /**
     * Factor handed to FFmpeg's volume filter as text; "1" keeps the level unchanged until the
     * seek bar is moved.
     */
    private String volume = "1";
    /**
     * Output of the latest doExtract call; the success callback plays whatever this holds when
     * FFmpeg finishes.
     */
    private String outPutPath;
    /**
     * File path of the chosen audio, set in onActivityResult.
     */
    String path;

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
        videoPlayer.setEnabled(true);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // 设置选择音频的类型
        intent.setType("audio/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1001 must match the check in onActivityResult.
        startActivityForResult(intent, 1001);

        seekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
                // Only the tick positions 0, 25, 50, 75 and 100 change the factor, e.g. 75 gives
                // 1.5 and 0 gives 0.5; any other progress value leaves volume as it was.
                switch (seekBar.getProgress()) {
                    case 100:
                        volume = "2";
                        break;

                    case 75:
                        volume = "1.5";
                        break;
                    case 50:
                        volume = "1";

                        break;
                    case 25:
                        volume = "0.75";

                        break;
                    case 0:
                        volume = "0.5";

                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 1001) {

                // UriUtils.uri2File resolves the content uri to a file, so the player and FFmpeg
                // both work from a plain path.
                path = UriUtils.uri2File(data.getData()).getPath();
                videoPlayer.setUp(path, false, null);
                videoPlayer.startPlayLogic();

            } else {
                onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }

    public void doExtract(View view) {
        // The extension, if the file name has one, is kept, so the output uses the source's
        // container, e.g. /music/song.mp3 at 1.5 becomes /music/song_volume1.5x.mp3.
        String name = path.replaceFirst("(\\.[^./]*)?$", "");//无后缀文件名
        String suffix = path.substring(name.length());//后缀名
        outPutPath = name + "_volume" + volume + "x" + suffix;
        File file = new File(outPutPath);
        // If the output for this volume already exists, it is played and shared instead of being
        // made again.
        if (file.exists()) {
            ToastUitl.showShort("文件已存在");
            videoPlayer.setUp(outPutPath, false, null);
            videoPlayer.startPlayLogic();
            new Share2.Builder(this)
                    .setContentType("audio/*")
                    .setShareFileUri(FileProvider7.getUriForFile(this, new File(outPutPath)))
                    .build()
                    .shareBySystem();
            return;
        }

        asyncTask = new FFmpegAsyncUtils();
        asyncTask.setCallback(new FFmpegExecuteCallback() {
            @Override
            public void onFFmpegStart() {
                WaitDialog.show("正在调整音量...");
            }

            @Override
            public void onFFmpegProgress(Integer progress) {

            }

            @Override
            public void onFFmpegSucceed(String content) {
                ToastUitl.showShort("音量调整完成");
                WaitDialog.dismiss();
                // Unlike the existing-file branch, success only plays the new file and does not
                // share it.
                videoPlayer.setUp(outPutPath, false, null);
                videoPlayer.startPlayLogic();

            }

            @Override
            public void onFFmpegFailed(String content) {
                // The failure text goes to standard output rather than to a view.
                System.out.println(content);
                showShortToast("暂不支持此格式");
                WaitDialog.dismiss();
            }

            @Override
            public void onFFmpegCancel() {
                showShortToast("音量调整已中断");
                WaitDialog.dismiss();
            }
        });
        // FFmpeg reads path, scales it with the chosen factor, e.g. volume=0.75, and writes
        // outPutPath, whose kept suffix sets the output format.
        String[] instruction = {"-i", path, "-af", "volume=" + volume, outPutPath};
        asyncTask.execute(instruction);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases every GSY player after leaving, on both the back key and the back view.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * ButterKnife binds this to the back view; it only forwards to onBackPressed.
     */
    @OnClick(R.id.audio_extract_back)
    public void back() {
        onBackPressed();
    }
}
