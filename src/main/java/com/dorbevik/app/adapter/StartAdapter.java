/*
 * Inflates item_start once per list element and binds nothing, so the row count alone decides how
 * many identical cells appear.
 */
package com.dorbevik.app.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorbevik.app.R;

import java.util.List;

public class StartAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StartAdapter(@Nullable List<String> data) {
        super(R.layout.item_start, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
