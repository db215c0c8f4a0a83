/*
 * Shows the text from the "result" extra in an editable field and offers three actions: copy it to
 * the clipboard, share it as plain text, or go back.
 */
package com.lanrilia.voice2text.ui.second;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.utils.StatusBarUtil;

import gdut.bsx.share2.Share2;

public class TextResultActivity extends BaseActivity {
    @BindView(R.id.text_result)
    EditText text_result;
    @BindView(R.id.textView7)
    TextView copy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_result;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

        StatusBarUtil.setStatusBarMode(this, true, R.color.white);

        // The field can be edited, but copy and share both read the extra again, so edits are
        // neither copied nor shared.
        text_result.setText(getIntent().getStringExtra("result"));

    }

    @OnClick(R.id.textView7)
    public void copyResult() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        //将文本内容放到系统剪贴板里。
        cmb.setPrimaryClip(ClipData.newPlainText("Label", getIntent().getStringExtra("result")));
        ToastUtils.showShort("已复制到粘贴板");
    }

    @OnClick(R.id.share)
    public void shareResult() {
        // The chooser title is the app name followed by the word for result.
        new Share2.Builder(this)
                .setContentType("text/plain")//设置分享内容的类型
                .setTextContent(getIntent().getStringExtra("result"))
                .setTitle(getString(R.string.app_name) + "结果")
                .build()
                .shareBySystem();
    }

    @OnClick(R.id.imageView8)
    public void back(){
        // Goes through onBackPressed so this button behaves like the system back key.
        onBackPressed();
    }
}
