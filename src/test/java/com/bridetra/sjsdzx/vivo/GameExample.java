package com.bridetra.sjsdzx.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android launches the app from its manifest, and this example plays the game's part,
 * calling the activity's public methods as the game's scripts do, then prints each message that
 * reached MainScript.OnGameSdkCallback. Run it with: mvn -B -ntp test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() {
        // Robolectric's device has no ANDROID_ID of its own, as a phone has.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a0d27e14b68");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bridetra.sjsdzx.vivo");
        CustomUnityPlayerActivity game = Robolectric.buildActivity(CustomUnityPlayerActivity.class, launcher).setup().get();
        game.SDK_init("player-1");
        game.SDK_doLogin();
        game.SDK_doPayment("6", "gems_60", "60 Gems", "order-1", "server-1");
        game.isVideoReady();
        shadowOf(Looper.getMainLooper()).idle(); // the ad network answers
        game.showVideoView();
        game.SDK_exitSDK();
        for (ShadowLog.LogItem message : ShadowLog.getLogsForTag("Unity")) {
            System.out.println(message.msg);
        }
    }
}
