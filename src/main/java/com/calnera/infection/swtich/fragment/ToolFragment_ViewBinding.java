/*
 * Connects a ToolFragment to its inflated view. It stores the feed container in the fragment's
 * field. Each of the four tool buttons gets a debouncing listener that passes the clicked view to
 * ToolFragment.onClick, and that method picks the action from the view's ID. The required-view
 * helpers throw if an ID is missing or a view is the wrong type, and the quoted text labels that
 * error.
 */
package com.calnera.infection.swtich.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import calnera.infection.swtich.R;

public class ToolFragment_ViewBinding implements Unbinder {
    private ToolFragment target;

    public ToolFragment_ViewBinding(ToolFragment target, View source) {
        this.target = target;
        target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.qib3, "method 'onClick'");
        // The buttons are bound only for clicks and are not kept in the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib4, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qib5, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        DebouncingOnClickListener search = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick(p0);
            }
        };
        Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClick'").setOnClickListener(search);
        Utils.findRequiredView(source, R.id.tv_more, "method 'onSearchClick'").setOnClickListener(search);
    }

    @Override
    public void unbind() {
        target.flFeed = null;
        target.etSearch = null;
        target = null;
    }
}
