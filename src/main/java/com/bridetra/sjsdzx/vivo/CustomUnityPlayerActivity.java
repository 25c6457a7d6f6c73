/*
 * Connects a Unity game to the Baidu OneSDK and to the vivo rewarded video ad SDK. onCreate stores
 * the instance in the static thisActivity and registers it as the OneSDK listener before init.
 * After that, every lifecycle and result callback is forwarded to OneSDK. The public SDK_ methods
 * post OneSDK function calls to the UI thread, each guarded by isSupportFunction. onCallBack turns
 * OneSDK result codes into Unity3DCallback calls, often flattening JSON into pipe-separated
 * strings. The rewarded ad flow shares two flags, rewardADRequesting and rewardADReady, which the
 * request, listener, show and query methods all read and reset.
 */
package com.bridetra.sjsdzx.vivo;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.baidu.mgame.onesdk.OneSDK;
import com.baidu.mgame.onesdk.callbacks.OneSDKListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomUnityPlayerActivity extends UnityPlayerActivity
        implements OneSDKListener {

    /**
     * The listener is set before init, so onCallBack is already registered when init reports back.
     * Case 1 of onCallBack then starts login, the float button and ad setup. The keys in data are
     * handed to OneSDK.init unchanged.
     */
    public void initBaiDuSdk() {
        onesdk.setListener(this);

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("appKey", "YOUR_APP_KEY");
        data.put("appSecret", "YOUR_APP_SECRET");
        data.put("privateSecret", "YOUR_PRIVATE_SECRET");
        onesdk.init(this, data);
    }

    /**
     * Static reference assigned in onCreate. startActivity, getIMEI, showMessage, showVideoView
     * and the other helpers use it. It is null until the first onCreate and afterwards points at
     * the most recently created instance.
     */
    public static CustomUnityPlayerActivity thisActivity;

    public static CustomUnityPlayerActivity getContext() {
        return thisActivity;
    }

    /**
     * The intent is built from thisActivity rather than this, so before onCreate the context
     * passed to Intent is null.
     */
    protected void startActivity(Class<?> clas) {
        Intent intent = new Intent(thisActivity, clas);
        startActivity(intent);
    }

    /**
     * Static and shared by all instances. It defaults to "0" until SDK_init overwrites it.
     */
    public static String userId = "0";
    /**
     * Both singletons are fetched during field initialisation, before onCreate, so the lifecycle
     * forwarders can use onesdk straight away.
     */
    OneSDK onesdk = OneSDK.getInstance();
    DataUtils dataUtils = DataUtils.getInstance();
    /**
     * rewardADRequesting throttles getVideoView. rewardADReady gates showVideoView and is the
     * value isVideoReady returns. The ad listener and the media listener set and clear both flags.
     */
    private volatile boolean rewardADRequesting = false,rewardADReady=false;
    /**
     * Time in milliseconds of the last ad request, compared against a 30 second window in
     * getVideoView.
     */
    private volatile long rewardADRequestTime = 0;

    public static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;

    /**
     * thisActivity is assigned before initBaiDuSdk, so callbacks triggered by init find a non-null
     * instance.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("u3d : oncreate");
        thisActivity = this;
        initBaiDuSdk();
    }


    /**
     * This override and the ones below call super first and then pass the same arguments to the
     * matching OneSDK method, keeping the SDK in step with the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onesdk.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        onesdk.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        onesdk.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onesdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        onesdk.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onesdk.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onesdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onesdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onesdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onesdk.onConfigurationChanged(newConfig);
    }

    /**
     * Both branches defer to super, so the back key gets the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            return super.onKeyDown(keyCode, event);

        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Only logs. day appears in the stdout line but not in the Log.e message.
     */
    public void ShowNotification(String textTitle, String textContent, String ticker, long day) {
        Log.e("CALL SDK ShowNotification-----day==", "");
        System.out.println("CALL SDK ShowNotification-----day==" + day);
    }

    public void showToast(String value) {
        Log.e("showToast ", value);
    }

    /**
     * Saves ppid into the static userId. The log line does not include the value.
     */
    public void SDK_init(String ppid) {
        Log.e("Unity onCreate--SDK_init", "ppidset=");

        userId = ppid;
    }

    public void SDK_RegistFinish(String value) {
        Log.e("Unity SDK_RegistFinish", "id=" + value);
    }


    public void SDK_PayFinish(String orderid, String payway, String price, String username, String userid) {
        Log.e("Unity SDK_PayFinish", "productId=" + payway);
    }

    /**
     * Runs on the UI thread of UnityPlayer.currentActivity. If the channel lacks openLogin,
     * nothing happens and nothing is reported back.
     */
    public void SDK_doLogin() {
        Log.e("Unity SDK_doLogin 2 ", "");

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (onesdk.isSupportFunction("openLogin")) {
                    Map<String, String> extendInfo = new HashMap<String, String>();
                    extendInfo.put("extendInfo", "游戏扩展数据");
                    onesdk.callFunction("openLogin", extendInfo);// 呼起登录接口
                }
            }
        });
    }


    /**
     * On the UI thread, submits role info tagged with type userPay before calling pay. Example:
     * ("6", "p1", "Gems", "o9", "x") sends orderNo o9, money 6, productId p1, productName and
     * productDesc Gems, count 1 and extendInfo x. Each step is skipped on its own if the channel
     * lacks that function.
     */
    public void SDK_doPayment(final String monney, final String productno, final String productName, final String cpOrderNo, final String game) {
        // 在主线程中执行
        System.out.println("SDK_doPayment productId=" + productno + " price=" + monney + " productName=" + productName);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Adds the type key to the map returned by getRoleInfo. The same source also feeds
                // SDK_SubmitGameInfoToSDK and the init sequence.
                Map<String, String> data = dataUtils.getRoleInfo();
                data.put("type", "userPay");
                if (onesdk.isSupportFunction("extendInfoSubmit")) {
                    onesdk.callFunction("extendInfoSubmit", data);  // 用户开始支付时
                }

                Map<String, String> payInfo = new HashMap<String, String>();
                payInfo.put("orderNo", cpOrderNo);
                payInfo.put("money", monney);
                payInfo.put("productId", productno);
                payInfo.put("productName", productName);
                payInfo.put("productDesc", productName);
                payInfo.put("count", "1");
                payInfo.put("productUnit", "份");
                payInfo.put("extendInfo", game);
                if (onesdk.isSupportFunction("pay")) {
                    onesdk.callFunction("pay", payInfo); // 呼起支付接口
                }
            }
        });

    }

    /**
     * tradeCode is sent under the key orderNumber. This method sends no callback of its own.
     */
    public void SDK_QueryOrderDetail(final String tradeCode) {
        System.out.println("SDK_queryOrderDetail orderNo=" + tradeCode);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> cpOrder = new HashMap<String, String>();
                cpOrder.put("orderNumber", tradeCode); // 订单号
                if (onesdk.isSupportFunction("queryOrderDetail")) {
                    onesdk.callFunction("queryOrderDetail", cpOrder);
                }
            }
        });
    }

    /**
     * No-op when the channel does not support showAddictionDialog.
     */
    public void SDK_OpenAddictionDialog() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (onesdk.isSupportFunction("showAddictionDialog")) {
                    onesdk.callFunction("showAddictionDialog");  // 展示防沉迷提示框
                }
            }
        });
    }

    /**
     * No-op when the channel does not support createFloatButton. Login success in onCallBack makes
     * the same call.
     */
    public void SDK_CreateFloatWindow()
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (onesdk.isSupportFunction("createFloatButton"))
                    onesdk.callFunction("createFloatButton"); // 显示悬浮按钮
            }
        });
    }

    public void SDK_GetAddictionLastTime() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (onesdk.isSupportFunction("getAddictionLastTime"))
                    onesdk.callFunction("getAddictionLastTime"); // 查询防沉迷剩余时间
            }
        });
    }

    //切换用户
    public void SDK_switchAccount() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onesdk.isSupportFunction("switchAccount"))
                    onesdk.callFunction("switchAccount");
            }

        });

    }

    /**
     * Only type reaches the SDK. roledata1 to roledata3 are not read, and the role details come
     * from dataUtils.getRoleInfo instead.
     */
    public void SDK_SubmitGameInfoToSDK(final String type,
                                        final String roledata1,
                                        final String roledata2,
                                        final String roledata3) {

        // 在主线程中执行
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Map<String, String> data = dataUtils.getRoleInfo();
                data.put("type", type);
                if (onesdk.isSupportFunction("extendInfoSubmit"))
                    onesdk.callFunction("extendInfoSubmit", data);
            }
        });
    }

    /**
     * isSupportFunction is checked on the calling thread. If exitSDK is unsupported, the process
     * ends at once with System.exit(0). Otherwise the SDK takes over, and onCallBack code 91 calls
     * finish.
     */
    public void SDK_exitSDK()//退出
    {
        System.out.println("SDK_exitSDK");
        if (onesdk.isSupportFunction("exitSDK")) {
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onesdk.callFunction("exitSDK");
                }
            });
        } else {
            System.exit(0);
        }
    }

    private void exitWithMigu() {
    }

    private void exitGameDirectly() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                thisActivity.finish();
            }
        });

    }

    /**
     * Unlike most SDK_ methods, this calls OneSDK on the caller's thread. subsProductId is added
     * only when it is non-null and non-empty. onCallBack code 45 parses a product list.
     */
    public void SDK_GetProductDetails(String product_ids, String subsProductId) {
        System.out.println("SDK_GetProductDetails " + product_ids);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("productId", product_ids);
        if(subsProductId!=null&&!subsProductId.isEmpty())
            params.put("subsProductId", subsProductId);
        if (onesdk.isSupportFunction("getProductDetails")) {
            onesdk.callFunction("getProductDetails", params);
        }


    }

    private FrameLayout adBanner;

    private void hideBanner()
    {
    }

    public void getADBanner(int direction) {
    }

    public void getADBannerDown() {
    }

    public void getBlockView() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getBlockViewDemo();
            }
        });
    }

    //播放视频广告
    public void showVideoView() {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (vivoRewardVideoAd != null&&rewardADReady) {
                    vivoRewardVideoAd.showAd(thisActivity);
                }
            }
        });
    }

    /**
     * Uses this activity's runOnUiThread rather than UnityPlayer.currentActivity. msg must be
     * effectively final to be captured by the anonymous Runnable.
     */
    public void showMessage(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(thisActivity);
                dialog.setTitle("回调参数");
                dialog.setMessage(msg);
                dialog.setCancelable(true);
                dialog.setPositiveButton("确定", null);
                dialog.show();
            }
        });
    }
    @Override
    public void finish() {
        super.finish();
    }

    // OneSDK 回调
    @Override
    public void onCallBack(int method, String msg) {
        switch (method) {
            case 1: // INIT_SUCCESS
                // Reports init as channel|queryOrderDetail flag|exitSDK flag|sub-channel|IMEI,
                // where each flag is 1 or 0. Example: channel a, both functions supported,
                // sub-channel b and no IMEI gives "a|1|1|b|". After that it opens login, the float
                // button, role submission and the addiction query, and ends with
                // BridetraApplication.adInit.
                Unity3DCallback.doInitResultCallback(0, GetChannel()+"|"+ (onesdk.isSupportFunction("queryOrderDetail") ? 1 : 0)+"|"+ (onesdk.isSupportFunction("exitSDK") ? 1 : 0)+"|"+GetSubChannel()+"|"+getIMEI());

                // 呼起登录接口
                if (onesdk.isSupportFunction("openLogin")) {
                    Map<String, String> extendInfo = new HashMap<String, String>();
                    extendInfo.put("extendInfo", "游戏扩展数据！");
                    onesdk.callFunction("openLogin", extendInfo);
                    System.out.println("===INIT_SUCCESS openLogin");
                }

                // 调用悬浮按钮接口
                if (onesdk.isSupportFunction("createFloatButton"))
                    onesdk.callFunction("createFloatButton");
                if (onesdk.isSupportFunction("extendInfoSubmit"))
                    onesdk.callFunction("extendInfoSubmit", dataUtils.getRoleInfo());

                if (onesdk.isSupportFunction("getAddictionInfo"))
                    onesdk.callFunction("getAddictionInfo");
                BridetraApplication.adInit();
                break;
            // Sends uid|token|channelUid with status 0, for example "u1|t1|c1". If parsing throws
            // partway, the fields already read keep their values, the rest stay empty, and the
            // callback is still sent.
            case 11: { // 登录成功：uid|token|channelUid
                String uid = "";
                String token = "";
                String channelUid = "";
                try {
                    JSONObject json = new JSONObject(msg);
                    uid = json.getString("uid");
                    token = json.getString("token");
                    channelUid = json.getString("channelUid");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Unity3DCallback.doLoginResultCallback(0, uid + "|" + token + "|" + channelUid);

                // 调用悬浮按钮接口
                if (onesdk.isSupportFunction("createFloatButton"))
                    onesdk.callFunction("createFloatButton");

                break;
            }
            // The switch-account message goes to Unity unparsed.
            case 21:
                Unity3DCallback.doSWitchAccountCallback(0, msg);
                break;
            // Like login, a partial parse still sends status 0 with the fields read so far, joined
            // by pipes.
            case 31: { // 支付成功：gameTradeNo|channelTradeNo|oneSDKTradeNo|extendInfo
                String gameTradeNo = "";
                String channelTradeNo = "";
                String oneSDKTradeNo = "";
                String extendInfo = "";
                try {
                    JSONObject json = new JSONObject(msg);
                    gameTradeNo = json.getString("gameTradeNo");
                    channelTradeNo = json.getString("channelTradeNo");
                    oneSDKTradeNo = json.getString("oneSDKTradeNo");
                    extendInfo = json.getString("extendInfo");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Unity3DCallback.doPayCallback(0, gameTradeNo + "|" + channelTradeNo + "|" + oneSDKTradeNo + "|" + extendInfo);
                break;
            }
            // The payment result codes map to fixed statuses and forward msg unparsed: 32 gives 2,
            // 33 to 36 give 1, 39 gives 4, 42 gives 3 and 44 gives 10.
            case 32:
                try {
                    Unity3DCallback.doPayCallback(2, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 33:
            case 34:
            case 35:
            case 36:
                try {
                    Unity3DCallback.doPayCallback(1, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 39:
                try {
                    Unity3DCallback.doPayCallback(4, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 42:
                try {
                    Unity3DCallback.doPayCallback(3, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 44:
                Unity3DCallback.doPayCallback(10, msg);
                break;
            case 45:  //刷新商品信息
                try {
                    // Each product adds ProductNo|Currency|MicrosPrice|Price|Type| to the buffer.
                    // ProductName, ProductDesc and Country are read but not sent. Because
                    // getString throws on a missing key, one incomplete product drops the whole
                    // list and no callback is sent.
                    StringBuffer buffer = new StringBuffer();
                    JSONArray array = new JSONArray(msg);
                    for (int index = 0; index < array.length(); index++) {
                        JSONObject jsonObject = array.getJSONObject(index);
                        String ProductNo = jsonObject.getString("ProductNo");
                        String ProductName = jsonObject.getString("ProductName");
                        String ProductDesc = jsonObject.getString("ProductDesc");
                        String Country = jsonObject.getString("Country");
                        String Currency = jsonObject.getString("Currency");
                        String MicrosPrice = jsonObject.getString("MicrosPrice");
                        String Price = jsonObject.getString("Price");
                        String Type = jsonObject.getString("Type");
                        buffer.append(ProductNo);
                        buffer.append("|");
                        buffer.append(Currency);
                        buffer.append("|");
                        buffer.append(MicrosPrice);
                        buffer.append("|");
                        buffer.append(Price);
                        buffer.append("|");
                        buffer.append(Type);
                        buffer.append("|");
                    }
                    Log.d("MainActivity", array.toString());
                    String buffer_str = buffer.toString();
                    // 去掉末尾多余的分隔符
                    buffer_str = buffer_str.length() > 1 ? buffer_str.substring(0, buffer_str.length() - 1) : buffer_str;

                    Unity3DCallback.doGetProductDetailsCallback(0, buffer_str);
                    // 请求订阅信息
                    if (onesdk.isSupportFunction("getSubsProductStatus"))
                        onesdk.callFunction("getSubsProductStatus");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Calls openLogin without the isSupportFunction check and without extendInfo, unlike
            // the other login calls.
            case 81: // 重新登录
                onesdk.callFunction("openLogin");
                break;
            case 91: // 退出
                finish();
                break;
            // Sends isShowCountdown|isForce, for example "true|false", then asks for the remaining
            // time. A missing key throws, which skips both steps.
            case 111: // ADDICTION_INFO
                System.out.println("===ADDICTION_INFO msg=" + msg);
                try {
                    JSONObject json = new JSONObject(msg);
                    boolean status = json.getBoolean("isShowCountdown");
                    boolean force = json.getBoolean("isForce");
                    Unity3DCallback.doAddictionInitCallback(0, status + "|" + force);

                    if (onesdk.isSupportFunction("getAddictionLastTime"))
                        onesdk.callFunction("getAddictionLastTime");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 112: // ADDICTION_TIME
                Unity3DCallback.doAddictionTimeCallback(0, msg);
                break;
            // The status is sent as the string "true" or "false".
            case 113: // ADDICTION_STATUS
                System.out.println("===ADDICTION_STATUS msg=" + msg);
                try {
                    JSONObject json = new JSONObject(msg);
                    boolean status = json.getBoolean("status");

                    Unity3DCallback.doAddictionStateCallback(0, "" + status);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Built from the device's Build values and its serial ("serial" where that cannot be read), so
     * the same string is returned on every call on one device.
     */
    public String getUniquePsuedoID() {
        String devIDShort = "35" + Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        String serial = Build.UNKNOWN.equals(Build.SERIAL) ? "serial" : Build.SERIAL;
        return new UUID(devIDShort.hashCode(), serial.hashCode()).toString();
    }

    /**
     * Returns an empty string when the channel lacks getDeviceId.
     */
    public String getDeviceID() {
        String deviceid = "";
        if (onesdk.isSupportFunction("getDeviceId"))
            deviceid = onesdk.callStringFunction("getDeviceId");
        return deviceid;
    }

    /**
     * Returns an empty string when getDeviceId returns null or anything throws, for example a
     * SecurityException when the phone-state permission is missing. The result becomes the last
     * field of the init report.
     */
    public String getIMEI()
    {
        String IMEI = "";
        try
        {
            TelephonyManager telephonyManager = (TelephonyManager) CustomUnityPlayerActivity.thisActivity.getBaseContext().getSystemService(TELEPHONY_SERVICE);
            String tempIMEI = telephonyManager.getDeviceId();
            if(tempIMEI!=null)
            {
                IMEI = tempIMEI;
            }
        }catch(Exception ex)
        {
            // 无权限或无法获取时返回空串
        }

        return IMEI;
    }

    /**
     * Called without isSupportFunction. Its result is the first field of the init report, and
     * GetSubChannel supplies the fourth.
     */
    public String GetChannel() {
        return onesdk.callStringFunction("getSdkChannel");
    }

    public String GetSubChannel() {
        return onesdk.callStringFunction("getSubSdkChannel");
    }

    public boolean GetIsLogined() {
        return onesdk.callBooleanFunction("isLogined");
    }

    public void getBlockViewDemo() {
    }

    /**
     * Replaced on each load in getVideoViewDemo. The listeners and showVideoView read this field,
     * so the newest instance is always the one acted on.
     */
    public UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    public static final String SPLASH_POSITION_ID = "YOUR_VIVO_SPLASH_POSITION_ID";
    public static final String VIDEO_POSITION_ID = "YOUR_VIVO_VIDEO_POSITION_ID";

    /**
     * Returns early while a request is flagged and started less than 30 s ago. Example: a request
     * at t=0 makes a call at t=10 s return, while a call at t=31 s requests again. The flags are
     * set on the calling thread before the load is posted.
     */
    public void getVideoView() {
        if(rewardADRequesting&&System.currentTimeMillis()-rewardADRequestTime<30*1000) //正请求，且30秒内，防止用户多次点击
            return;
        rewardADRequesting=true;
        rewardADRequestTime=System.currentTimeMillis();
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getVideoViewDemo();
            }
        });
    }


    /**
     * Each call builds a fresh ad with both listeners and starts loading. The results come back
     * through adListener and mediaListener.
     */
    public void getVideoViewDemo() { //取激励广告
        AdParams.Builder builder = new AdParams.Builder(VIDEO_POSITION_ID);

        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(this, builder.build(), adListener);
        vivoRewardVideoAd.setMediaListener(mediaListener);
        vivoRewardVideoAd.loadAd();

    }

    /**
     * Ready sets rewardADReady and clears requesting, and close and reward verification clear
     * both. Failure clears only ready, so requesting stays set and getVideoView waits out the 30 s
     * window before it loads again.
     */
    private UnifiedVivoRewardVideoAdListener adListener = new UnifiedVivoRewardVideoAdListener() {

        @Override
        public void onAdReady() {
            showToast("===广告加载成功" + " vivoRewardVideoAd.getPrice="+vivoRewardVideoAd.getPrice());
            if(vivoRewardVideoAd.getPrice()>0) {
                vivoRewardVideoAd.sendWinNotification(vivoRewardVideoAd.getPrice());
            }
            rewardADRequesting=false;
            if(!rewardADReady) {
                rewardADReady=true;
                Unity3DCallback.doVideoSuccessCallback(0, "onReady");
            }
        }

        @Override
        public void onAdClose() {
            showToast("===广告被关闭");
            Unity3DCallback.doVideoSuccessCallback(0, "onClose");
            rewardADRequesting=false;
            rewardADReady=false;
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            showToast("===广告加载失败:" + vivoAdError.getCode() + " " + vivoAdError.getMsg());
            rewardADReady=false;
        }

        @Override
        public void onAdClick() {

        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onRewardVerify() {
            showToast("===onRewardVerify");
            // Unity receives onComplete for a verified reward. ready is cleared afterwards, so the
            // next show needs a new load.
            Unity3DCallback.doVideoSuccessCallback(0, "onComplete");
            rewardADRequesting=false;
            rewardADReady=false;
        }
    };

    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoPlay() {

        }

        @Override
        public void onVideoPause() {

        }

        // Reported to Unity as onClose, the same as a normal close. Both flags are cleared, so a
        // new request can start immediately.
        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            showToast("===视频播放错误" + vivoAdError.toString());
            Unity3DCallback.doVideoSuccessCallback(0, "onClose");

            rewardADRequesting=false;
            rewardADReady=false;
        }

        @Override
        public void onVideoCompletion() {
            showToast("===视频播放完成");

        }

        // Either this callback or onAdReady may be the first to mark the ad ready and send
        // onReady.
        @Override
        public void onVideoCached() {
            showToast("===onVideoCached");
            // 防止与 onAdReady 重复回调，只处理一次
            if(!rewardADReady) {
                rewardADRequesting = false;
                rewardADReady = true;
                Unity3DCallback.doVideoSuccessCallback(0, "onReady");

            }
        }
    };

    /**
     * When the ad is not ready, it also calls getVideoView, which applies its own 30 s throttle.
     * Loading is asynchronous, so that call still returns false.
     */
    public boolean isVideoReady(){
        if(!rewardADReady) { // 未就绪时重新请求广告
            getVideoView();
        }
        return rewardADReady;
    }


    private void initAds() {

    }

    private void initPause() {
    }
 }
