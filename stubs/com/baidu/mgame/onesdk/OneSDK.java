/*
 * Stand-in for Baidu OneSDK, the channel's sign-in and billing service, which no registry serves.
 * It logs each call it gets with its arguments (tag "OneSDK") and answers only what a local run can
 * answer: init succeeds (1), openLogin signs in a local guest (11), pay stays unpaid (33, with the
 * order) and exitSDK exits (91). Every other result comes from the channel, so a run hands it to the
 * listener's onCallBack itself.
 */
package com.baidu.mgame.onesdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.provider.Settings;
import android.util.Log;

import com.baidu.mgame.onesdk.callbacks.OneSDKListener;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OneSDK {
    private static final List<String> FUNCTIONS = Arrays.asList("openLogin", "pay", "extendInfoSubmit",
            "queryOrderDetail", "getProductDetails", "getSubsProductStatus", "showAddictionDialog",
            "getAddictionInfo", "getAddictionLastTime", "createFloatButton", "switchAccount", "exitSDK",
            "getDeviceId");
    private static OneSDK instance;
    private OneSDKListener listener;
    private Activity activity;
    private boolean logined;

    public static OneSDK getInstance() {
        if (instance == null) {
            instance = new OneSDK();
        }
        return instance;
    }

    private static void log(String call, Object args) {
        Log.i("OneSDK", args == null ? call : call + " " + args);
    }

    public void setListener(OneSDKListener listener) {
        this.listener = listener;
    }

    public void init(Activity activity, Map<String, Object> keys) {
        log("init", keys.keySet());
        this.activity = activity;
        logined = false;
        listener.onCallBack(1, "");
    }

    public boolean isSupportFunction(String name) {
        return FUNCTIONS.contains(name);
    }

    public void callFunction(String name) {
        callFunction(name, null);
    }

    public void callFunction(String name, Map<String, String> params) {
        log(name, params == null ? null : new JSONObject(params));
        if ("openLogin".equals(name)) {
            Map<String, String> user = new HashMap<String, String>();
            user.put("uid", "guest-" + callStringFunction("getDeviceId"));
            user.put("token", UUID.randomUUID().toString());
            user.put("channelUid", user.get("uid"));
            logined = true;
            listener.onCallBack(11, new JSONObject(user).toString());
        } else if ("pay".equals(name)) {
            listener.onCallBack(33, new JSONObject(params).toString());
        } else if ("exitSDK".equals(name)) {
            listener.onCallBack(91, "");
        }
    }

    public String callStringFunction(String name) {
        log(name, null);
        if ("getDeviceId".equals(name)) {
            return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return "getSdkChannel".equals(name) ? "vivo" : "getSubSdkChannel".equals(name) ? "vivo_local" : "";
    }

    public boolean callBooleanFunction(String name) {
        log(name, null);
        return "isLogined".equals(name) && logined;
    }

    public void onResume() {
        log("onResume", null);
    }

    public void onRestart() {
        log("onRestart", null);
    }

    public void onStart() {
        log("onStart", null);
    }

    public void onPause() {
        log("onPause", null);
    }

    public void onStop() {
        log("onStop", null);
    }

    public void onDestroy() {
        log("onDestroy", null);
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent", intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode + " " + resultCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult", requestCode + " " + Arrays.toString(permissions));
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged", newConfig.orientation);
    }
}
