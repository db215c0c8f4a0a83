/*
 * Records microphone audio and streams it over a websocket to a real-time transcription service,
 * appending the recognised text to an editable field. A tap on the record button passes a
 * trial/membership gate, then startRec either opens a new signed connection and starts the
 * recorder, or stops a running recording. The recorder's status listener sends each PCM chunk
 * through the shared manager and, when recording stops, disconnects and marks the trial as used
 * for non-members. The recording length cap, maxTime, is chosen in onStart from membership.
 * toResult saves non-empty text to history and opens the result screen.
 */
package com.lanrilia.voice2text.ui.second;

import android.app.Service;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.bean.HistoryBean;
import com.lanrilia.voice2text.global.MyApplication;
import com.lanrilia.voice2text.ui.main.activity.MemberCenterActivity;
import com.lanrilia.voice2text.utils.EncryptUtil;
import com.lanrilia.voice2text.utils.StatusBarUtil;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.zhangke.websocket.SimpleListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;
import com.zhangke.websocket.response.ErrorResponse;

import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import jaygoo.widget.wlv.WaveLineView;

import tech.oom.idealrecorder.IdealRecorder;
import tech.oom.idealrecorder.StatusListener;

/**
 * des:输入页面
 **/
public class VoiceToTextActivity extends BaseActivity {
    /**
     * Used only by getHandShakeParams to sign the connection; the signed query string is appended
     * to BASE_URL.
     */
    private static final String APPID = "YOUR_APP_ID";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    private static final String BASE_URL = "ws://rtasr.xfyun.cn/v1/ws";
    private static final String HOST = "rtasr.xfyun.cn/v1/ws";
    /**
     * Arrival time of the last websocket message, compared in onMessage.
     */
    private long curTs;
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd HH:mm");
    @BindView(R.id.waveview)
    WaveLineView waveLineView;
    IdealRecorder idealRecorder;
    WebSocketManager manager;
    /**
     * True while a session is running; set in startRec and cleared both there and in
     * onStopRecording.
     */
    private boolean recFlag;
    WebSocketSetting setting;
    @BindView(R.id.text_result)
    EditText text_result;
    /**
     * Static and assigned in initView; taps and each kind of teardown give a 30 ms buzz through
     * it.
     */
    static Vibrator vibrator = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_voicetotext;
    }

    @Override
    public void initPresenter() {

    }

    //生成握手参数
    public static String getHandShakeParams(String appId, String secretKey) {
        // ts is in whole seconds, e.g. 1700000000123 ms gives "1700000000". It is taken anew for
        // each connection, when startRec builds the URL.
        String ts = System.currentTimeMillis() / 1000 + "";
        // Stays empty if hashing fails; any exception makes the method return "", so the connect
        // URL is then BASE_URL with no query.
        String signa = "";
        try {
            // The signature is HMAC-SHA1, keyed with secretKey, over the MD5 of appId followed by
            // ts; it is URL-encoded because it goes into a query string.
            signa = EncryptUtil.HmacSHA1Encrypt(EncryptUtil.MD5(appId + ts), secretKey);
            return "?appid=" + appId + "&ts=" + ts + "&signa=" + URLEncoder.encode(signa, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 提取转写结果，我只提取了ws内容
    public static String getContent(String message) {
        StringBuffer resultBuilder = new StringBuffer();
        try {
            // Expects the payload under cn.st. A missing key or unparsable text throws, and the
            // catch then returns the raw message, which is null when message is null.
            JSONObject jsonObject = JSON.parseObject(message)
                    .getJSONObject("cn")
                    .getJSONObject("st");
            String type = String.valueOf(jsonObject.get("type"));
            // Comparing the string form matches both a numeric 0 and a string "0"; any other type
            // yields an empty string.
            if (type.equals("0")) {
                JSONArray rtArr = jsonObject.getJSONArray("rt");
                // Words are joined in order from rt[].ws[].cw[].w, e.g. two ws entries whose cw
                // words are "你" and "好" give "你好".
                for (int i = 0; i < rtArr.size(); i++) {
                    JSONArray wsArr = rtArr.getJSONObject(i).getJSONArray("ws");
                    for (int j = 0; j < wsArr.size(); j++) {
                        JSONArray cwArr = wsArr.getJSONObject(j).getJSONArray("cw");
                        for (int k = 0; k < cwArr.size(); k++) {
                            resultBuilder.append(cwArr.getJSONObject(k).getString("w"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            return message;
        }
        return resultBuilder.toString();
    }

    @Override
    public void initView() {
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        // Keeps the display on so it does not sleep while the user talks and the screen shows no
        // touch input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        recFlag = false;
        setting = new WebSocketSetting();
        // One setting object is kept for the activity's life; startRec replaces its URL before
        // each connection.
        setting.setConnectTimeout(60 * 1000); //连接超时时间
    }

    @OnClick(R.id.start_rec)
    public void recButton() {
        vibrator.vibrate(30);
        // Until the "isTrialed" flag is stored as true, recording starts without a membership
        // check; onStopRecording sets that flag for non-members.
        if (!SPUtils.getSharedBooleanData(this, "isTrialed")) {
            ToastUtils.showShort("开始试用");
            startRec();
        } else {
            if (MyApplication.checkMember(VoiceToTextActivity.this)) {
                startRec();
            } else {
                MessageDialog.show("提示", "试用已结束，开通会员即可使用", "确定").setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog baseDialog, View v) {
                        startActivity(new Intent(VoiceToTextActivity.this, MemberCenterActivity.class));
                        finish();
                        return false;
                    }
                });
            }
        }
    }

    //开始/停止录音
    private void startRec() {
        // Each start builds a new manager from the same setting, with handshake parameters signed
        // for this start.
        if (!recFlag) {
            //连接地址
            setting.setConnectUrl(BASE_URL + getHandShakeParams(APPID, SECRET_KEY));
            // A new manager is made for each start and stored in the field that the recorder
            // callbacks and teardown methods use.
            manager = WebSocketHandler.init(setting);
            manager.addListener(new SimpleListener() {
                @Override
                public void onConnected() {
                    ToastUtils.showShort("转写服务连接成功");
                }

                @Override
                public void onConnectFailed(Throwable e) {
                    ToastUtils.showShort("转写服务连接失败");
                    e.printStackTrace();
                    vibrator.vibrate(30);
                }

                @Override
                public void onDisconnect() {
                    // When the connection drops, recording and animation stop too, since the audio
                    // chunks would have nowhere to go.
                    if (idealRecorder != null) {
                        idealRecorder.stop();
                    }
                    if (waveLineView != null) {
                        waveLineView.stopAnim();
                    }
                    ToastUtils.showShort("转写服务已断开");
                    vibrator.vibrate(30);
                }

                @Override
                public <T> void onMessage(ByteBuffer bytes, T data) {
                    super.onMessage(bytes, data);

                }

                @Override
                public <T> void onMessage(String message, T data) {
                    // A message arriving less than 40 ms after the last one is only noted. Every
                    // message is handled, result messages included.
                    if (System.currentTimeMillis() - curTs < 40) {
                        System.out.println("速度过快");
                    }
                    curTs = System.currentTimeMillis();

                    // Messages are told apart by "action": "started" logs the session id, "result"
                    // appends text, and "error" is only logged.
                    JSONObject result = JSON.parseObject(message);
                    String action = result.getString("action");
                    if (Objects.equals("started", action)) {
                        // 握手成功

                        System.out.println(sdf.format(new Date())
                                + "\t" + "握手成功！sid: "
                                + result.getString("sid"));
                    } else if (Objects.equals("result", action)) {
                        // 转写结果
                        System.out.println(sdf.format(new Date()) + "\tresult: "
                              + getContent(result.getString("data")));
                        // getContent returns null only when "data" is absent, so this check skips
                        // such messages instead of appending.
                        if (VoiceToTextActivity.getContent(result.getString("data")) != null) {
                            if (text_result != null) {
                                text_result.append(VoiceToTextActivity.getContent(result.getString("data")));
                            }
                        }
                    } else if (Objects.equals("error", action)) {
                        // 连接发生错误
                        System.out.println("Error: " + message);
                    }
                }

                @Override
                public void onSendDataError(ErrorResponse errorResponse) {
                    ToastUtils.showShort(errorResponse.getDescription());
                }
            });
            // The manager is created and started before the recorder starts, so it is already
            // assigned when the first chunk reaches onRecordDataOnWorkerThread.
            manager.start();

            idealRecorder = IdealRecorder.getInstance();
            // 16 kHz mono 16-bit PCM from the microphone; the bytes sent are these raw samples.
            idealRecorder.setRecordConfig(new IdealRecorder.RecordConfig(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
            idealRecorder.setVolumeInterval(200);
            idealRecorder.setStatusListener(statusListener);
            // maxTime was set in onStart: 15000 for non-members, 1000 × 60 × 60 = 3,600,000 for
            // members.
            idealRecorder.setMaxRecordTime(maxTime);
            idealRecorder.start();
            recFlag = true;
        } else {
            // This branch only stops the recorder; the disconnect happens in onStopRecording.
            if (idealRecorder != null) {
                idealRecorder.stop();
            }
            recFlag = false;
        }
    }

    /**
     * Recording caps handed to setMaxRecordTime; which one applies is decided in onStart.
     */
    private final long unpayed = 15000;
    private final long payed = 1000 * 60 * 60;
    private long maxTime = 0;

    @OnClick(R.id.imageView8)
    public void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (idealRecorder != null) {
            idealRecorder.stop();
        }
        // Leaving the screen ends the session: recorder, animation and connection are all stopped.
        waveLineView.stopAnim();
        if (manager != null) {
            manager.disConnect();
        }
        vibrator.vibrate(30);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (idealRecorder != null) {
            idealRecorder.stop();
        }
        // Same teardown as onBackPressed, so a session never continues while the activity is
        // paused.
        waveLineView.stopAnim();
        if (manager != null) {
            manager.disConnect();
        }
        vibrator.vibrate(30);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Membership is checked each time the activity starts, and the cap for the next recording
        // is set from it.
        if (MyApplication.checkMember(this)) {
            maxTime = payed;
        } else {
            maxTime = unpayed;
        }
    }

    @OnClick(R.id.finish)
    public void toResult() {
        if (text_result.getText() != null) {
            // Only non-empty text is stored as a history entry, dated with sdf.
            if (!text_result.getText().toString().isEmpty() && !text_result.getText().toString().equals("")) {
                HistoryBean historyBean = new HistoryBean();
                historyBean.setDate(sdf.format(System.currentTimeMillis()));
                historyBean.setText(text_result.getText().toString());
                ((MyApplication) getApplication()).getDaoSession().insert(historyBean);
            }
        }
        // The result screen opens even when nothing was saved, with the current text, possibly
        // empty, under "result".
        startActivity(new Intent(VoiceToTextActivity.this, TextResultActivity.class)
                .putExtra("result", text_result.getText().toString()));
    }

    //录音状态回调
    private final StatusListener statusListener = new StatusListener() {
        @Override
        public void onStartRecording() {
            waveLineView.startAnim();
        }

        @Override
        public void onRecordData(short[] data, int length) {

        }

        //录音数据
        @Override
        public void onRecordDataOnWorkerThread(short[] data, int length) {
            // Called on the recorder's worker thread; each chunk is sent as binary PCM through the
            // current manager.
            manager.send(shortArr2byteArr(data, length));
        }


        private byte[] shortArr2byteArr(short[] shortArr, int shortArrLen) {
            byte[] b = new byte[shortArrLen * 2];
            // Each sample becomes two bytes, low byte first, e.g. 0x1234 is written as 0x34 then
            // 0x12; 1280 samples give 2560 bytes.
            ShortBuffer shortBuffer = ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
            // Only the first shortArrLen samples are read; the recorder's buffer may hold more.
            shortBuffer.put(shortArr, 0, shortArrLen);
            return b;
        }

        @Override
        public void onRecordedAllData(byte[] data) {
            super.onRecordedAllData(data);
        }

        //录音实时音量
        @Override
        public void onVoiceVolume(int volume) {
            // Shifts and scales the level for the wave view, e.g. 60 gives 100, 40 gives 0 and 30
            // gives -50.
            waveLineView.setVolume((volume - 40) * 5);
        }

        @Override
        public void onRecordError(int code, String errorMsg) {
            ToastUtils.showShort("录音错误");
            // A recorder error also closes the connection, since no more audio will be sent.
            waveLineView.stopAnim();
            if (manager != null) {
                manager.disConnect();
            }
            vibrator.vibrate(30);
        }

        //录音暂停回调
        @Override
        public void onStopRecording() {
            // However the recording stopped, the next tap starts a new one.
            recFlag = false;
            waveLineView.stopAnim();
            if (manager != null) {
                manager.disConnect();
            }
            ToastUtils.showShort("转写暂停");
            // For non-members, the end of any recording marks the trial used and offers the member
            // screen; the next tap in recButton then needs membership.
            if (!MyApplication.checkMember(VoiceToTextActivity.this)) {
                SPUtils.setSharedBooleanData(VoiceToTextActivity.this, "isTrialed", true);
                MessageDialog.show("提示", "试用已结束，开通会员即可使用", "确定").setOkButtonClickListener(new OnDialogButtonClickListener<MessageDialog>() {
                    @Override
                    public boolean onClick(MessageDialog baseDialog, View v) {
                        startActivity(new Intent(VoiceToTextActivity.this, MemberCenterActivity.class));
                        finish();
                        return false;
                    }
                });
            }
        }
    };

}
