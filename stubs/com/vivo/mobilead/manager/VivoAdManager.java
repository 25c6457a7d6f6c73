/*
 * Stand-in for the vivo ad SDK's manager, an ad service that no registry serves: init logs the call
 * (tag "VivoAd"), has no server to reach and answers success.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.util.Log;

import com.vivo.mobilead.model.VAdConfig;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, VAdConfig config, VInitCallback callback) {
        Log.i("VivoAd", "init");
        callback.suceess();
    }
}
