/*
 * Binds each entry to an item_choiceness row. It shows the name, a price whose trailing unit is
 * shrunk, and a payout line in which only the payout amount is coloured.
 */
package com.dorbevik.app.adapter;

import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorbevik.app.R;
import com.dorbevik.app.bean.HomeBean;

import java.util.List;

public class HomeGoodsAdapter extends BaseQuickAdapter<HomeBean.RemmanedTeamsBean, BaseViewHolder> {
    public HomeGoodsAdapter(@Nullable List<HomeBean.RemmanedTeamsBean> data) {
        super(R.layout.item_choiceness, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, HomeBean.RemmanedTeamsBean item) {

        String content = item.getNTimes() + "次不中赔" + item.getPriceCompensateN() + "元";
        SpannableString tips = new SpannableString(content);
        ForegroundColorSpan amountColor = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorBlank));
        // The coloured range starts after the times digits and the four characters that follow
        // them. For 3 times and 500, the content is 3次不中赔500元, start is 1+4=5 and end is 5+3=8,
        // which covers exactly 500.
        int start = String.valueOf(item.getNTimes()).length() + 4;
        int end = start + String.valueOf(item.getPriceCompensateN()).length();
        tips.setSpan(amountColor, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString price = new SpannableString(item.getPriceWinBidding() + "元");
        // 改变字体大小也需要用一个kind of span
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.5f);
        // Only the last character, the unit, is drawn at half size.
        price.setSpan(relativeSizeSpan, price.length()-1, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.tv_money, price)
                .setText(R.id.tv_tips,tips);
    }
}
