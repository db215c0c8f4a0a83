/*
 * Shows five voices, each with a select view and a preview view, plus a back view. A preview plays
 * a bundled WAV asset; selecting opens Text2VoiceActivity with the voice name as the "voice" extra
 * and closes this screen. One Intent built in initView is reused for every launch, and one
 * MediaPlayer with one open asset descriptor is shared across previews and torn down in onStop.
 * Going back, by key or by the imageView5 view, also opens Text2VoiceActivity rather than only
 * closing.
 */
package com.lanrilia.voice2text.ui.second;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.view.View;

import butterknife.BindViews;

import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.utils.StatusBarUtil;

import java.io.IOException;
import java.util.List;

public class ChooseVoicerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each view in this list gets this activity as its click listener in initView; an id with no
     * case in onClick would do nothing.
     */
    @BindViews({R.id.xiaoyan, R.id.xiaoyan_preview, R.id.xiaoping, R.id.xiaoping_preview, R.id.xujiu, R.id.xujiu_preview,
            R.id.xiaojing, R.id.xiaojing_preview, R.id.xuxiaobao, R.id.xuxiaobao_preview, R.id.imageView5})
    List<View> views;

    /**
     * Single intent for Text2VoiceActivity reused by every launch; putExtra adds the voice to this
     * same object.
     */
    Intent intent;
    /**
     * Shared by all previews; onStop releases it and sets it to null, and playPreview creates a
     * new one.
     */
    MediaPlayer mediaPlayer;
    AssetManager assetManager;
    /**
     * Descriptor of the asset currently loaded into mediaPlayer, kept open while it plays.
     */
    AssetFileDescriptor afd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_voicer;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        mediaPlayer = new MediaPlayer();
        assetManager = getAssets();
        // Built once here, so every branch in onClick and onBackPressed starts the same
        // Text2VoiceActivity intent.
        intent = new Intent(ChooseVoicerActivity.this, Text2VoiceActivity.class);
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts with no "voice" extra, unlike the other voices.
            case R.id.xiaoyan:
                startActivity(intent);
                finish();
                break;
            case R.id.xiaoyan_preview:
                playPreview("xiaoyan.wav");
                break;
            case R.id.xiaoping:
                startActivity(intent.putExtra("voice", "xiaoping"));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
                finish();
                break;
            case R.id.xiaoping_preview:
                playPreview("xiaoping.wav");
                break;
            case R.id.xujiu:
                startActivity(intent.putExtra("voice", "xujiu"));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
                finish();
                break;
            case R.id.xujiu_preview:
                playPreview("xujiu.wav");
                break;
            case R.id.xiaojing:
                startActivity(intent.putExtra("voice", "xiaojing"));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
                finish();
                break;
            case R.id.xiaojing_preview:
                playPreview("xiaojing.wav");
                break;
            case R.id.xuxiaobao:
                startActivity(intent.putExtra("voice", "xuxiaobao"));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
                finish();
                break;
            case R.id.xuxiaobao_preview:
                playPreview("xuxiaobao.wav");
                break;
            case R.id.imageView5:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Opens Text2VoiceActivity with the shared intent, as choosing the first voice does, then
        // finishes this screen.
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
        finish();
    }

    private void playPreview(String filename) {
        try {
            // The last preview's descriptor is closed before the next one is opened.
            if (afd != null) {
                afd.close();
            }
            afd = assetManager.openFd(filename);
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns a reused player to the idle state, which setDataSource needs; without
            // it a second preview would fail.
            mediaPlayer.reset();
            // The offset and length select this one asset inside the file the descriptor points
            // into.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // prepare blocks until the player is ready, so start can follow at once on the same
            // thread.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is stopped if it is playing, then released either way; playPreview builds a
        // new one. The descriptor is closed whenever the player is non-null.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
