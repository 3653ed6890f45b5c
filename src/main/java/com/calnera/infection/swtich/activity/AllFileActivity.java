/*
 * All files: one entry for each kind of list AllMediaActivity shows (pictures, videos, audio,
 * archives).
 */
package com.calnera.infection.swtich.activity;

import com.calnera.infection.swtich.b.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import calnera.infection.swtich.R;

/**
 * Builds the all-files screen. initView titles the top bar and makes its back button close the
 * screen. It then wires each entry view to open AllMediaActivity with a type number taken from
 * that entry's place in ENTRIES.
 */
public class AllFileActivity extends BaseActivity {
    /**
     * Order matters: the position plus one is the type passed on, so pictures are 1, videos 2,
     * audio 3 and archives 4.
     */
    private static final int[] ENTRIES = {R.id.file_pic, R.id.file_video, R.id.file_audio, R.id.file_zip};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_file;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("全部文件");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        for (int i = 0; i < ENTRIES.length; i++) {
            int type = i + 1;
            findViewById(ENTRIES[i]).setOnClickListener(v -> AllMediaActivity.Launcher.start(this, type));
        }
    }
}
