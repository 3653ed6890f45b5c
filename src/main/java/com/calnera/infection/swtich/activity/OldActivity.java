/*
 * The old phone sends: the user picks the files, then scans the new phone's QR code; its address
 * and the picks go into TransferState and the transfer screen opens.
 */
package com.calnera.infection.swtich.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.calnera.infection.swtich.b.BaseActivity;
import com.calnera.infection.swtich.util.TransferState;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaItem;
import com.quexin.pickmedialib.PickMediaConfig;
import com.quexin.pickmedialib.PickMediaContract;
import com.quexin.pickmedialib.PickMediaResult;

import calnera.infection.swtich.R;

import java.io.File;

/**
 * initView hides the QR view, registers two result launchers (a media picker and ScanActivity) and
 * lists the queued files. onPicked appends each picked file to TransferState.files and refreshes
 * the list. onScanned, once at least one file is queued, adds the scanned ipAddress extra to
 * TransferState.targets, starts TransmissionActivity and closes this screen. The shared lists
 * outlive this screen, so files picked on earlier visits stay queued until a transfer clears them.
 */
public class OldActivity extends BaseActivity {
    private ActivityResultLauncher<PickMediaConfig> picker;
    private ActivityResultLauncher<Intent> scanner;
    private TextView info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("我是旧手机");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        findViewById(R.id.iv_qr).setVisibility(View.GONE);
        info = findViewById(R.id.tv_info);
        // registerForActivityResult must be called before the activity is started, which is why
        // both launchers are created in initView during onCreate.
        picker = registerForActivityResult(new PickMediaContract(), this::onPicked);
        scanner = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onScanned);
        findViewById(R.id.btn_pick).setOnClickListener(v -> picker.launch(new PickMediaConfig().setPickPicture()));
        findViewById(R.id.btn_scan).setOnClickListener(v -> scanner.launch(new Intent(this, ScanActivity.class)));
        // Called here so files queued before this screen opened are listed at once.
        showFiles();
    }

    private void onPicked(PickMediaResult result) {
        // A cancelled pick leaves the queue and the list untouched.
        if (result.isPicked()) {
            for (MediaItem item : result.getResultData()) {
                TransferState.files.add(item.file);
            }
            showFiles();
        }
    }

    private void showFiles() {
        StringBuilder text = new StringBuilder("待发送的文件：\n");
        for (File file : TransferState.files) {
            text.append(file.getName()).append('\n');
        }
        info.setText(text);
    }

    private void onScanned(ActivityResult result) {
        // A cancelled scan, or one with no result intent, is ignored without a message.
        if (result.getResultCode() != RESULT_OK || result.getData() == null) {
            return;
        }
        // Checked after the scan, so the scanned address is dropped and the user must scan again
        // after picking.
        if (TransferState.files.isEmpty()) {
            Toast.makeText(this, "请先选择要发送的文件", Toast.LENGTH_SHORT).show();
            return;
        }
        // ScanActivity must return the address under the ipAddress extra. TransmissionActivity
        // reads the first entry of targets.
        TransferState.targets.add(result.getData().getStringExtra("ipAddress"));
        startActivity(new Intent(this, TransmissionActivity.class));
        // Finishing here means back from the transfer screen skips this one.
        finish();
    }
}
