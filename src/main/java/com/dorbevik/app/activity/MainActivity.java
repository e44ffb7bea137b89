package com.dorbevik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.dorbevik.app.R;
import com.dorbevik.app.base.BaseActivity;
import com.dorbevik.app.bean.EventBean;
import com.dorbevik.app.fragment.HomeFragment;
import com.dorbevik.app.fragment.OrderFragment;
import com.dorbevik.app.tools.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The two tabs: home (0) and my orders (1).
 */
public class MainActivity extends BaseActivity {
    private static final String TAB_INDEX = "tab_index";
    private RadioGroup rgTab;
    private HomeFragment homeFragment;
    private OrderFragment orderFragment;

    public static void startAction(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(TAB_INDEX, index);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        rgTab = findViewById(R.id.rg_tab);
        homeFragment = HomeFragment.newInstance();
        orderFragment = new OrderFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, homeFragment).commit();
        findViewById(R.id.rb_home).setOnClickListener(v -> selectTab(0));
        findViewById(R.id.rb_order).setOnClickListener(v -> selectTab(1));
        findViewById(R.id.tv_more).setOnClickListener(v -> {
            Intent intent = new Intent(this, MoreActivity.class);
            intent.putExtra(MoreActivity.WEBVIEW_TITLE, SPUtils.getString("user_mobile", ""));
            startActivity(intent);
        });
        EventBus.getDefault().register(this);
        selectTab(getIntent().getIntExtra(TAB_INDEX, 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent.getIntExtra(TAB_INDEX, 0));
    }

    /**
     * The orders tab needs a token: without one, login opens with loginFlag "1" and home stays.
     * The order list is added on its first showing, so it loads only once it is wanted.
     */
    private void selectTab(int index) {
        if (index == 1 && TextUtils.isEmpty(SPUtils.getString("token", ""))) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("loginFlag", "1");
            startActivity(intent);
            index = 0;
        }
        rgTab.check(index == 1 ? R.id.rb_order : R.id.rb_home);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (index == 1) {
            if (!orderFragment.isAdded()) {
                transaction.add(R.id.fl_content, orderFragment);
            }
            transaction.hide(homeFragment).show(orderFragment);
        } else if (orderFragment.isAdded()) {
            transaction.hide(orderFragment).show(homeFragment);
        }
        // Events may arrive while this screen is stopped under another one.
        transaction.commitAllowingStateLoss();
    }

    /**
     * SELECT_ONE carries the tab to show; LOGIN, posted after a login begun from the orders tab,
     * shows the orders. Both are sticky and removed once handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventBean eventBean) {
        if ("SELECT_ONE".equals(eventBean.getKey())) {
            EventBus.getDefault().removeStickyEvent(eventBean);
            selectTab((Integer) eventBean.getValue());
        } else if ("LOGIN".equals(eventBean.getKey())) {
            EventBus.getDefault().removeStickyEvent(eventBean);
            selectTab(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
