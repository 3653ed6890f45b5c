/*
 * Stand-in for Anko's AnkoInternals (not served): starts an activity with the pairs as extras.
 */
package org.jetbrains.anko.internals;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    public static void internalStartActivity(Context ctx, Class<?> activity, Pair[] params) {
        Intent intent = new Intent(ctx, activity);
        for (Pair pair : params) {
            intent.putExtra((String) pair.getFirst(), (Serializable) pair.getSecond());
        }
        ctx.startActivity(intent);
    }
}
