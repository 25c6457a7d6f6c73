/*
 * Stand-in for the support library's MultiDex, which no registry serves. From API 21, the
 * manifest's minimum, the runtime loads every dex file of the app itself, so install has nothing to
 * do there.
 */
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
    }
}
