/*
 * Binds the top bar and the device list of ShoujiActivity.
 */
package com.calnera.infection.swtich.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calnera.infection.swtich.R;

/**
 * The constructor looks up topBar and rv in the given root view, checks their types and writes
 * them into the ShoujiActivity fields, throwing if either is missing. unbind clears both fields
 * and the target, so the activity's views can be released.
 */
public class ShoujiActivity_ViewBinding implements Unbinder {
    private ShoujiActivity target;

    public ShoujiActivity_ViewBinding(ShoujiActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        target.topBar = null;
        target.rv = null;
        target = null;
    }
}
