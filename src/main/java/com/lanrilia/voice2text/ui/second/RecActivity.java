/*
 * Records microphone audio to a WAV file and lets the user name it afterwards. doRec toggles
 * between starting IdealRecorder on a new timestamped path and stopping it through stopRec; the
 * shared recFlag and path fields carry that state between clicks. The recorder reports back
 * through statusListener, which drives the wave animation. When the file is written, the listener
 * opens the naming dialog in doSave, which renames the file. initView must run before any
 * recording, because it sets the vibrator and recorder that the listener and doRec use.
 */
package com.lanrilia.voice2text.ui.second;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.view.ShapeView;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.utils.StatusBarUtil;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.util.InputInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;
import java.util.Objects;

import jaygoo.widget.wlv.WaveLineView;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

public class RecActivity extends BaseActivity {
    @BindView(R.id.waveview)
    WaveLineView waveLineView;
    @BindView(R.id.start_rec)
    CircleImageView start_rec;
    @BindView(R.id.pause)
    ShapeView pause;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    private Vibrator vibrator;

    IdealRecorder idealRecorder;
    String path;
    /**
     * True between the start click and stopRec; decides whether the main button starts or stops.
     */
    private boolean recFlag;

    private final StatusListener statusListener = new StatusListener() {
        @Override
        public void onStartRecording() {
            vibrator.vibrate(30);
            waveLineView.startAnim();
        }

        @Override
        public void onRecordError(int code, String errorMsg) {
            ToastUtils.showShort("录音错误");
            if (waveLineView != null) {
                waveLineView.stopAnim();
            }
            vibrator.vibrate(30);
        }

        @Override
        public void onStopRecording() {
            if (waveLineView != null) {
                waveLineView.stopAnim();
            }
        }

        @Override
        public void onFileSaveFailed(String error) {
            ToastUtils.showShort("文件保存失败，请检查权限");
            System.out.println(error);
            vibrator.vibrate(30);
        }

        @Override
        public void onFileSaveSuccess(String fileUri) {
            // Each successful write of the file opens the naming dialog.
            vibrator.vibrate(30);
            doSave();
        }

        @Override
        public void onVoiceVolume(int volume) {
            // Shifts and scales the reported volume for the wave: 40 maps to 0, 60 maps to 100,
            // and values under 40 become negative.
            waveLineView.setVolume((volume - 40) * 5);
        }

    };

    private void doSave() {
        InputDialog.show("录音名称", "请输入文件名（不含后缀）", "保存", "放弃")
                .setInputInfo(new InputInfo().setSelectAllText(true))
                .setInputText("新录音" + System.currentTimeMillis())
                .setOkButtonClickListener((baseDialog, v, inputStr) -> {
                    // A blank or spaces-only name is rejected; returning true keeps the dialog
                    // open for another try.
                    if (inputStr.trim().equals("")) {
                        ToastUtils.showShort("请输入文件名");
                        return true;
                    }
                    // The target lies in the same rec folder that doRec writes into, so a name
                    // that already exists there is refused rather than overwritten.
                    File file = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/rec/", inputStr.trim() + ".wav");
                    if (file.exists()) {
                        ToastUtils.showShort("文件名已存在");
                        return true;
                    }

                    FileUtil.rename(new File(path), inputStr.trim() + ".wav");
                    // The recording has its name now; the next save waits for a new one.
                    path = null;
                    SPUtils.setSharedStringData(this, inputStr.trim(), "rec");
                    return false;
                });

    }

    @OnClick(R.id.button)
    public void doRec() {
        if (!recFlag) {
            // Each start gets a fresh file under external storage in the app-name folder's rec
            // directory, named with the current milliseconds.
            path = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/rec/新录音" + System.currentTimeMillis() + ".wav").getAbsolutePath();

            // Throws if the path has no parent; otherwise the rec folder is created when missing,
            // and the mkdirs result is only printed.
            Objects.requireNonNull(new File(path).getParentFile());
            if (!new File(path).getParentFile().isDirectory()) {
                System.out.println(Objects.requireNonNull(new File(path).getParentFile()).mkdirs());
            }

            // Mono 16-bit PCM from the microphone at 48000 Hz, volume reported at an interval of
            // 200, and a length cap of 24 * 60 * 60 * 1000 = 86,400,000 ms, which is one day.
            idealRecorder.setRecordConfig(new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 48000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT))
                    .setVolumeInterval(200).setMaxRecordTime(24 * 60 * 60 * 1000).setStatusListener(statusListener).setRecordFilePath(path);
            // The base is set to now, so the elapsed time read right after is near zero and the
            // integer division gives 0; the format becomes "00:%s", which puts 00: before the
            // chronometer's own time text.
            chronometer.setBase(SystemClock.elapsedRealtime());
            int hour = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 / 60);
            chronometer.setFormat("0" + hour + ":%s");
            chronometer.start();
            // The flag and the button swap happen before start, so the next click on the same
            // button stops the recording.
            recFlag = true;
            start_rec.setVisibility(View.GONE);
            pause.setVisibility(View.VISIBLE);
            waveLineView.startAnim();
            idealRecorder.start();
        } else {
            stopRec();

        }
    }

    @OnClick(R.id.shapeImageView4)
    public void saveButton() {
        // While recording, stopping leads to onFileSaveSuccess, which opens the naming dialog.
        // Otherwise the dialog opens at once for a recording not named yet, and not at all when
        // there is none.
        if (recFlag) {
            stopRec();
        } else if (path != null) {
            doSave();
        }
    }

    @OnClick(R.id.imageView5)
    public void doBack() {
        onBackPressed();

    }

    /**
     * Puts the UI back in its idle state, then stops the recorder and the timer; it is called from
     * the main button, the save button and onStop.
     */
    private void stopRec() {
        recFlag = false;
        start_rec.setVisibility(View.VISIBLE);
        pause.setVisibility(View.GONE);
        waveLineView.stopAnim();
        idealRecorder.stop();
        chronometer.stop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rec;
    }

    @Override
    public void initPresenter() {

    }

    private void checkPermission() {
        // 判断Android版本是否不低于23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int recordAudioPermission = checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            int storagePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Asks only when either the microphone or the write permission is missing; below API
            // 23 nothing is checked.
            if (recordAudioPermission != PackageManager.PERMISSION_GRANTED || storagePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermission();
            }
        }
    }

    private void requestPermission() {
        XXPermissions.with(this)
                .permission(Permission.RECORD_AUDIO, Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Granting both permissions re-runs initView, which checks again and
                        // resets the window flag, the vibrator and the recorder instance.
                        if (all) {
                            initView();
                        } else {
                            // A partial grant sends the user to the system permission page for the
                            // listed permissions.
                            ToastUtils.showShort("app部分权限被拒绝，请手动授权");
                            XXPermissions.startPermissionActivity(RecActivity.this, permissions);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A plain denial does nothing; only a permanent denial opens the settings
                        // page.
                        if (never) {
                            ToastUtils.showShort("app已被永久拒绝权限，请手动授权");
                            XXPermissions.startPermissionActivity(RecActivity.this, permissions);
                        }
                    }
                });

    }


    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // The request answers through callbacks, so the lines below run before the user responds.
        checkPermission();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        idealRecorder = IdealRecorder.getInstance();
    }

    /**
     * Leaving the screen stops the recorder, the wave and the timer; a running recording ends as
     * with the stop button.
     */
    @Override
    protected void onStop() {
        if (recFlag) {
            stopRec();
        }
        if (idealRecorder != null) {
            idealRecorder.stop();
        }
        // These repeat stopRec's steps unconditionally, so an animation or timer left running is
        // also halted.
        waveLineView.stopAnim();
        chronometer.stop();
        super.onStop();

    }


}
