/*
 * Base for activities that are generic in a presenter type and a model type. onCreate registers
 * the activity, sets window flags, inflates the layout from getLayoutId and binds views. It then
 * obtains the presenter and model through TUtil and calls initPresenter and initView in that
 * order. onDestroy releases the presenter and disposes the shared CompositeDisposable.
 */
package com.dorbevik.app.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.ButterKnife;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends
        AppCompatActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    /**
     * Subscriptions added here are cancelled together in onDestroy.
     */
    public CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView because requestWindowFeature fails once content has been
        // added.
        doBeforeSetcontentView();
        setContentView(getLayoutId());
        // Binding comes after setContentView so that the annotated views exist.
        ButterKnife.bind(this);
        this.mContext = this;
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);

        // The presenter's context is set only when a presenter was obtained. initPresenter then
        // runs with the presenter and model already assigned.
        if (this.mPresenter != null) {
            this.mPresenter.mContext = this;
        }
        this.initPresenter();
        this.initView();

    }

    public void doBeforeSetcontentView() {
        AppManager.getAppManager().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initImmersionBar();
    }

    protected void initImmersionBar() {
    }

    public int getResColor(@ColorRes int res) {
        return ContextCompat.getColor(getApplicationContext(), res);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    public abstract void initPresenter();

    public abstract void initView();

    public abstract int getLayoutId() ;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }

        if (mDisposables != null && !mDisposables.isDisposed()) {
            mDisposables.dispose();
        }
    }
}
