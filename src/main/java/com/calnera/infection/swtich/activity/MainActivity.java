/*
 * The main screen: the tool, clone and mine pages behind a bottom tab bar, the tool page first.
 */
package com.calnera.infection.swtich.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.calnera.infection.swtich.fragment.CloneFragment;
import com.calnera.infection.swtich.fragment.MineFragment;
import com.calnera.infection.swtich.fragment.ToolFragment;

import calnera.infection.swtich.R;

/**
 * onCreate inflates the layout, makes each tab view call showPage with its index, then shows page
 * 0. showPage builds a fresh fragment for that index, swaps it into fl_content and recolours all
 * tab labels, so only the chosen one uses tab_selected.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The index in this array decides the page: 0 is tool, 1 is clone and any other index is mine.
     */
    private static final int[] TABS = {R.id.tab_tool, R.id.tab_clone, R.id.tab_mine};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TABS.length; i++) {
            int index = i;
            findViewById(TABS[i]).setOnClickListener(v -> showPage(index));
        }
        showPage(0);
    }

    private void showPage(int index) {
        Fragment page = index == 0 ? new ToolFragment() : index == 1 ? new CloneFragment() : new MineFragment();
        // commitNow applies the swap at once, so the page is in place before the tab colours
        // change. Each tap creates a new fragment, so page state is not kept between taps.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, page).commitNow();
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) findViewById(TABS[i])).setTextColor(getResources().getColor(i == index ? R.color.tab_selected : R.color.tab_normal));
        }
    }
}
