/*
 * Shows one bidder's picture, name and winning price from the DoubleBidSpinnerBean passed to
 * newInstance. initView reads the bean back from the arguments Bundle under the "toData" key and
 * fills the three bound views.
 */
package com.dorbevik.app.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dorbevik.app.R;
import com.dorbevik.app.base.BaseFragment;
import com.dorbevik.app.bean.DoubleBidSpinnerBean;

public class CompanyInfoFragment extends BaseFragment {
    @BindView(R.id.img_company)
    ImageView imgCompany;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    private DoubleBidSpinnerBean toData;

    /**
     * Stores the bean as a Serializable in the arguments so it survives fragment re-creation;
     * initView depends on this key being present.
     */
    public static CompanyInfoFragment newInstance(DoubleBidSpinnerBean toData) {

        Bundle args = new Bundle();
        CompanyInfoFragment fragment = new CompanyInfoFragment();
        args.putSerializable("toData", toData);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_company_info;
    }

    @Override
    public void initPresenter() {

    }


    @Override
    protected void initView() {
        toData = (DoubleBidSpinnerBean) getArguments().getSerializable("toData");
        Glide.with(this).load(toData.getHeader()).into(imgCompany);
        tvCompanyName.setText(toData.getName());
        // Appends the 元 unit, so a price of 1200 shows as "1200元".
        tvPrice.setText(toData.getPriceWinBidding() + "元");
    }


    private void hintView() {

    }
}
