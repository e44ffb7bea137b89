/*
 * Feeds a list of image URL strings to a BaseQuickAdapter, which inflates item_case for each row
 * and loads that row's URL into img_case.
 */
package com.dorbevik.app.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorbevik.app.R;

import java.util.List;

/**
 * A team's case images on its detail page, one image URL per row.
 */
public class CaseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CaseAdapter(@Nullable List<String> data) {
        super(R.layout.item_case, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Glide shows icon_default_rectangle until the image for this URL arrives.
        Glide.with(mContext).load(item).placeholder(R.mipmap.icon_default_rectangle)
                .into((ImageView) helper.getView(R.id.img_case));
    }
}
