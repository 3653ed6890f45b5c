/*
 * Assigns the list and the top bar of SearchWayActivity from the layout by id. Each lookup throws
 * if the view is missing or has the wrong type, so both fields are non-null after binding.
 */
package com.calnera.infection.swtich.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calnera.infection.swtich.R;

public class SearchWayActivity_ViewBinding implements Unbinder {
    public SearchWayActivity_ViewBinding(SearchWayActivity target, View source) {
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
