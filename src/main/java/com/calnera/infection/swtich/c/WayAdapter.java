/*
 * Shows the article titles of the list and search screen.
 */
package com.calnera.infection.swtich.c;

import com.calnera.infection.swtich.entity.DataModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import calnera.infection.swtich.R;

/**
 * Starts with no data, so callers supply the list later. Each item_way row shows only the
 * article's title.
 */
public class WayAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public WayAdapter() {
        super(R.layout.item_way);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        holder.setText(R.id.tv_title, item.getTitle());
    }
}
