/*
 * Lists the user's orders, mixing personal and company bid statuses in one RecyclerView. Each
 * onStart calls autoRefresh, which triggers the refresh listener and so getOrderList. A successful
 * reply becomes MultipleBean rows, personal entries first and company ones after, which go to the
 * OrderAdapter that initView created beforehand. With no rows the adapter shows an empty view
 * whose button posts a sticky event, and tapping an avatar opens ImageIndexActivity with that
 * bid's URL.
 */
package com.dorbevik.app.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbevik.app.R;
import com.dorbevik.app.activity.ImageIndexActivity;
import com.dorbevik.app.adapter.OrderAdapter;
import com.dorbevik.app.base.BaseFragment;
import com.dorbevik.app.base.baserx.RxHelper;
import com.dorbevik.app.bean.EventBean;
import com.dorbevik.app.bean.MultipleBean;
import com.dorbevik.app.bean.OrderBean;
import com.dorbevik.app.http.HttpHelper;
import com.dorbevik.app.http.MySubscriber;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单列表
 */
public class OrderFragment extends BaseFragment {
    @BindView(R.id.orderRv)
    RecyclerView orderRv;
    /**
     * Shared with orderAdapter, which setAdapter builds around this same list.
     */
    private List<MultipleBean> mMultipleBeanList = new ArrayList<>();
    private OrderAdapter orderAdapter;
    @BindView(R.id.orderRefreshLayout)
    SmartRefreshLayout orderRefreshLayout;
    private OrderBean orderBean;
    boolean isImageFitToScreen = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_question;
    }

    @Override
    public void initPresenter() {

    }

    private void getOrderList() {
        // The subscriber also receives mActivity.mDisposables. A failure ends the refresh as
        // failed and keeps the rows already shown.
        HttpHelper.getDefault().getMyorder().compose(RxHelper.handleResult()).subscribe(new MySubscriber<String>(getActivity(), mActivity.mDisposables) {
            @Override
            protected void _onError(String code, String msg) {
                orderRefreshLayout.finishRefresh(false);
            }

            @Override
            protected void _onNext(String s) {
                orderBean = JSON.parseObject(s, OrderBean.class);
                // Cleared only once the new orders are here, so a failed reload keeps the rows the
                // adapter shows; this same list is the one handed to the adapter.
                mMultipleBeanList.clear();
                // Each personal bid becomes a TYPE1 row and each company bid a TYPE2 row; the item
                // type later decides which bean class the avatar click casts to.
                for (OrderBean.PersonalBidStatusBean personalBidStatus : orderBean.getPersonalBidStatus()) {
                    mMultipleBeanList.add(new MultipleBean(MultipleBean.TYPE1, personalBidStatus));
                }
                for (OrderBean.CompanyBidStatusBean companyBidStatusBean : orderBean.getCompanyBidStatus()) {
                    mMultipleBeanList.add(new MultipleBean(MultipleBean.TYPE2, companyBidStatusBean));
                }
                // Hands over the same list object the adapter already holds.
                orderAdapter.setNewData(mMultipleBeanList);
            }

            @Override
            public void onComplete() {
                orderRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void initView() {
        orderRefreshLayout.setEnableLoadMore(false);
        orderRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getOrderList();
            }
        });
        // Runs in initView, before onStart's autoRefresh, so orderAdapter exists by the time a
        // reply reaches _onNext.
        setAdapter();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Reloads every time the fragment starts, including on return from another screen, by
        // driving the listener set in initView.
        orderRefreshLayout.autoRefresh();
    }

    private void setAdapter() {
        LinearLayoutManager orderManager = new LinearLayoutManager(getActivity());
        orderManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRv.setLayoutManager(orderManager);

        //无订单时的视图
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_order_no, (ViewGroup) getActivity().getWindow().getDecorView(), false);
        TextView tvToHome = view.findViewById(R.id.tv_to_home);
        tvToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted sticky, so a subscriber that registers after this click still receives
                // the SELECT_ONE event with value 0.
                EventBus.getDefault().postSticky(new EventBean("SELECT_ONE", 0));
            }
        });
        orderAdapter = new OrderAdapter(mMultipleBeanList);
        orderRv.setAdapter(orderAdapter);
        orderAdapter.setEmptyView(view);
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Only avatar clicks are handled, and any row that is not TYPE1 is treated as a
                // company bid.
                if (view.getId() == R.id.ivUserAvatar) {
                    if (orderAdapter.getItem(position).getItemType() == MultipleBean.TYPE1) {
                        ImageIndexActivity.startAction(getActivity(), ((OrderBean.PersonalBidStatusBean) orderAdapter.getItem(position).getBodyBean()).getBidUrl());
                    } else {
                        ImageIndexActivity.startAction(getActivity(), ((OrderBean.CompanyBidStatusBean) orderAdapter.getItem(position).getBodyBean()).getBidUrl());

                    }
                }

            }
        });
    }

}
