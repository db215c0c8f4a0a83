/*
 * Turns typed text into speech with a cloud synthesizer, either playing it aloud or writing it to
 * a temporary file under the app folder on external storage. The voice comes from the "voice"
 * intent extra in initView. Speed, volume and pitch are read from the three label views each time
 * setParams runs, so the labels, not the bars, hold the values sent. After a file synthesis
 * succeeds, a naming dialog renames the temporary file and writes the text beside it as .txt. It
 * then stores the voice in shared preferences under that name and passes the path, text and voice
 * to Text2VoiceResultActivity before closing.
 */
package com.lanrilia.voice2text.ui.second;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.compressorutils.FileUtil;
import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.global.MyApplication;
import com.lanrilia.voice2text.utils.StatusBarUtil;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.util.InputInfo;
import com.xw.repo.BubbleSeekBar;
import com.yanzhenjie.permission.AndPermission;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

/**
 * Screen that previews text as speech and synthesizes it to a wav file. The activity is itself the
 * listener for the seek bars, the text box, permission results and synthesis callbacks, and
 * synthesizingToFile decides which flow onCompleted handles.
 */
public class Text2VoiceActivity extends BaseActivity implements
        BubbleSeekBar.OnProgressChangedListener,
        OnPermissionCallback, TextWatcher, SynthesizerListener {

    @BindView(R.id.bubbleSeekBar)
    BubbleSeekBar speedSeekBar;
    @BindView(R.id.bubbleSeekBar2)
    BubbleSeekBar volumeSeekBar;
    @BindView(R.id.bubbleSeekBar3)
    BubbleSeekBar pitchSeekBar;
    @BindView(R.id.tv_bar1)
    TextView tv_bar1;
    @BindView(R.id.tv_bar2)
    TextView tv_bar2;
    @BindView(R.id.tv_bar3)
    TextView tv_bar3;
    @BindView(R.id.shapeEditText)
    ShapeEditText shapeEditText;
    @BindView(R.id.text_count)
    ShapeTextView text_count;
    @BindView(R.id.civ_voicer)
    CircleImageView civ_voicer;
    @BindView(R.id.tv_voicer)
    TextView tv_voicer;
    @BindView(R.id.start)
    ShapeTextView start;

    /**
     * Bar inside the progress dialog. onBufferProgress feeds it, and initView sets its maximum to
     * 100.
     */
    NumberProgressBar probar;
    Dialog dialog;
    //记载临时文件路径
    String filePath;
    //语音合成对象
    private SpeechSynthesizer mTts;
    //当前是合成到文件（true）还是试听（false）
    private boolean synthesizingToFile;
    //记载语音合成的文本
    String text;
    //发音人
    private String voicer = "xiaoyan";

    @Override
    public int getLayoutId() {
        return R.layout.activity_text2voice;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // An absent or unmatched extra keeps the default voicer and whatever avatar and label the
        // layout already shows.
        if (getIntent().hasExtra("voice")) {
            switch (getIntent().getStringExtra("voice")) {
                case "xiaojing"://小婧
                    voicer = "aisjinger";
                    civ_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice07));
                    tv_voicer.setText("主播：小婧");
                    break;
                case "xiaoping"://小萍
                    voicer = "aisxping";
                    civ_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice08));
                    tv_voicer.setText("主播：小萍");
                    break;
                case "xuxiaobao"://许小宝
                    voicer = "aisbabyxu";
                    civ_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice12));
                    tv_voicer.setText("主播：许小宝");
                    break;
                case "xujiu"://许久
                    voicer = "aisjiuxu";
                    civ_voicer.setImageDrawable(getDrawable(R.mipmap.text2voice11));
                    tv_voicer.setText("主播：许久");
                    break;
                default:
                    break;
            }
        }

        // Asks for storage access up front, because setParams and finishSynthesize both point
        // output under getSavePath on external storage. The outcome of this request is not checked
        // here.
        AndPermission.with(this)
                .runtime()
                .permission(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                )
                .start();
        speedSeekBar.setOnProgressChangedListener(this);
        volumeSeekBar.setOnProgressChangedListener(this);
        pitchSeekBar.setOnProgressChangedListener(this);
        shapeEditText.addTextChangedListener(this);
        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(this, code -> {
            if (code != 0) {
                ToastUtils.showLong( "初始化失败，请联系app客服");
            }
        });
        // The dialog cannot be dismissed by back or an outside tap. Only dialog.cancel() in
        // onCompleted closes it, when the synthesis ends or fails.
        dialog = new Dialog(this);
        dialog.setCancelable(false);//不可取消
        dialog.setContentView(R.layout.dialog_synthesize);
        dialog.setCanceledOnTouchOutside(false);//点击Dialog外部不关闭
        probar = dialog.findViewById(R.id.number_progress_bar);
        probar.setMax(100);
    }

    /**
     * 试听
     */
    @OnClick(R.id.start)
    public void startSynthesize() {
        if (null != mTts) {
            // Acts as a toggle: a click during playback stops it and resets the label instead of
            // starting again.
            if (mTts.isSpeaking()) {
                mTts.stopSpeaking();
                start.setText("点击试听");
            } else {
                // Also stores the field's content in text, which the save step later writes out.
                // Whitespace-only input counts as empty.
                if ((text = shapeEditText.getText().toString()).trim().equals("")) {
                    ToastUtils.showShort("请先输入内容");
                } else {
                    setParams();
                    start.setText("点击结束");
                    mTts.startSpeaking(text, this);
                    synthesizingToFile=false;
                }
            }
        }
    }

    /**
     * 合成
     */
    @OnClick(R.id.finish)
    public void finishSynthesize() {
        // Only members may save. When checkMember returns false, this method does nothing further.
        if (MyApplication.checkMember(Text2VoiceActivity.this)) {
            //先把试听播音停了
            if (null != mTts) {
                // Stops a running preview first, because the same synthesizer object runs the file
                // job.
                mTts.stopSpeaking();
            }
            start.setText("点击试听");
            if ((text = shapeEditText.getText().toString()).trim().equals("")) {
                ToastUtils.showShort("请先输入内容");
            } else {
                setParams();
                // Builds <save path>/output/<current millis>.wav.temp. The timestamp gives each
                // run its own temporary name until the naming dialog renames it.
                filePath = getSavePath() + "/output/" + System.currentTimeMillis() + ".wav" + ".temp";
                mTts.synthesizeToUri(text, filePath, this);
                // The progress dialog stays up while onBufferProgress moves its bar.
                dialog.show();
                synthesizingToFile=true;
            }
        }
    }

    /**
     * 参数设置
     */
    private void setParams() {
        // 清空参数
        mTts.setParameter("params", null);
        // 设置云端
        mTts.setParameter("engine_type", "cloud");
        mTts.setParameter("tts_data_notify", "1");
        // 设置发音人
        mTts.setParameter("voice_name", voicer);

        // 设置合成语速
        mTts.setParameter("speed", tv_bar1.getText().toString());
        // 设置合成音量
        mTts.setParameter("volume", tv_bar2.getText().toString());
        // 设置合成音调
        mTts.setParameter("pitch", tv_bar3.getText().toString());
        // 设置播放器音频流类型
        mTts.setParameter("stream_type", "3");

        /**
         *  设置音频格式为wav及保存路径，路径在sd卡上，需要WRITE_EXTERNAL_STORAGE权限。
         */
        mTts.setParameter("audio_format", "wav");
        // Each call names the same previewTts.wav. The file job's own target path goes separately
        // to synthesizeToUri.
        mTts.setParameter("tts_audio_path", getSavePath() + "/previewTts.wav");
    }

    /**
     * 语速
     */

    @OnClick(R.id.default1)
    public void doDefault1() {
        // The label is set explicitly because setParams reads the label, not the bar.
        speedSeekBar.setProgress(50);
        tv_bar1.setText("50");
    }

    /**
     * 音量
     */

    @OnClick(R.id.default2)
    public void doDefault2() {
        // Same reset as doDefault1, for volume. The engine gets the new value at the next
        // setParams.
        volumeSeekBar.setProgress(50);
        tv_bar2.setText("50");
    }

    /**
     * 音调
     */

    @OnClick(R.id.default3)
    public void doDefault3() {
        // Pitch reset, handled the same way as speed and volume.
        pitchSeekBar.setProgress(50);
        tv_bar3.setText("50");
    }

    /**
     * 清除待合成文本
     */
    @OnClick(R.id.shapeTextView)
    public void clearText() {
        // Clearing triggers afterTextChanged, which resets the counter to 字数0/4000.
        shapeEditText.setText("");
    }


    @Override
    public void getProgressOnFinally(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar seekBar, int progress, float progressFloat) {
        // Labels and parameters update only when the thumb is released. Both start paths call
        // setParams again anyway.
        switch (seekBar.getId()) {
            case R.id.bubbleSeekBar:
                // For example, releasing the speed bar at 70 sets tv_bar1 to "70", and setParams
                // then sends speed 70.
                tv_bar1.setText("" + progress);
                setParams();
                break;
            case R.id.bubbleSeekBar2:
                tv_bar2.setText("" + progress);
                setParams();
                break;
            case R.id.bubbleSeekBar3:
                tv_bar3.setText("" + progress);
                setParams();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(BubbleSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Counts every character in the field, spaces included. For example, 12 characters show
        // 字数12/4000; the 4000 appears only as display text.
        text_count.setText("字数" + editable.toString().length() + "/4000");
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // all is false when just some of the requested permissions were granted. The user is then
        // sent to the settings page for the rest.
        if (!all) {
            ToastUtils.showShort("存储权限获取异常，请手动授权");
            XXPermissions.startPermissionActivity(this, permissions);
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // A denial that is not permanent gets no reaction; only a permanent one redirects to
        // settings.
        if (never) {
            ToastUtils.showShort("app已被永久拒绝存储权限，请手动授权");
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(this, permissions);
        }
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    @Override
    public void onSpeakBegin() {

    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        // Passes the synthesis percentage straight to the dialog's bar, whose maximum is 100.
        probar.setProgress(percent);
    }

    @Override
    public void onSpeakPaused() {

    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {

    }

    @Override
    public void onCompleted(SpeechError error) {
        // synthesizingToFile was set by whichever of startSynthesize or finishSynthesize ran last.
        if (!synthesizingToFile){
            //语音试听结束
            if (null == error) {
                ToastUtils.showShort("试听完毕");
                start.setText("点击试听");
            } else {
                ToastUtils.showShort("试听已断开");
                // The error description is only printed to standard output.
                System.out.println(error.getErrorDescription());
            }
        }else {
            //语音合成结束
            if (null == error) {
                // Closes the blocking progress dialog before the naming dialog opens.
                dialog.cancel();
                // Prefills a name such as 新配音<millis> with all of it selected, so typing replaces
                // it.
                InputDialog.show("作品名称", "请输入文件名（不含后缀）", "保存", "放弃")
                        .setInputText("新配音"+System.currentTimeMillis())
                        .setInputInfo(new InputInfo().setSelectAllText(true))
                        .setOkButtonClickListener((baseDialog, v, inputStr) -> {
                            // Returning true keeps the input dialog open so the name can be
                            // corrected; returning false lets it close.
                            if (inputStr.trim().equals("")) {
                                ToastUtils.showShort("请输入文件名");
                                return true;
                            } else if (new File(getSavePath() + "/output/", inputStr.trim() + ".wav").exists()) {
                                // A name that matches an existing .wav in output is rejected
                                // rather than overwritten.
                                ToastUtils.showShort("文件名已存在");
                                return true;
                            } else {
                                //改名成输入的文件名并传给结果页面
                                File file = new File(filePath);
                                // The returned File, not the original one, carries the new path
                                // used below.
                                file = FileUtil.rename(file, inputStr.trim() + ".wav");
                                //同时保存一份txt文本
                                FileUtil.writeTxtToFile(text, getSavePath() + "/output/", inputStr.trim() + ".txt");
                                // From here filePath names the saved wav, and the result screen
                                // receives this path.
                                filePath = file.getPath();
                                Intent intent = new Intent(this, Text2VoiceResultActivity.class)
                                        .putExtra("filePath", filePath)
                                        .putExtra("text", text)
                                        .putExtra("voice", voicer);
                                startActivity(intent);
                                //按文件名记下当前发音人
                                SPUtils.setSharedStringData(this, inputStr.trim(), voicer);
                                // Closing this screen runs onDestroy, which releases the
                                // synthesizer.
                                finish();
                                return false;
                            }
                        })
                        .setCancelButtonClickListener((baseDialog, v) -> {
                            // Giving up deletes the temporary synthesized file, so nothing of this
                            // run is kept.
                            new File(filePath).delete();
                            return false;
                        });
            } else {
                dialog.cancel();
                // Failure only shows a toast and logs the description. Pressing the button again
                // starts a new timestamped file.
                ToastUtils.showShort("合成已断开");
                System.out.println(error.getErrorDescription());
            }
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.imageView5)
    public void back() {
        onBackPressed();
    }

    /**
     * 选择发音人
     */
    @OnClick({R.id.imageView4, R.id.change_voicer})
    public void chooseVoicer() {
        // Opens the picker as a new screen and finishes this one, so text typed here is not kept.
        startActivity(new Intent(this, ChooseVoicerActivity.class));
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);

        finish();
    }

    @Override
    public void onBackPressed() {
        // Stops playback before releasing, so a running preview ends with the screen.
        if( null != mTts ){
            mTts.stopSpeaking();
            // 退出时释放连接
            mTts.destroy();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Choosing a voice or saving a file also closes this screen, without back.
        if (null != mTts) {
            mTts.destroy();
        }
        super.onDestroy();
    }

    private String getSavePath() {
        // Gives <external storage>/<app_name>. Both the preview file and the output folder sit
        // under it.
        return Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name);
    }
}
