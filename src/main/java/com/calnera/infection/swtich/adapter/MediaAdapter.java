/*
 * Shows media and archive files: the item's icon or else a thumbnail of the file, its name and
 * its size.
 */
package com.calnera.infection.swtich.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaItem;

import calnera.infection.swtich.R;

import java.util.List;

public class MediaAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder> {

    public MediaAdapter(List<MediaItem> list) {
        super(R.layout.item_media, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaItem item) {
        ImageView icon = holder.getView(R.id.iv_icon);
        if (item.icon != 0) {
            icon.setImageResource(item.icon);
        } else {
            Glide.with(icon).load(item.path).into(icon);
        }
        holder.setText(R.id.tv_name, item.name).setText(R.id.tv_size, item.sizeText);
    }
}
