/*
 * Binds each team entry to an item_home_team row with its header image, name, winning price,
 * payout and success rate. It also adds a nested horizontal list of five item_start cells. It uses
 * the same bean type as HomeAdapter but a different layout, with no flag or sold-out view.
 */
package com.dorbevik.app.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorbevik.app.R;
import com.dorbevik.app.bean.HomeBean;

import java.util.Arrays;
import java.util.List;

public class HomeTeamAdapter extends BaseQuickAdapter<HomeBean.ListTeamsBean, BaseViewHolder> {
    public HomeTeamAdapter(@Nullable List<HomeBean.ListTeamsBean> data) {
        super(R.layout.item_home_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.ListTeamsBean item) {
        Glide.with(mContext).load(item.getHeader()).into((ImageView) helper.getView(R.id.img_title));
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_entrust, item.getPriceWinBidding())
                .setText(R.id.tvTeamCompensate, "￥" + item.getPriceCompensateN() + "/" + item.getNTimes()+"次不中赔付")
                .setText(R.id.tvTeamSuccessful, item.getRate1() + "%");

        // As in HomeAdapter, each bind builds a fresh layout manager and StartAdapter, and the
        // five-element array only sets the cell count.
        RecyclerView rcvStart = helper.getView(R.id.rcv);
        rcvStart.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        String[] arr = new String[5];
        StartAdapter startAdapter = new StartAdapter(Arrays.asList(arr));
        rcvStart.setAdapter(startAdapter);
    }
}
