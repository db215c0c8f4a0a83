/*
 * Runs a three-tab bottom menu whose tabs swap fragments inside fl_root, and uses HomePresenter to
 * check for an update and to report install details. initView sends both requests and then shows
 * the home tab. The presenter calls back into returnAppUpdateInfo, which either shows the home tab
 * again or opens SplashActivity with the update data. Every tab switch goes through
 * changeFunctionFragment, which reuses fragments by tag and records the visible one in
 * mCurrentFragment. Each tab handler resets all icons through setIcon before highlighting its own,
 * and findFlag records whether the second tab is showing.
 */
package com.lanrilia.voice2text.ui.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.bean.BaseBean;
import com.lanrilia.voice2text.bean.BaseDataBean;
import com.lanrilia.voice2text.bean.DataBean;
import com.lanrilia.voice2text.global.AppConstant;
import com.lanrilia.voice2text.global.MyApplication;
import com.lanrilia.voice2text.ui.main.contract.HomeContract;
import com.lanrilia.voice2text.ui.main.fragment.FindFragment;
import com.lanrilia.voice2text.ui.main.fragment.HomeFragment;
import com.lanrilia.voice2text.ui.main.fragment.MineFragment;
import com.lanrilia.voice2text.ui.main.model.HomeModel;
import com.lanrilia.voice2text.ui.main.presenter.HomePresenter;
import com.lanrilia.voice2text.utils.DeviceIdUtil;
import com.blankj.utilcode.util.EncryptUtils;
import com.lanrilia.voice2text.utils.PreferenceUtils;
import com.lanrilia.voice2text.utils.StatusBarUtil;
import com.lanrilia.voice2text.utils.VersionUtils;

import java.util.HashMap;

public class MainActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {

    @BindView(R.id.iv_main_menu_one)
    ImageView ivOne;
    @BindView(R.id.tv_main_menu_one)
    TextView tvOne;
    @BindView(R.id.rl_main_menu_one)
    RelativeLayout rlOne;

    @BindView(R.id.iv_main_menu_two)
    ImageView ivTwo;
    @BindView(R.id.rl_main_menu_two)
    RelativeLayout rlTwo;

    @BindView(R.id.iv_main_menu_four)
    ImageView ivFour;
    @BindView(R.id.tv_main_menu_four)
    TextView tvFour;
    @BindView(R.id.rl_main_menu_four)
    RelativeLayout rlFour;
    @BindView(R.id.fl_root)
    FrameLayout flRoot;

    /**
     * Fragment now visible in fl_root. It stays null until the first switch and is compared with
     * equals so that re-selecting the current tab does nothing.
     */
    private Fragment mCurrentFragment;
    /**
     * True only while the second tab is showing; every other tab handler clears it, so the next
     * tap on the second tab opens it instead of going home.
     */
    private boolean findFlag;
    private Dialog dialogPrivate,dialogNoPrivate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        // Connects this activity as the view and mModel as the model of the presenter that
        // checkUpdate and initView call.
        mPresenter.setVM(this, mModel);
    }

    /**
     * The reply arrives in returnAppUpdateInfo. The channel may be null or the text "null" (see
     * getChannelName).
     */
    private void checkUpdate() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("appCode", AppConstant.APP_CODE);
        hashMap.put("channelAbbreviation", getChannelName());
        mPresenter.getAppUpdateInfo(hashMap);
    }

    /**
     * Reads UMENG_CHANNEL from the application meta-data. It returns null when the meta-data
     * bundle is absent or the lookup throws. When the bundle exists but lacks the key,
     * String.valueOf(Object) turns the null into the four-letter string "null".
     */
    public String getChannelName() {
        String channelName = null;
        try {
            PackageManager packageManager = MainActivity.this.getApplicationContext().getPackageManager();
            if (packageManager != null) {

                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(MainActivity.this.getApplicationContext().getPackageName(),
                        PackageManager.GET_META_DATA);

                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = String.valueOf(applicationInfo.metaData.get("UMENG_CHANNEL"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;

    }

    @Override
    public void returnAppUpdateInfo(BaseDataBean baseDataBean) throws PackageManager.NameNotFoundException {
        // Replies with any code other than "200" are ignored, so no tab change happens from them.
        if (baseDataBean.getCode().equals("200")) {
            DataBean appUpdateInfo = baseDataBean.getData();
            // The installed versionName is compared with the server's appVersionName below.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            String appDownloadUrl = appUpdateInfo.getAppDownloadUrl();
            // A state of 0 or -1, or an empty download URL, means no update is offered and the
            // home tab is shown, with its icon. Any other state opens SplashActivity with the
            // update info, unless AppConstant.updateCancel is set.
            int versionState = VersionUtils.compareVersion(appUpdateInfo.getAppVersionName(), versionName);
            if (versionState == 0 || versionState == -1 || appDownloadUrl.equals("")) {
                change_One();

            } else {
                if (!AppConstant.updateCancel) {
                    ToastUitl.showShort("已有新版本，请更新");
                    Intent intent = new Intent(this, SplashActivity.class);
                    // putExtra only accepts objects through its Serializable or Parcelable
                    // overloads, so DataBean must be one of these for this call to compile.
                    intent.putExtra("update", appUpdateInfo);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void returnQuestionInfo(BaseDataBean questionData) {

    }

    @Override
    public void initView() {
        // The update request goes out first. If its reply later calls change_One, nothing changes,
        // because changeFunctionFragment returns when the home fragment is already current.
        checkUpdate();
        findFlag = false;
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null) {
                // An early return here also skips the tab setup at the end of this method.
                return;
            }
            // If metaData is null or any call throws, the empty catch swallows it. The report is
            // then skipped, but the home tab is still set up below.
            String channel = appInfo.metaData.getString("UMENG_CHANNEL");
            if (channel != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("appCode", AppConstant.APP_CODE);
                map.put("channelAbbreviation", channel);
                map.put("advertisingAbbreviation", "chuanshanjia");
                map.put("appVersionCode", AppUtils.getAppVersionCode());
                map.put("versionName", AppUtils.getAppVersionName());
                map.put("deviceUniqueCode", DeviceIdUtil.getDeviceId(this));
                // The phone number is added only when a username is stored. The two values are
                // read from different preference helpers.
                if (!PreferenceUtils.getString(MyApplication.getAppContext(), "username", "").equals(""))
                    map.put("phonenumber", SPUtils.getSharedStringData(this, "phonenumber"));
                mPresenter.putApplicationInfo(map);
            }

        } catch (Exception e) {
        }
        // change_One calls selectOneIcon again, so the home icon is set twice; this is harmless.
        selectOneIcon();
        change_One();

    }

    /**
     * Returns the lower-cased MD5 hex of pid, which is always 32 characters. An empty pid instead
     * returns two spaces, even though its hash is computed first.
     */
    public static String getToken(String pid) {
        String md5Token = EncryptUtils.encryptMD5ToString(pid);
        if (pid.equals("")) return "  ";
        return md5Token.toLowerCase();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Each dialog is cancelled and cleared before super.onDestroy, so none outlives the
        // activity's window.
        if (dialogPrivate != null) {
            dialogPrivate.cancel();
            dialogPrivate = null;
        }
        if (dialogNoPrivate != null) {
            dialogNoPrivate.cancel();
            dialogNoPrivate = null;
        }
        super.onDestroy();
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void returnApplicationInfo(BaseBean baseBean) {
        // A success is only printed to standard output. Other codes are silently ignored.
        if (baseBean.getCode().equals("200")) {
            System.out.println(baseBean.getCode());
        }
    }


    /**
     * Shows the home tab with a translucent status bar. The other tabs use a light status bar
     * instead. This is both a click handler and the default tab used by initView and
     * returnAppUpdateInfo.
     */
    @OnClick(R.id.rl_main_menu_one)
    public void change_One() {
        findFlag = false;
        changeFunctionFragment(HomeFragment.TAG, R.id.fl_root);
        StatusBarUtil.setTranslucentStatus(MainActivity.this);

        selectOneIcon();
    }


    @OnClick(R.id.rl_main_menu_two)
    public void change_Sec() {
        // The second tab toggles: the first tap opens FindFragment, and a tap while it is showing
        // goes back home.
        if (!findFlag) {
            changeFunctionFragment(FindFragment.TAG, R.id.fl_root);
            StatusBarUtil.setLightStatusBar(MainActivity.this, true);
            selectTwoIcon();
            findFlag = true;
        } else {
            change_One();
            findFlag = false;
        }

    }


    @OnClick(R.id.rl_main_menu_four)
    public void change_Four() {
        findFlag = false;
        changeFunctionFragment(MineFragment.TAG, R.id.fl_root);
        selectFourIcon();
        StatusBarUtil.setLightStatusBar(MainActivity.this, true);

    }

    /**
     * 选择首页图标
     */
    private void selectOneIcon() {
        setIcon();
        ivOne.setImageResource(R.drawable.vector_drawable_voice2text_svg22);
        tvOne.setTextColor(Color.parseColor("#5360FF"));
    }

    /**
     * 选择发现页图标
     */
    private void selectTwoIcon() {
        // Only the image changes, because the second tab has no bound text label to recolour.
        setIcon();
        ivTwo.setImageResource(R.mipmap.voice2text_5108);
    }

    /**
     * 选择个人页图标
     */

    private void selectFourIcon() {
        setIcon();
        ivFour.setImageResource(R.drawable.vector_drawable_voice2text_svg21);
        tvFour.setTextColor(Color.parseColor("#5360FF"));
    }

    /**
     * 重置所有图标为未选中状态
     */
    private void setIcon() {
        // Puts the three icons and the two labels into their unselected look. Each select method
        // calls this first, so only one tab ever looks active.
        ivOne.setImageDrawable(getDrawable(R.drawable.vector_drawable_voice2text_svg23));
        ivTwo.setImageDrawable(getDrawable(R.drawable.vector_drawable_voice2text_svg20));
        ivFour.setImageDrawable(getDrawable(R.drawable.vector_drawable_voice2text_svg24));
        tvOne.setTextColor(Color.parseColor("#262626"));
        tvFour.setTextColor(Color.parseColor("#262626"));
    }

    /**
     * Shows the fragment for tag in containId, hiding the current one. Fragments are only hidden,
     * never removed or replaced, so each tab keeps its state across switches.
     */
    public void changeFunctionFragment(String tag, int containId) {
        // A finishing activity gets no new transaction.
        if (isFinishing())
            return;

        // Fragments are added under their tag, so a lookup by tag reuses the existing instance.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getFragmentByTag(tag);
        }

        // fragment is never null here, because getFragmentByTag always returns a new instance.
        if (fragment.equals(mCurrentFragment)) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //如果没有被add
        if (!fragment.isAdded()) {
            if (mCurrentFragment != null) {
                //隐藏fragment
                fragmentTransaction.hide(mCurrentFragment);
            }
            //添加fragment
            fragmentTransaction.add(containId, fragment, tag);
        } else {
            //显示 隐藏
            fragmentTransaction.hide(mCurrentFragment).show(fragment);
        }
        // The current-fragment field is updated before the commit, so a quick second call already
        // compares against the new fragment.
        mCurrentFragment = fragment;
        // The update reply may switch the tab after the screen went to the background, when its
        // state is already saved.
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
    }

    /**
     * Any tag other than the home or mine tag, including an unknown one, yields a FindFragment.
     */
    private Fragment getFragmentByTag(String tag) {
        Fragment fragment = null;
        if (HomeFragment.TAG.equals(tag)) {
            fragment = new HomeFragment();
        } else if (MineFragment.TAG.equals(tag)) {
            fragment = new MineFragment();
        } else {
            fragment = new FindFragment();
        }
        return fragment;
    }

    //按返回键时将应用退到后台
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the whole task to the background instead of finishing, so this
        // activity and its fragments stay alive. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
