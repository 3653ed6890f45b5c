/*
 * Checks the consent flow at launch. The first start shows a dialog whose accept button opens the
 * main screen and whose decline button closes the app. The main screen's tabs swap the page in its
 * content container, and accepting is remembered, so a second start skips the dialog.
 */
package com.calnera.infection.swtich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.calnera.infection.swtich.activity.MainActivity;
import com.calnera.infection.swtich.activity.StartActivity;
import com.calnera.infection.swtich.fragment.CloneFragment;
import com.calnera.infection.swtich.fragment.MineFragment;
import com.calnera.infection.swtich.fragment.ToolFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import calnera.infection.swtich.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void consentOpensMainScreenWhoseTabsSwitchPages() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting starts the main screen and finishes the start screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // The main screen is built from the very intent the start screen sent, and the tool page
        // is shown first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(page(main) instanceof ToolFragment);
        main.findViewById(R.id.tab_clone).performClick();
        assertTrue(page(main) instanceof CloneFragment);
        main.findViewById(R.id.tab_mine).performClick();
        assertTrue(page(main) instanceof MineFragment);

        // Later runs skip the dialog.
        ShadowDialog.reset();
        // The reset cleared the first dialog, so a null here means the second start showed none
        // and went straight to the main screen.
        StartActivity again = Robolectric.setupActivity(StartActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineClosesTheApp() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    private static Fragment page(MainActivity main) {
        // The page on screen is whichever fragment sits in the content container.
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }
}
