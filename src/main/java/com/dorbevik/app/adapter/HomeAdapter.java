/*
 * Binds each team entry to an item_home row. The cover and an optional flag image load through
 * Glide, and text fields show the type, name, prices, payout and rate. A sold-out overlay follows
 * the remaining count, and a nested horizontal list shows five empty item_start cells.
 */
package com.dorbevik.app.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorbevik.app.R;
import com.dorbevik.app.bean.HomeBean;

import java.util.Arrays;
import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeBean.ListTeamsBean, BaseViewHolder> {

    public HomeAdapter(@Nullable List<HomeBean.ListTeamsBean> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.ListTeamsBean item) {
        ImageView ivTeamCover =  helper.getView(R.id.ivTeamCover);
        ImageView imgFlag = helper.getView(R.id.img_flag);
        // The flag image is loaded only when an icon URL is present; a recycled row drops the
        // flag of the team it showed before.
        if (!TextUtils.isEmpty(item.getFlagIcon())) {
            Glide.with(mContext).load(item.getFlagIcon()).into(imgFlag);
        } else {
            Glide.clear(imgFlag);
        }
        Glide.with(mContext).load(item.getHeader()).placeholder(R.mipmap.icon_default_rectangle).into(ivTeamCover);
        // Prepending an empty string turns the winning price into a String, so the text overload
        // of setText is used. The payout line reads amount/times followed by a fixed suffix.
        helper.setText(R.id.ctvTeamType, item.getTeamType())
                .setText(R.id.tvTeamName, item.getName())
                .setText(R.id.tvTeamPrice, "" + item.getPriceWinBidding())
                .setText(R.id.tvTeamCompensate, "￥" + item.getPriceCompensateN() + "/" + item.getNTimes()+"次不中赔付")
                .setText(R.id.tvTeamSuccessful, item.getRate1() + "%");
        //竞标名额是否用完
        ImageView ivLeft = helper.getView(R.id.iv_soldout);
        // A zero remaining count shows the sold-out image. Both branches set visibility because
        // the row view is reused for other teams.
        if (item.getLeft() == 0) {
            ivLeft.setVisibility(View.VISIBLE);
        } else {
            ivLeft.setVisibility(View.GONE);
        }

        RecyclerView rcvStart = helper.getView(R.id.rcv);
        // Each bind attaches a new layout manager and adapter. The array of five nulls only fixes
        // the number of cells, because StartAdapter binds nothing to them.
        rcvStart.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        String[] arr = new String[5];
        StartAdapter startAdapter = new StartAdapter(Arrays.asList(arr));
        rcvStart.setAdapter(startAdapter);
    }
}
