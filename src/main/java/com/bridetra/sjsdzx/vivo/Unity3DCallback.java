/*
 * Sends SDK events back to the Unity game. Each do...Callback method tags a result code and
 * message with a fixed callback-type string, callback wraps the three into a JSON object, and
 * unity3dSendMessage delivers that text to the OnGameSdkCallback method of the MainScript object.
 * The receiving script can tell events apart only by these constant strings, so a changed constant
 * changes what the game receives.
 */
package com.bridetra.sjsdzx.vivo;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class Unity3DCallback {
    private static final String TAG = "Unity3DCallback";

    public static final String CALLBACKTYPE_InitSDK = "InitSDK";
    public static final String CALLBACKTYPE_Login = "Login";
    public static final String CALLBACKTYPE_Pay = "Pay";
    public static final String CALLBACKTYPE_UserCenter = "UserCenter";
    public static final String CALLBACKTYPE_ExitSDK = "ExitSDK";
    public static final String CALLBACKTYPE_VIDEOSUCCESS = "VideoSuccess";
    public static final String CALLBACKTYPE_GetProductDetails = "GetProductDetails";
    public static final String CALLBACKTYPE_AddictionInit = "AddictionInit";
    public static final String CALLBACKTYPE_SWITCHACCOUNT = "SwitchAccount";
    public static final String CALLBACKTYPE_AddictionState = "AddictionState";
    public static final String CALLBACKTYPE_AddictionTime = "AddictionTime";
    // 发送消息给Unity3D的GameObject "MainScript" 的 "OnGameSdkCallback" 方法
    public static void unity3dSendMessage(String msg) {
        Log.d(TAG, "send message to Unity3D, message data=" + msg);
        UnityPlayer.UnitySendMessage("MainScript", "OnGameSdkCallback",
                msg);
    }

    /**
     * 发送结果到Unity3D
     *
     * @param callbackType
     *            回调类型
     * @param code
     *            状态码
     * @param data
     *            回调数据
     */
    public static void callback(String callbackType, int code, Object data) {
        // Any failure here is caught and logged, so a failed delivery never reaches the SDK
        // listener that called back; the event is simply lost.
        try {
            // 返回给Unity3D的信息封装
            JSONObject tempJsonObj = new JSONObject();
            tempJsonObj.put("callbackType", callbackType);
            tempJsonObj.put("code", code);
            tempJsonObj.put("data", data);
            unity3dSendMessage(tempJsonObj.toString());
        } catch (Throwable t) {
            // 发生异常
            t.printStackTrace();
            Log.e(TAG, t.getMessage(), t);
        }
    }

    // 以下是具体方法的回调
    //关于初始化
    public static void doInitResultCallback(int code, String msgInfo) {
        // Every wrapper passes a String, so data reaches Unity as a JSON string or not at all.
        callback(CALLBACKTYPE_InitSDK, code, msgInfo);
    }
    //关于登录
    public static void doLoginResultCallback(int code, String msgInfo) {
        callback(CALLBACKTYPE_Login, code, msgInfo);
    }
    //关于切换账号
    public static void doSWitchAccountCallback(int code, String msgInfo){
        callback(CALLBACKTYPE_SWITCHACCOUNT, code, msgInfo);
    }
    //关于支付
    public static void doPayCallback(int code, String msgInfo) {
        callback(CALLBACKTYPE_Pay, code, msgInfo);
    }
    //关于用户中心
    public static void doUserCenterCallback(int code, String msgInfo) {
        callback(CALLBACKTYPE_UserCenter, code, msgInfo);
    }
    //关于退出
    public static void doExitSDKCallback(int code, String msgInfo) {
        callback(CALLBACKTYPE_ExitSDK, code, msgInfo);
    }
    //关于播放激励
    public static void doVideoSuccessCallback(int code, String msgInfo) {
        callback(CALLBACKTYPE_VIDEOSUCCESS, code, msgInfo);
    }
    //获取商品详情
    public static void doGetProductDetailsCallback(int code, String msgInfo) {
        callback(CALLBACKTYPE_GetProductDetails, code, msgInfo);
    }
    // 防沉迷初始化回调
    public static void doAddictionInitCallback(int code, String msgInfo) {
        callback(CALLBACKTYPE_AddictionInit, code, msgInfo);
    }
    // 防沉迷玩家状态回调
    public static void doAddictionStateCallback(int code, String msgInfo) {
        callback(CALLBACKTYPE_AddictionState, code, msgInfo);
    }
    // 防沉迷游戏时间回调
    public static void doAddictionTimeCallback(int code, String msgInfo) {
        callback(CALLBACKTYPE_AddictionTime, code, msgInfo);
    }
}
