/*
 * The new phone receives: it shows a QR code of its IPv4 address, listens on the transfer_port
 * setting and saves each file that comes in (name, length, bytes, one after another) in the save
 * directory. TransferState.status is 1 while a transfer comes in.
 */
package com.calnera.infection.swtich.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calnera.infection.swtich.App;
import com.calnera.infection.swtich.b.BaseActivity;
import com.calnera.infection.swtich.util.TransferState;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calnera.infection.swtich.R;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

/**
 * initView hides the sender buttons and shows the local IPv4 address as text and as a QR code. It
 * then opens a ServerSocket on the configured port and starts a background thread running listen.
 * listen accepts one sender at a time and hands each connection to receive. receive loops reading
 * a UTF name and a long length, then copies exactly that many bytes into a file, until the stream
 * ends at a file boundary. Received names are collected in received and shown on the UI thread.
 */
public class NewActivity extends BaseActivity {
    /**
     * Opened in initView and closed in onDestroy. Closing it makes the blocked accept throw, which
     * is how the listener thread stops.
     */
    private ServerSocket server;
    private TextView info;
    /**
     * Appended only from the listener thread. The UI thread gets a String built from it, never the
     * builder itself.
     */
    private final StringBuilder received = new StringBuilder();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("我是新手机");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        findViewById(R.id.btn_pick).setVisibility(View.GONE);
        findViewById(R.id.btn_scan).setVisibility(View.GONE);
        info = findViewById(R.id.tv_info);
        String ip = localAddress();
        info.setText("请用旧手机扫描二维码\n" + ip);
        try {
            ((ImageView) findViewById(R.id.iv_qr)).setImageBitmap(qrCode(ip));
            // If the QR encoding fails, the toast below is shown and no socket opens. If the port
            // cannot be bound, the code is shown but no listener thread starts.
            server = new ServerSocket(getResources().getInteger(R.integer.transfer_port));
            new Thread(this::listen).start();
        } catch (WriterException | IOException e) {
            Toast.makeText(this, "无法接收：" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the first non-loopback IPv4 address in interface order; IPv6 addresses are skipped.
     * Falls back to loopback when none is found or the lookup throws.
     */
    private static String localAddress() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (IOException e) {
            // no network: the loopback address below
        }
        return "127.0.0.1";
    }

    /**
     * Encodes the text as a 400 by 400 QR matrix and maps each module to one ARGB pixel, black
     * when set and white otherwise. The pixels go row by row, so pixel (x, y) lands at index y *
     * 400 + x; for example, (3, 2) goes to 803.
     */
    private static Bitmap qrCode(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        int[] pixels = new int[400 * 400];
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                pixels[y * 400 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, 400, 400, Bitmap.Config.ARGB_8888);
    }

    /**
     * Runs on its own thread. Each connection is closed by try-with-resources before the next
     * accept, so a second sender waits until the first finishes. Any IOException, including one
     * thrown by receive, leaves the loop and ends listening for good.
     */
    private void listen() {
        try {
            while (true) {
                try (Socket client = server.accept()) {
                    receive(new DataInputStream(new BufferedInputStream(client.getInputStream())));
                }
            }
        } catch (IOException e) {
            // the server is closed with the screen
        }
    }

    /**
     * The wire format per file is a writeUTF name, a writeLong length, then that many raw bytes.
     * It mirrors what TransmissionActivity.send writes.
     */
    private void receive(DataInputStream in) throws IOException {
        // status stays 1 for the whole connection, and the finally resets it to 0 even when a read
        // fails.
        TransferState.status = 1;
        try {
            byte[] buffer = new byte[8192];
            while (true) {
                String name;
                try {
                    // An EOFException here is the normal end: the sender closed the stream after
                    // its last complete file.
                    name = in.readUTF();
                } catch (EOFException end) {
                    break;
                }
                // Only the last path segment of the sent name is used, so a name like
                // a/b/photo.jpg is saved as photo.jpg in the save directory. An existing file with
                // that name is overwritten.
                File file = new File(App.getContext().getSaveDirPath(), new File(name).getName());
                try (OutputStream out = new FileOutputStream(file)) {
                    // Each read asks for at most the buffer size or the bytes still owed, so the
                    // next file's header is never consumed. For example, 20000 bytes take reads of
                    // at most 8192, 8192 and 3616.
                    for (long left = in.readLong(); left > 0; ) {
                        // The min is at most 8192, so the cast to int cannot overflow.
                        int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                        // A stream that ends before the promised length counts as failure. The
                        // partly written file stays on disk, and the exception ends the listener.
                        if (read < 0) {
                            throw new EOFException(name);
                        }
                        out.write(buffer, 0, read);
                        left -= read;
                    }
                }
                received.append(file.getName()).append('\n');
                // Built here so the UI callback gets a fixed String rather than reading the
                // builder while this thread keeps appending.
                String text = "已接收：\n" + received;
                runOnUiThread(() -> info.setText(text));
            }
        } finally {
            TransferState.status = 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // server stays null when opening the socket failed in initView.
            if (server != null) {
                server.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }
}
