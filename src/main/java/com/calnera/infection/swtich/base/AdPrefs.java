/*
 * The stored personalized-ad flag that the Mine page and the personalized-ad setting both read and
 * toggle. It is on until the user turns it off.
 */
package com.calnera.infection.swtich.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnera.infection.swtich.App;

public class AdPrefs {
    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("AdPrefs", Context.MODE_PRIVATE);
    }

    public static boolean isEnabled() {
        return prefs().getBoolean("personalized", true);
    }

    public static void setEnabled(boolean enabled) {
        prefs().edit().putBoolean("personalized", enabled).apply();
    }
}
