/*
 * Static layout screen reached through startAction; its two buttons both route into MainActivity
 * and differ only in the integer passed to MainActivity.startAction.
 */
package com.dorbevik.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dorbevik.app.R;
import com.dorbevik.app.base.BaseActivity;

/*
 * 功能  :  拍卖提交成功
 */
public class OrderSuccessActivity extends BaseActivity
{

    public static void startAction(Context context)
    {
        Intent intent = new Intent(context, OrderSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_order_success;
    }

    @Override
    public void initPresenter()
    {

    }

    @Override
    public void initView()
    {

    }

    @OnClick({R.id.tv_main, R.id.tv_order})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_main:
                MainActivity.startAction(this, 0);
                break;
            // tv_order passes 1 and tv_main passes 0; any other view id falls through the switch
            // and does nothing.
            case R.id.tv_order:
                MainActivity.startAction(this, 1);
                break;
        }
    }
}
