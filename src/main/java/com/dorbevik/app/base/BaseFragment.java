/*
 * Gives each subclass one setup path in onCreateView, with rootView and mActivity set before its
 * hooks run.
 */
package com.dorbevik.app.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base tab or page. It inflates the layout, binds its views, then runs initPresenter and initView.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    public BaseActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the returned view is handed back for the fragment to
        // use.
        rootView = inflater.inflate(getLayoutResource(), container, false);
        // Casts the host, so a fragment placed in an activity that is not a BaseActivity throws
        // ClassCastException here.
        mActivity = (BaseActivity) getActivity();
        // Binding comes before initPresenter and initView, so both can use the bound fields.
        ButterKnife.bind(this, rootView);
        initPresenter();
        initView();
        return rootView;
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();
}
