/*
 * Stand-in for the ad network (banner, feed and interstitial ads), which is not rebuilt: it shows
 * no ad and hands on at once, so every screen runs as it would once an ad is closed.
 */
package com.calnera.infection.swtich.ad;

import android.app.Activity;
import android.widget.FrameLayout;

public final class AdStandIn {
    /** Banner and interstitial of a screen: none is shown, the containers stay empty. */
    public static void showBanner(Activity activity, FrameLayout banner, FrameLayout insert) {
    }

    /** Feed ad of a page: none is shown. */
    public static void showFeed(Activity activity, FrameLayout container) {
    }

    /** Interstitial before an action: none is shown, so the action runs at once. */
    public static void showInterstitial(Activity activity, Runnable onClosed) {
        onClosed.run();
    }
}
