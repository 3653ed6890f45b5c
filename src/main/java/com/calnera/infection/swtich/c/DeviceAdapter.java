/*
 * Shows the phone-info rows: icon, label and value.
 */
package com.calnera.infection.swtich.c;

import com.calnera.infection.swtich.entity.DeviceModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import calnera.infection.swtich.R;

import java.util.List;

/**
 * Takes the row list in the constructor and inflates item_device for each row. convert fills the
 * icon resource, the label and the value text of a reused holder from one DeviceModel, so every
 * field is reset when a view is recycled.
 */
public class DeviceAdapter extends BaseQuickAdapter<DeviceModel, BaseViewHolder> {

    public DeviceAdapter(List<DeviceModel> list) {
        super(R.layout.item_device, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceModel item) {
        holder.setImageResource(R.id.iv_icon, item.getIcon())
                .setText(R.id.tv_label, item.getLabel())
                .setText(R.id.tv_value, item.getValue());
    }
}
