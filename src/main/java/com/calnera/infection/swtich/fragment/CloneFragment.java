/*
 * Opens the transfer screens from two buttons, choosing the screen from the shared TransferState
 * fields. onClick stores an action number in pendingAction and calls requestAction() from
 * BaseFragment, and dispatchAction() reads that number to decide what to start. pendingAction is
 * the only state passed between the two methods, so it must be set before requestAction() runs. A
 * transfer counts as under way only when TransferState.files and TransferState.targets both hold
 * entries.
 */
package com.calnera.infection.swtich.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnera.infection.swtich.activity.NewActivity;
import com.calnera.infection.swtich.activity.OldActivity;
import com.calnera.infection.swtich.activity.TransmissionActivity;
import com.calnera.infection.swtich.base.BaseFragment;
import com.calnera.infection.swtich.util.TransferState;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calnera.infection.swtich.R;

public class CloneFragment extends BaseFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    // Action chosen by the last click, carried out in dispatchAction()
    private int pendingAction = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clone;
    }

    @Override
    protected void initView() {
        loadFeedAd(flFeed);
        topBar.addLeftTextButton("\u624b\u673a\u4e92\u4f20", R.id.top_bar_left_text);
    }

    @Override
    protected void dispatchAction() {
        // -1 means no button has been clicked yet, so there is nothing to open.
        if (pendingAction == -1) {
            return;
        }
        Intent intent;
        switch (pendingAction) {
            case 1:
                // Action 1 opens NewActivity unless both lists hold entries, in which case it only
                // shows a toast.
                if (TransferState.files.isEmpty() || TransferState.targets.isEmpty()) {
                    intent = new Intent(activity, NewActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(activity, "\u6b63\u5728\u53d1\u9001\u4e2d\uff0c\u8bf7\u7a0d\u540e...", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                // Action 2 with both lists non-empty opens TransmissionActivity whatever status
                // is. Otherwise status 1 shows a toast and any other status opens OldActivity.
                // Example: files empty and status 0 gives OldActivity.
                if (TransferState.files.isEmpty() || TransferState.targets.isEmpty()) {
                    if (TransferState.status == 1) {
                        Toast.makeText(activity, "\u6b63\u5728\u63a5\u6536\u4e2d\uff0c\u8bf7\u7a0d\u540e...", Toast.LENGTH_SHORT).show();
                    } else {
                        intent = new Intent(activity, OldActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(activity, TransmissionActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @OnClick({R.id.qib_new, R.id.qib_old})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qib_new:
                pendingAction = 1;
                break;

            case R.id.qib_old:
                pendingAction = 2;
                break;
        }
        // An ID that matches neither case leaves the earlier pendingAction in place.
        requestAction();
    }
}
