/*
 * Application subclass that enables multidex before any other setup, keeps a static reference to
 * itself once created, and offers a static helper that initialises the vivo ad SDK with that
 * reference. adInit reads this_app, so it works only after onCreate has run. The SDK's success or
 * failure is only printed to standard output and is never passed back to the caller.
 */
package com.bridetra.sjsdzx.vivo;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.baidu.mgame.onesdk.application.OneApplication;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

public class BridetraApplication extends OneApplication {
    public static BridetraApplication this_app;
    @Override
    public void onCreate() {
        super.onCreate();
        // adInit passes this field to the ad SDK, and it stays null until this line runs.
        this_app = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Placed in attachBaseContext because classes in secondary dex files must be loadable
        // before onCreate and any component code runs.
        MultiDex.install(this);
    }

    /**
     * 初始化广告
     */
    public static void adInit(){
        VAdConfig config = new VAdConfig.Builder()
                .setMediaId("YOUR_MEDIA_ID")
                .setDebug(false)
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUseWifiState() {
                        return true;
                    }
                    @Override
                    public boolean isCanUseWriteExternal() {
                        return true;
                    }
                    @Override
                    public String getImei() {
                        return null;
                    }
                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }
                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }
                    @Override
                    public VLocation getLocation() {
                        return null;
                    }
                    @Override
                    public boolean isCanPersonalRecommend() {
                        return true;
                    }
                }).build();
        VivoAdManager.getInstance().init(this_app, config, new VInitCallback() {
            @Override
            public void suceess() {
                System.out.println("Vivo SDKInit suceess");
            }
            @Override
            public void failed(VivoAdError error) {
                System.out.println("Vivo SDKInit failed: " + error.toString());
            }
        });

    }
}
