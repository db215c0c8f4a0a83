/*
 * Converts an AMR audio file, picked through the system chooser, to MP3 with FFmpeg, then plays
 * and shares the result. initView opens the picker as soon as the screen is built, and
 * onActivityResult handles the chosen file: it derives the output path next to the input, skips
 * conversion if that file already exists, and otherwise runs FFmpeg asynchronously. The FFmpeg
 * callbacks show a wait dialog, then either load the MP3 into the video player or report failure.
 * doExtract shares the output through a FileProvider URI, and leaving the screen releases all
 * players.
 */
package com.lanrilia.voice2text.ui.second;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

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
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;

/**
 * 微信音频格式转换
 * 将微信AMR音频格式转换为MP3
 */

public class WxAudioReFormatActivity extends BaseActivity {
    /**
     * Path of the MP3 for the picked file; set in onActivityResult and read by doExtract and the
     * player setup.
     */
    String outPutPath;

    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.textView)
    TextView textView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_audio;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, false, R.color.audio_extract_bar);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/amr");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 1001 is the one onActivityResult matches; any other code, or a non-OK
        // result, closes the screen.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // The content URI is turned into a File so FFmpeg can be given a plain path.
            File file = UriUtils.uri2File(intent.getData());
            String microPath = file.getPath();
            // The file name's extension, if any, gives way to ".mp3", e.g. "/x/a.amr" and "/x/a"
            // both give an output of "/x/a.mp3".
            outPutPath = microPath.replaceFirst("(\\.[^./]*)?$", ".mp3");
            File amrfile = new File(microPath);
            // If the URI does not map to an existing file, conversion cannot run, so the screen
            // reports it and closes.
            if (!amrfile.exists()) {
                this.showShortToast("暂不支持该格式");
                onBackPressed();
                return;
            }
            File mp3file = new File(outPutPath);
            // An existing MP3 is not overwritten; outPutPath is still set, so doExtract can share
            // that file, but the player is not loaded.
            if (mp3file.exists()) {
                ToastUitl.showShort("文件已存在");
            } else {
                // FFmpeg chooses the output format from the ".mp3" extension of the output path.
                String[] command = new String[]{"-i", microPath, outPutPath};
                FFmpegAsyncUtils runAsync = new FFmpegAsyncUtils();
                runAsync.setCallback(new FFmpegExecuteCallback() {
                    @Override
                    public void onFFmpegStart() {
                        WaitDialog.show("正在转换中...");
                    }

                    @Override
                    public void onFFmpegProgress(Integer progress) {

                    }

                    @Override
                    public void onFFmpegSucceed(String output) {
                        textView.setText(output);
                        showShortToast("MP3转换成功");
                        WaitDialog.dismiss();
                        // The player is prepared only after a successful conversion, with its back
                        // and fullscreen buttons hidden, and then starts playing the new MP3.
                        videoPlayer.setEnabled(true);
                        videoPlayer.getBackButton().setVisibility(View.GONE);
                        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
                        videoPlayer.setUp(outPutPath, false, null);
                        videoPlayer.startPlayLogic();
                    }

                    @Override
                    public void onFFmpegFailed(String output) {
                        System.out.println(output);
                        showShortToast("暂不支持此格式");
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onFFmpegCancel() {
                        showShortToast("音频提取已中断");
                        WaitDialog.dismiss();
                    }
                });
                // The async runner takes an array of commands; here it runs just this one.
                runAsync.execute(new String[][]{command});
            }
        } else {
            // A cancelled pick closes the screen, as on the other tool screens.
            onBackPressed();
        }
    }

    public void doExtract(View view) {
        // outPutPath is set only after a file is picked. Before that, there is no file to share.
        if (outPutPath == null) {
            return;
        }
        Share2.Builder builder = new Share2.Builder(this);
        Uri shareFileUri = FileProvider7.getUriForFile(this, new File(outPutPath));
        builder
                .setContentType("audio/*")
                .setShareFileUri(shareFileUri)
                .build()
                .shareBySystem();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Released after the superclass call so that playback stops when the screen is left.
        GSYVideoManager.releaseAllVideos();
    }

    public void audio_extract_back(View view) {
        onBackPressed();
    }
}
