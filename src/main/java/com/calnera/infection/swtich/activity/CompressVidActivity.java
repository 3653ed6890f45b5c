/*
 * Compresses a picked video: shows its name and size, and on confirm writes the compressed copy
 * to the app's save directory.
 */
package com.calnera.infection.swtich.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.calnera.infection.swtich.App;
import com.calnera.infection.swtich.b.BaseActivity;
import com.calnera.infection.swtich.f.FileInfo;
import com.calnera.infection.swtich.video.VideoTranscoder;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.MediaItem;
import com.quexin.pickmedialib.PickMediaLoader;

import calnera.infection.swtich.R;

import java.io.File;

/**
 * The launcher passes the picked file's path through Companion.start. initView turns that path
 * into a File, shows its name and formatted size, and wires a button to compress. compress shows a
 * loading tip and transcodes on a new thread to a generated .mp4 name in the save directory. It
 * asks the gallery to index a successful result, then returns to the UI thread to hide the tip,
 * report the outcome and close on success.
 */
public class CompressVidActivity extends BaseActivity {
    /**
     * Shared entry point: the launcher method sits on this instance rather than on the activity
     * class.
     */
    public static final Companion Companion = new Companion();

    private File video;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_compress_vid;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("视频压缩");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // The "path" extra must be present, because new File throws a NullPointerException on a
        // null path.
        video = new File(getIntent().getStringExtra("path"));
        ((TextView) findViewById(R.id.tv_info)).setText(video.getName() + "\n"
                + com.calnera.infection.swtich.util.FileInfo.formattedSize(video));
        findViewById(R.id.btn_compress).setOnClickListener(v -> compress());
    }

    private void compress() {
        showLoading("压缩中...");
        String savePath = App.getContext().getSaveDirPath() + "/" + FileInfo.getFileName() + ".mp4";
        // The transcode runs off the main thread because it blocks until the whole video is
        // written. done is fixed once, so the gallery refresh and the UI callback see the same
        // outcome.
        new Thread(() -> {
            boolean done = VideoTranscoder.transcode(video, new File(savePath));
            if (done) {
                PickMediaLoader.refreshGallery(this, savePath);
            }
            // Dismissing the tip, toasting and finishing must happen on the main thread, so the
            // result is posted back first. On failure the screen stays open, so the user can try
            // again.
            runOnUiThread(() -> {
                hideLoading();
                Toast.makeText(this, done ? "压缩完成~" : "压缩失败", Toast.LENGTH_SHORT).show();
                if (done) {
                    finish();
                }
            });
        }).start();
    }

    public static final class Companion {
        public void start(Context context, MediaItem item) {
            context.startActivity(new Intent(context, CompressVidActivity.class).putExtra("path", item.getPath()));
        }
    }
}
