/*
 * Activity that, once initialised, records itself in a static field and shows the reward video ad
 * already loaded by the main Unity activity, or a tip when none is loaded.
 */
package com.bridetra.sjsdzx.vivo;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public class VideoActivity extends BaseActivity{

    //保存自己
    public static Activity thisActivity = null;

    @Override
    protected void doInit() {
        //去掉标题栏
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //保存自己
        thisActivity = this;
        //开启硬件加速
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        //播放广告
        playVideoAD();
    }

    public void playVideoAD(){
        // CustomUnityPlayerActivity.thisActivity must already be set, or this check throws.
        if (CustomUnityPlayerActivity.thisActivity.vivoRewardVideoAd != null)
            CustomUnityPlayerActivity.thisActivity.vivoRewardVideoAd.showAd(this);
        else
            showTip("本地没有广告");
    }
}
