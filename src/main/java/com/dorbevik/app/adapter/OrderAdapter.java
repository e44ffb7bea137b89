/*
 * Shows a list of bids in which each entry carries either a personal or a company bid, and convert
 * picks the fields to fill from the item's type. Personal rows show account, ID number, package,
 * prices, times, an optional contract month and a double-bid marker. Company rows show the company
 * name and number, with a dash for empty values and always one time. Taps on the avatar are
 * reported to the adapter's child click listener.
 */
package com.dorbevik.app.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorbevik.app.R;
import com.dorbevik.app.bean.MultipleBean;
import com.dorbevik.app.bean.OrderBean;

import java.util.List;

public class OrderAdapter extends BaseMultiItemQuickAdapter<MultipleBean, BaseViewHolder> {

    public OrderAdapter(@Nullable List<MultipleBean> data) {
        super(data);
        // Both types map to the same layout, so the view type only decides the branch in convert,
        // not which views are inflated.
        addItemType(MultipleBean.TYPE1, R.layout.item_order);
        addItemType(MultipleBean.TYPE2, R.layout.item_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultipleBean item) {
        TextView tvCombo = helper.getView(R.id.tvCombo);
        TextView tvCompensateCountTxt = helper.getView(R.id.tv_compensate_count_txt);

        TextView tvDoubleStatus = helper.getView(R.id.tv_double_status);

        // 补偿价格后面的*次
        TextView tvCompensatePriceCount = helper.getView(R.id.tvCompensatePriceCount);

        // 开奖月份
        TextView tvBidMonthContract = helper.getView(R.id.tvBidMonthContract);

        // Registering the avatar sends a tap on it to the adapter's child click listener rather
        // than the row click.
        helper.addOnClickListener(R.id.ivUserAvatar);

        switch (helper.getItemViewType()) {
            case MultipleBean.TYPE1:
                // The cast holds only if each TYPE1 item wraps a PersonalBidStatusBean; any other
                // body throws ClassCastException here.
                OrderBean.PersonalBidStatusBean bodyBean = (OrderBean.PersonalBidStatusBean) item.getBodyBean();
                Glide.with(mContext).load(bodyBean.getBidUrl()).placeholder(R.mipmap.icon_default_rectangle)
                        .into((ImageView) helper.getView(R.id.ivUserAvatar));
                helper.setText(R.id.tvUserAccount, bodyBean.getBidNumber());
                //订单状态
                helper.setText(R.id.iv_status, bodyBean.getStatusStr());
                helper.setText(R.id.tvUserID, "身份证号:" + bodyBean.getUserIdentity());
                helper.setText(R.id.tvCombo, "选择套餐:" + bodyBean.getEbayTeamName());
                helper.setText(R.id.tvTenderPrice, "￥" + bodyBean.getBidWinPrice());
                helper.setText(R.id.tvCompensatePrice, "￥" + bodyBean.getBidCompensatePrice());
                tvCompensatePriceCount.setText(bodyBean.getCompensateTimes() + "次");//x次
                // An empty or null contract month hides the view, so rows without one show no
                // blank line.
                if (TextUtils.isEmpty(bodyBean.getBidMonthContract())) {
                    tvBidMonthContract.setVisibility(View.GONE);
                } else {
                    tvBidMonthContract.setVisibility(View.VISIBLE);
                    tvBidMonthContract.setText(bodyBean.getBidMonthContract());
                }
                if (bodyBean.getHasDoubleBid()) {
                    tvDoubleStatus.setVisibility(View.VISIBLE);
                } else {
                    tvDoubleStatus.setVisibility(View.GONE);
                }
                break;
            case MultipleBean.TYPE2:
                // The same rule applies here: TYPE2 items must wrap a CompanyBidStatusBean.
                OrderBean.CompanyBidStatusBean companyBidStatusBean = (OrderBean.CompanyBidStatusBean) item.getBodyBean();
                Glide.with(mContext).load(companyBidStatusBean.getBidUrl())
                        .placeholder(R.mipmap.icon_default_rectangle)
                        .into((ImageView) helper.getView(R.id.ivUserAvatar));
                String companyName = companyBidStatusBean.getCompanyName();
                String companyId = companyBidStatusBean.getCompanyId();
                // Empty or null company fields are shown as a dash so the labels never end blank.
                if (TextUtils.isEmpty(companyName)) {
                    companyName = "-";
                }
                if (TextUtils.isEmpty(companyId)) {
                    companyId = "-";
                }
                helper.setText(R.id.tvUserAccount, companyBidStatusBean.getBidNumber());
                helper.setText(R.id.tvUserID, "公司名称:" + companyName);
                helper.setText(R.id.tvCombo, "公司号码:" + companyId);
                helper.setText(R.id.iv_status, companyBidStatusBean.getStatusStr());
                helper.setText(R.id.tvTenderPrice, "￥" + companyBidStatusBean.getWinPrice());
                helper.setText(R.id.tvCompensatePrice, "￥" + companyBidStatusBean.getCompensatePrice());
                // Company bids always show a single payout time rather than a value from the bean.
                tvCompensatePriceCount.setText("1次");
                break;
        }

    }
}
