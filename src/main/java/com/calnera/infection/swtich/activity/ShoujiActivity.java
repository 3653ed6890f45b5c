/*
 * Shows a fixed list of device facts; each row is an icon, a label and a value taken from
 * android.os.Build or DeviceUtil. onCreate binds the views through ButterKnife after the base
 * class's onCreate has run. initView builds the adapter from getDeviceList, and initData does
 * nothing.
 */
package com.calnera.infection.swtich.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnera.infection.swtich.b.BaseActivity;
import com.calnera.infection.swtich.c.DeviceAdapter;
import com.calnera.infection.swtich.entity.DeviceModel;
import com.calnera.infection.swtich.f.DeviceUtil;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calnera.infection.swtich.R;

import java.util.ArrayList;
import java.util.List;

public class ShoujiActivity extends BaseActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.rv)
    RecyclerView rv;

    private DeviceAdapter adapter;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shouji;
    }

    @Override
    protected void initView() {
        topBar.setTitle("手机信息查看");
        topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DeviceAdapter(getDeviceList());
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Rows appear in insertion order: device name, board, storage, system version with the 安卓
     * prefix, hardware, product and model.
     */
    public List<DeviceModel> getDeviceList() {
        List<DeviceModel> list = new ArrayList<>();
        list.add(new DeviceModel(R.mipmap.zd3_3, "手机名称", Build.DEVICE));
        list.add(new DeviceModel(R.mipmap.zd3_4, "主板名", Build.BOARD));
        list.add(new DeviceModel(R.mipmap.zd3_9, "存储", DeviceUtil.getStorageInfo(mContext, 0)));
        list.add(new DeviceModel(R.mipmap.zd3_6, "系统版本", "安卓" + Build.VERSION.RELEASE));
        list.add(new DeviceModel(R.mipmap.zd3_5, "硬件名", Build.HARDWARE));
        list.add(new DeviceModel(R.mipmap.zd3_8, "产品名", Build.PRODUCT));
        list.add(new DeviceModel(R.mipmap.zd3_7, "版本号", Build.MODEL));
        return list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens only after super.onCreate returns, so fields marked @BindView are set
        // from this point on.
        ButterKnife.bind(this);
    }

}
