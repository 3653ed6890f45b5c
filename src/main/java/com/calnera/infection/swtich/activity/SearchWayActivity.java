/*
 * Lists articles in a RecyclerView, either as a fixed "more" page or as search results for the
 * "title" extra, and opens the detail screen for a tapped item. initView sets up the adapter and
 * the click handler, then posts loadData to the list's message queue. loadData picks the data
 * source from the title and hands the list to the adapter.
 */
package com.calnera.infection.swtich.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnera.infection.swtich.b.BaseActivity;
import com.calnera.infection.swtich.c.WayAdapter;
import com.calnera.infection.swtich.entity.DataModel;
import com.calnera.infection.swtich.f.DataLoader;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calnera.infection.swtich.R;

import java.util.ArrayList;
import java.util.List;

public class SearchWayActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.rv)
    RecyclerView rv;

    private WayAdapter adapter;
    private List<DataModel> dataList = new ArrayList<>();
    private String title;

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        ArticleDetailActivity.open(mActivity, adapter.getItem(position));

    }

    private void updateAdapter() {

        adapter.setList(dataList);
    }

    private void loadData() {
        List<DataModel> list;
        // Switching on a String throws NullPointerException when the "title" extra is missing. The
        // 更多 case takes items 15 to 29 of type "1", so that list must hold at least 30 entries.
        switch (title) {
            case "更多":
                topBar.setTitle("更多");
                list = DataLoader.getListByType("1").subList(15, 30);
                break;
            default:
                topBar.setTitle(title + "的搜索结果");
                list = DataLoader.searchByKeyword(title);

                break;
        }
        // The field is replaced, not filled, so the adapter receives whichever list the chosen
        // branch returned.
        dataList = list;
        // 更新UI
        mActivity.runOnUiThread(() -> updateAdapter());
    }

    private void scheduleLoad() {
        rv.post(() -> loadData());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        adapter = new WayAdapter();
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, pos) -> onItemClick(baseAdapter, view, pos));
        adapter.setEmptyView(R.layout.empty_view);
        scheduleLoad();
    }


}
