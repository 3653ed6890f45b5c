/*
 * Sends TransferState.files to the first of TransferState.targets (name, length, bytes, one file
 * after another), shows the progress and the end, and then clears both lists.
 */
package com.calnera.infection.swtich.activity;

import android.view.View;
import android.widget.TextView;

import com.calnera.infection.swtich.b.BaseActivity;
import com.calnera.infection.swtich.util.TransferState;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calnera.infection.swtich.R;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * initView hides the controls not used for sending and takes the first target, a copy of the file
 * list and the port. It then starts send on a background thread. send opens one socket, streams
 * each file with its name and length ahead of its bytes, flushes and reports success; any
 * IOException reports failure instead. show posts each status line to the UI thread, and both
 * shared lists are cleared however send ends.
 */
public class TransmissionActivity extends BaseActivity {
    private TextView info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("正在传输");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        findViewById(R.id.iv_qr).setVisibility(View.GONE);
        findViewById(R.id.btn_pick).setVisibility(View.GONE);
        findViewById(R.id.btn_scan).setVisibility(View.GONE);
        info = findViewById(R.id.tv_info);
        // TransferState.targets must hold at least one address here; OldActivity adds one before
        // starting this screen.
        String target = TransferState.targets.get(0);
        // A copy, so the loop is unaffected when the shared list is cleared or changed while
        // sending.
        List<File> files = new ArrayList<>(TransferState.files);
        int port = getResources().getInteger(R.integer.transfer_port);
        new Thread(() -> send(target, port, files)).start();
    }

    private void send(String target, int port, List<File> files) {
        try (Socket socket = new Socket(target, port);
             DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()))) {
            byte[] buffer = new byte[8192];
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                show("正在发送 " + (i + 1) + "/" + files.size() + "：" + file.getName());
                out.writeUTF(file.getName());
                // The receiver reads exactly this many bytes before the next name, so the bytes
                // copied below must match this length.
                out.writeLong(file.length());
                try (InputStream in = new FileInputStream(file)) {
                    // read returns -1 at end of file and otherwise at least one byte, so the loop
                    // stops only at the end.
                    for (int read; (read = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            // Flushing before the success message means it is shown only after the buffered bytes
            // have been written to the socket.
            out.flush();
            show("发送完成，共 " + files.size() + " 个文件");
        } catch (IOException e) {
            show("发送失败：" + e.getMessage());
        } finally {
            // Cleared in finally, so a failed transfer also empties the queue; the user must pick
            // files and scan again.
            TransferState.files.clear();
            TransferState.targets.clear();
        }
    }

    private void show(String text) {
        runOnUiThread(() -> info.setText(text));
    }
}
