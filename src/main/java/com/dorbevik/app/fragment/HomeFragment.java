/*
 * Builds the home screen from a single home request: the JSON reply is parsed into a HomeBean that
 * feeds the marquee notice, the image banner, a three-column grid and a vertical team list. The
 * request runs once when the view is set up and again on every pull-to-refresh, and each
 * successful reply rebuilds both adapters from the new lists. Tapping an entry in either list
 * opens HomeDetailActivity with that entry's id. The two middle banner images open
 * DoubleTenderActivity and CompanyTenderActivity.
 */
package com.dorbevik.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbevik.app.R;
import com.dorbevik.app.activity.CompanyTenderActivity;
import com.dorbevik.app.activity.DoubleTenderActivity;
import com.dorbevik.app.activity.HomeDetailActivity;
import com.dorbevik.app.adapter.HomeGoodsAdapter;
import com.dorbevik.app.adapter.HomeTeamAdapter;
import com.dorbevik.app.base.BaseFragment;
import com.dorbevik.app.base.baserx.RxHelper;
import com.dorbevik.app.bean.HomeBean;
import com.dorbevik.app.http.HttpHelper;
import com.dorbevik.app.http.MySubscriber;
import com.dorbevik.app.tools.GlideImageLoader;
import com.dorbevik.app.view.MarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.mvPrompt)
    MarqueeView mvPrompt;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rcv_choiceness)
    RecyclerView rcvChoiceness;
    @BindView(R.id.rcv_team)
    RecyclerView rcvTeam;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.img_middle_banner1)
    ImageView imgMiddleBanner1;
    @BindView(R.id.img_middle_banner2)
    ImageView imgMiddleBanner2;

    String autoAction;
    String autoPhone;
    private HomeBean homeBean;
    /**
     * Each reply replaces these lists rather than filling them in place, and the adapters are then
     * created around the new lists.
     */
    private List<HomeBean.RemmanedTeamsBean> mGoodsBeans = new ArrayList<>();
    private List<HomeBean.ListTeamsBean> mTeamsBeans = new ArrayList<>();
    private HomeGoodsAdapter mHomeGoodsAdapter;
    private HomeTeamAdapter mHomeTeamAdapter;

    public static HomeFragment newInstance() {

        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    protected void initView() {
        // Loads right away, because the refresh listener set below only fires when the user pulls.
        listHomeInfo();
        // Only pull-down refresh is used, because the home data arrives in one response with no
        // paging.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {


                listHomeInfo();
            }
        });
    }


    @OnClick({R.id.img_middle_banner1, R.id.img_middle_banner2})
    public void onViewClicked(View view) {
        // Views without a matching case do nothing; only the two middle banners are bound to this
        // method.
        switch (view.getId()) {
            case R.id.img_middle_banner1:
                DoubleTenderActivity.startAction(getActivity());

                break;
            case R.id.img_middle_banner2:
                CompanyTenderActivity.startAction(getActivity());

                break;
        }
    }

    private void listHomeInfo() {
        // The reply goes through RxHelper.handleResult before reaching MySubscriber as a String.
        // An error ends the refresh animation as failed and leaves whatever was shown before.
        HttpHelper.getDefault().getHome().compose(RxHelper.handleResult()).subscribe(new MySubscriber<String>(getActivity()) {
            @Override
            protected void _onError(String code, String msg) {
                refresh.finishRefresh(false);
            }

            @Override
            protected void _onNext(String s) {
                homeBean = JSON.parseObject(s, HomeBean.class);
                mGoodsBeans = homeBean.getRemmanedTeams();
                mTeamsBeans = homeBean.getListTeams();
                showData();
            }

            @Override
            public void onComplete() {
                // Ends the refresh indicator on success, which also covers the first load started
                // from initView.
                refresh.finishRefresh();
            }
        });
    }

    private void showData() {
        // homeBean must already be set by _onNext, because every step below reads from it or from
        // the lists taken from it.
        mvPrompt.setContent(homeBean.getMarqueeNotice());
        setBanner();
        setGoodsAdapter();
        setTeamAdapter();

    }

    private void setBanner() {
        banner.setImages(homeBean.getBanners()).setImageLoader(new GlideImageLoader()).start();
    }

    private void setGoodsAdapter() {
        // Every reply sets a fresh adapter and layout manager, so a refresh replaces the grid
        // wholesale instead of notifying changes.
        mHomeGoodsAdapter = new HomeGoodsAdapter(mGoodsBeans);
        rcvChoiceness.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        rcvChoiceness.setAdapter(mHomeGoodsAdapter);
        mHomeGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
                // Concatenating with an empty string turns the id into a String extra, so
                // HomeDetailActivity must read "id" as a String.
                intent.putExtra("id", mHomeGoodsAdapter.getItem(position).getId() + "");
                startActivity(intent);
            }
        });
    }

    private void setTeamAdapter() {
        mHomeTeamAdapter = new HomeTeamAdapter(mTeamsBeans);
        rcvTeam.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvTeam.setAdapter(mHomeTeamAdapter);
        mHomeTeamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
                // Uses the same String "id" extra as the grid, taken from the team entry at the
                // tapped position.
                intent.putExtra("id", mHomeTeamAdapter.getItem(position).getId() + "");
                startActivity(intent);
            }
        });
    }
}
