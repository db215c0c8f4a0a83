/*
 * Shows the stored history records in a vertical list. initView reads every HistoryBean row
 * through the application's DAO session and hides the empty-state image when there is at least one
 * row. It then hands the rows to a HistoryAdapter on the RecyclerView, and the back image returns
 * to the previous screen.
 */
package com.lanrilia.voice2text.ui.second;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.lanrilia.voice2text.R;
import com.lanrilia.voice2text.bean.HistoryBean;
import com.lanrilia.voice2text.global.MyApplication;
import com.lanrilia.voice2text.ui.main.adapter.HistoryAdapter;
import com.lanrilia.voice2text.utils.StatusBarUtil;

import java.util.List;

public class HistoryActivity extends BaseActivity {
    @BindView(R.id.rv_history)
    RecyclerView history;
    @BindView(R.id.empty)
    ImageView empty;


    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        MyApplication myApplication = (MyApplication) getApplication();
        // The whole table is loaded once; nothing in this class reloads it, so rows added while
        // the screen is open do not appear.
        List<HistoryBean> historyBeans = myApplication.getDaoSession().loadAll(HistoryBean.class);
        // With zero rows the empty image is left as the layout sets it.
        if (historyBeans.size() > 0) {
            empty.setVisibility(View.GONE);
        }
        HistoryAdapter adapter = new HistoryAdapter(this, historyBeans);

        history.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        history.setLayoutManager(linearLayoutManager);

    }


    @OnClick({R.id.imageView8})
    public void historyBack() {
        onBackPressed();
    }

}
