/*
 * Lets the user pick one MP4 video from the gallery, plays it in an embedded player, and on
 * request runs FFmpeg to write the video's sound next to it as an MP3, then hands that file to the
 * system share sheet. initView launches the picker. onActivityResult stores the chosen path in
 * fileAddr and starts playback. doExtract reads fileAddr, so it needs a successful pick first. A
 * cancelled or unexpected picker result leaves the screen through onBackPressed, which also
 * releases every GSY video player.
 */
package com.lanrilia.voice2text.ui.second;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;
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
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.List;

public class AudioExtractActivity extends BaseActivity {
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.textView)
    TextView textView;
    /**
     * Readable path of the picked video; set only in onActivityResult and read by doExtract and by
     * its success callback.
     */
    private String fileAddr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_extract;

    }

    @Override
    public void initPresenter() {

    }

    /**
     * Opens the picker as soon as the screen is built. Its result comes back under request code
     * PictureConfig.CHOOSE_REQUEST, which must match the check in onActivityResult.
     */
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
        // Any result other than RESULT_OK, such as the user backing out of the picker, closes this
        // screen, since there is nothing to play.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Single selection mode means only the first entry is read; from Android Q on the
                // transformed copy's path is used, on older versions the media's own path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    fileAddr = selectList.get(0).getAndroidQToPath();
                } else {
                    fileAddr = selectList.get(0).getPath();
                }
                // The player's own back and fullscreen buttons are hidden, so leaving goes through
                // this activity's back handling, which releases the player.
                videoPlayer.setEnabled(true);
                videoPlayer.getBackButton().setVisibility(View.GONE);
                videoPlayer.getFullscreenButton().setVisibility(View.GONE);
                videoPlayer.setUp(fileAddr, false, null);
                videoPlayer.startPlayLogic();
            } else {
                // Results for other request codes also close the screen.
                onBackPressed();
            }
        } else {
            onBackPressed();
        }
    }

    /**
     * The output path replaces the file name's extension, in any case, with ".mp3", e.g.
     * /sdcard/a.MP4 becomes /sdcard/a.mp3.
     */
    public void doExtract(View view) {
        // If the picked path no longer points to an existing file, the screen closes with a toast
        // instead of running FFmpeg.
        File file = new File(fileAddr);
        if (!file.exists()) {
            showShortToast("暂不支持该格式");
            onBackPressed();
            return;
        }
        // An MP3 already at the target path is not overwritten; the user only gets a toast, with
        // no share.
        File mp3File = new File(fileAddr.replaceFirst("(\\.[^./]*)?$", ".mp3"));
        if (mp3File.exists()) {
            ToastUitl.showShort("文件已存在");
        } else {
            // FFmpeg gets only an input and an output path, so the output's .mp3 suffix decides
            // the format; this path is built with the same regex as mp3File and the share uri, and
            // all three must stay in step.
            String[] instruction = {"-i", fileAddr, fileAddr.replaceFirst("(\\.[^./]*)?$", ".mp3")};
            FFmpegAsyncUtils asyncTask = new FFmpegAsyncUtils();

            asyncTask.setCallback(new FFmpegExecuteCallback() {
                @Override
                public void onFFmpegStart() {
                    // The wait dialog opened here is closed again in each of the success, failure
                    // and cancel callbacks.
                    WaitDialog.show("正在提取中...");
                }

                @Override
                public void onFFmpegProgress(Integer progress) {

                }

                @Override
                public void onFFmpegSucceed(String content) {
                    // FFmpeg's output text is shown in the text view on success as well as on
                    // failure.
                    textView.setText(content);
                    showShortToast("音频提取成功");
                    WaitDialog.dismiss();
                    // The share uri is built through FileProvider7 from the same derived .mp3
                    // path, so the receiving app is given a content uri rather than a bare file
                    // path.
                    new Share2.Builder(AudioExtractActivity.this)
                            .setContentType("audio/*")
                            .setShareFileUri(FileProvider7.getUriForFile(getApplicationContext(), new File(fileAddr.replaceFirst("(\\.[^./]*)?$", ".mp3"))))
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
                    showShortToast("音频提取已中断");
                    WaitDialog.dismiss();
                }
            });
            asyncTask.execute(instruction);

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releasing after super.onBackPressed stops every GSY player, whether the screen was left
        // by the back key, the back view or a failed pick.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Takes the clicked view and only forwards to onBackPressed, so the players are released on
     * this path too.
     */
    public void audio_extract_back(View view) {
        onBackPressed();
    }

}
