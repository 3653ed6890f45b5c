/*
 * Tool page that opens the file, phone and compression screens. onClick saves an action number,
 * and for the pickers also a request code, then calls requestAction() from BaseFragment.
 * dispatchAction() acts on the saved action and then clears it. The picture and video actions
 * launch a media picker through a launcher registered in onAttach. The picker's result comes back
 * to onPickResult, which uses the returned request code to choose the compression screen.
 */
package com.calnera.infection.swtich.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnera.infection.swtich.activity.AllFileActivity;
import com.calnera.infection.swtich.activity.CompressVidActivity;
import com.calnera.infection.swtich.activity.PicCompressActivity;
import com.calnera.infection.swtich.activity.SearchWayActivity;
import com.calnera.infection.swtich.activity.ShoujiActivity;
import com.calnera.infection.swtich.base.BaseFragment;
import com.quexin.pickmedialib.PickMediaConfig;
import com.quexin.pickmedialib.PickMediaContract;
import com.quexin.pickmedialib.PickMediaResult;

import calnera.infection.swtich.R;

public class ToolFragment extends BaseFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Set in onAttach, so it is in place before any click can reach dispatchAction.
     */
    private ActivityResultLauncher<PickMediaConfig> launcher;
    // Action chosen by the last click, carried out in dispatchAction()
    private int pendingAction = -1;
    // Request code handed to the media picker and returned with its result
    private int pendingIndex = -1;

    /**
     * Uses only the first picked item. Example: tap qib4, pendingIndex becomes 4, and the result
     * comes back with code 4, so CompressVidActivity gets that item.
     */
    private void onPickResult(PickMediaResult result) {
        if (!result.isPicked()) {
            return;
        }
        switch (result.getRequestCode()) {
            case 3:
                // Code 3 passes only the picture's path. Code 4 below passes the whole result
                // item.
                PicCompressActivity.Companion.start(context, result.getResultData().get(0).getPath());
                break;
            case 4:
                CompressVidActivity.Companion.start(context, result.getResultData().get(0));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool;
    }

    @Override
    protected void initView() {
        loadFeedAd(flFeed);
    }

    @Override
    protected void dispatchAction() {
        if (pendingAction == -1) {
            return;
        }
        Intent intent;
        switch (pendingAction) {
            case 2:
                intent = new Intent(context, AllFileActivity.class);
                startActivity(intent);
                break;
            case 3:
                PickMediaConfig request = new PickMediaConfig();
                request.setPickPicture();
                // pendingIndex travels with the request and comes back as getRequestCode(), which
                // is how onPickResult tells pictures from videos.
                request.setRequestCode(pendingIndex);
                launcher.launch(request);
                break;
            case 4:
                PickMediaConfig vidRequest = new PickMediaConfig();
                vidRequest.setPickVideo();
                vidRequest.setRequestCode(pendingIndex);
                launcher.launch(vidRequest);
                break;
            case 5:
                intent = new Intent(context, ShoujiActivity.class);
                startActivity(intent);
                break;
        }
        // Cleared after any action, so a later dispatch with no new click returns at the -1 check.
        pendingAction = -1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // registerForActivityResult must be called before the fragment is created, and onAttach
        // meets that.
        launcher = registerForActivityResult(new PickMediaContract(), this::onPickResult);
    }

    @OnClick({R.id.qib3, R.id.qib4, R.id.qib2, R.id.qib5})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qib2:
                pendingAction = 2;
                break;

            case R.id.qib3:
                pendingAction = 3;
                // Only the two picker actions set pendingIndex. Actions 2 and 5 leave it unchanged
                // and do not read it.
                pendingIndex = 3;
                break;

            case R.id.qib4:
                pendingAction = 4;
                pendingIndex = 4;
                break;

            case R.id.qib5:
                pendingAction = 5;
                break;
        }
        requestAction();
    }

    /**
     * Opens the article list: "更多" for the more entry, else the search field's text.
     */
    @OnClick({R.id.btn_search, R.id.tv_more})
    public void onSearchClick(View v) {
        String title = v.getId() == R.id.tv_more ? "更多" : etSearch.getText().toString().trim();
        if (title.isEmpty()) {
            Toast.makeText(context, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(context, SearchWayActivity.class).putExtra("title", title));
    }
}
