/*
 * Connects a CloneFragment to its inflated view. It finds the feed container and top bar by ID and
 * stores them in the fragment's fields. It then gives each of the two buttons a click listener
 * that passes the clicked view to CloneFragment.onClick. The ButterKnife required-view helpers
 * throw if an ID is missing or a view has the wrong type, and the quoted text names the field or
 * method in that error.
 */
package com.calnera.infection.swtich.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calnera.infection.swtich.R;

public class CloneFragment_ViewBinding implements Unbinder {
    public CloneFragment_ViewBinding(CloneFragment target, View source) {
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.qib_new, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib_old, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
