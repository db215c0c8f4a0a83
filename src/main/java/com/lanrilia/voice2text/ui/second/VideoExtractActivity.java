/*
 * Lets the user pick one MP4 video and previews it. On request it uses FFmpeg to write a copy
 * without the audio track next to the original, then plays and shares that copy. initView opens
 * the picker straight away; onActivityResult stores the chosen path in fileAddr and starts the
 * player, or leaves the screen if the pick is cancelled. doExtract checks that the source exists
 * and shares an existing output directly. Otherwise it runs one FFmpeg command whose callbacks
 * show and dismiss a wait dialog and report the result. Leaving through onBackPressed releases the
 * GSY video players.
 */
package com.lanrilia.voice2text.ui.second;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zhy.base.fileprovider.FileProvider7;

import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * @describe: 视频静音
 */
public class VideoExtractActivity extends BaseActivity {
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.doExtract)
    TextView doExtract;

    /**
     * Path of the picked video, set in onActivityResult; doExtract derives the output path from
     * it.
     */
    private String fileAddr;

    /**
     * Opens the video picker at once. The chosen file comes back in onActivityResult with request
     * code PictureConfig.CHOOSE_REQUEST.
     */
    @Override
    public void initView() {

        StatusBarUtil.setStatusBarMode(this, false, R.color.audio_extract_bar);

        doExtract.setText("视频静音");

        IjkPlayerManager.setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);//不显示调试信息的打印

        videoPlayer.setEnabled(true);
        // The player's own back and fullscreen buttons are hidden; the layout's back view handles
        // leaving instead.
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)//主题样式设置
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .imageSpanCount(3)// 每行显示个数
                .querySpecifiedFormatSuffix(PictureMimeType.ofMP4())// 查询指定后缀格式资源
                .selectionMode(PictureConfig.SINGLE)//单选or多选
                .isSingleDirectReturn(true)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isAndroidQTransform(true)// Android Q 起只有开启后 getAndroidQToPath() 才是可读的文件路径
                .isCamera(false)// 是否显示拍照按钮
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an unexpected request code closes the screen, since nothing can be
        // done without a video.
        if (resultCode == RESULT_OK) {

            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The Android Q copy path is preferred; when the picker gives none, the media's
                // original path is used.
                fileAddr = selectList.get(0).getAndroidQToPath();
                if (fileAddr == null)
                    fileAddr = selectList.get(0).getPath();
                // Loads the picked video into the player with no title and starts it at once.
                videoPlayer.setUp(fileAddr, false, null);
                videoPlayer.startPlayLogic();
            } else
                onBackPressed();
        } else {
            onBackPressed();
        }
    }

    @OnClick(R.id.doExtract)
    public void doExtract() {
        // A path the file system cannot find is treated as an unsupported format and closes the
        // screen.
        if (!new File(fileAddr).exists()) {
            showShortToast("暂不支持该格式");
            onBackPressed();
            return;
        }
        // The output sits next to the input, with the file name's extension replaced by
        // "muted.mp4", e.g. "/a/clip.MP4" becomes "/a/clipmuted.mp4". If that file already exists,
        // it is shared without running FFmpeg again.
        if (new File(fileAddr.replaceFirst("(\\.[^./]*)?$", "muted.mp4")).exists()) {
            ToastUitl.showShort("文件已存在");
            new Share2.Builder(this)
                    .setContentType("video/*")
                    .setShareFileUri(FileProvider7.getUriForFile(getApplicationContext(), new File(fileAddr.replaceFirst("(\\.[^./]*)?$", "muted.mp4"))))
                    .build()
                    .shareBySystem();
        } else {
            // 复制视频流并去掉音轨
            String[] cmd = new String[]{"-i", fileAddr, "-vcodec", "copy", "-an", fileAddr.replaceFirst("(\\.[^./]*)?$", "muted.mp4")};

            /**
             * 执行命令行
             */
            FFmpegAsyncUtils utils = new FFmpegAsyncUtils();
            // FFmpegAsyncUtils reports through these callbacks; success, cancel and failure each
            // dismiss the wait dialog shown in onFFmpegStart.
            utils.setCallback(new FFmpegExecuteCallback() {
                @Override
                public void onFFmpegStart() {
                    WaitDialog.show("正在处理中...");
                }

                @Override
                public void onFFmpegSucceed(String output) {
                    // On success the player switches from the original to the muted output before
                    // that output is offered for sharing.
                    videoPlayer.setUp(fileAddr.replaceFirst("(\\.[^./]*)?$", "muted.mp4"), false, null);
                    videoPlayer.startPlayLogic();
                    showShortToast("处理完毕");
                    WaitDialog.dismiss();
                    new Share2.Builder(VideoExtractActivity.this)
                            .setContentType("video/*")
                            .setShareFileUri(FileProvider7.getUriForFile(getApplicationContext(), new File(fileAddr.replaceFirst("(\\.[^./]*)?$", "muted.mp4"))))
                            .build()
                            .shareBySystem();
                }

                @Override
                public void onFFmpegProgress(Integer progress) {

                }

                @Override
                public void onFFmpegCancel() {
                    showShortToast("音频提取已中断");
                    WaitDialog.dismiss();
                }

                @Override
                public void onFFmpegFailed(String output) {
                    showShortToast("暂不支持此格式");
                    WaitDialog.dismiss();
                }
            });
            // execute takes a list of commands, so the single command is wrapped in an outer
            // array.
            utils.execute(
                    new String[][]{
                            cmd
                    }
            );
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases the video players after the activity is finished; this also runs when
        // onActivityResult backs out of a cancelled pick.
        GSYVideoManager.releaseAllVideos();
    }

    @OnClick(R.id.back)
    public void back() {
        // Takes the same path as the system back key, so the player is released either way.
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        // This screen reuses the audio-extraction layout.
        return R.layout.activity_audio_extract;
    }

    @Override
    public void initPresenter() {

    }

}
