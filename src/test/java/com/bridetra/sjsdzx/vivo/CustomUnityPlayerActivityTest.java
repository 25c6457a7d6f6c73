/*
 * Exercises CustomUnityPlayerActivity under Robolectric by reading back the log rather than
 * inspecting state. Messages to the game are read under tag "Unity" and OneSDK calls under
 * "OneSDK", with any parameters as JSON. Each test gets a freshly launched activity and drives it
 * in one of two ways: through its public SDK_ methods, or by calling onCallBack with a channel
 * result code and message. It then compares the newest log lines with strings built by sent. The
 * static helpers logs, last, sent and call are package-visible so that RewardVideoTest reuses
 * them.
 */
package com.bridetra.sjsdzx.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomUnityPlayerActivityTest {
    /**
     * Kept so tests can drive further lifecycle steps (pause, stop, configuration change) on the
     * same activity.
     */
    private ActivityController<CustomUnityPlayerActivity> controller;
    private CustomUnityPlayerActivity activity;

    @Before
    public void launch() {
        // Must run before setup: the startup login builds its uid as "guest-" plus this
        // ANDROID_ID, which is why the first test expects "guest-a1b2c3".
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // setup() runs create through resume, and the tests below show that InitSDK and a first
        // Login already reach the game during it.
        controller = Robolectric.buildActivity(CustomUnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    /** What was logged under tag: the game's messages under "Unity", OneSDK's calls under "OneSDK". */
    static List<String> logs(String tag) {
        List<String> out = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    /**
     * Precondition: at least one entry under tag, otherwise get(-1) throws.
     */
    static String last(String tag) {
        List<String> logs = logs(tag);
        return logs.get(logs.size() - 1);
    }

    /**
     * data is pasted in raw, so a caller whose data holds quotes must pass them already escaped.
     * For example, sent("Pay", 0, "g|c|o|e") gives MainScript.OnGameSdkCallback
     * {"callbackType":"Pay","code":0,"data":"g|c|o|e"}.
     */
    static String sent(String type, int code, String data) {
        return "MainScript.OnGameSdkCallback {\"callbackType\":\"" + type + "\",\"code\":" + code + ",\"data\":\"" + data + "\"}";
    }

    /** The arguments of the last OneSDK call named name. */
    static JSONObject call(String name) throws Exception {
        List<String> logs = logs("OneSDK");
        // Scans from the newest entry back and has no lower bound, so a name never logged with
        // arguments ends in get(-1) throwing, which fails the test.
        for (int i = logs.size() - 1; ; i--) {
            // Requiring " {" skips calls logged without parameters, which appear as the bare name.
            if (logs.get(i).startsWith(name + " {")) {
                // Skips the name and the space: "pay {...}" with name "pay" leaves substring(4),
                // the JSON object.
                return new JSONObject(logs.get(i).substring(name.length() + 1));
            }
        }
    }

    @Test
    public void startReportsInitThenLogsInAndInitialisesAds() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BridetraApplication);
        assertEquals(RuntimeEnvironment.getApplication(), BridetraApplication.this_app);
        List<String> game = logs("Unity");
        // "vivo" and "vivo_local" are the answers OneSDK gives for getSdkChannel and
        // getSubSdkChannel.
        assertEquals(sent("InitSDK", 0, "vivo|1|1|vivo_local|"), game.get(0));
        String guest = "guest-a1b2c3";
        // The token is a random UUID, so only the prefix up to the uid and its separator is
        // compared; the replace drops the closing quote and brace to make that prefix.
        assertTrue(game.get(1).startsWith(sent("Login", 0, guest + "|").replace("\"}", "")));
        // call returns the newest openLogin, here the startup one, whose extendInfo differs from
        // the one SDK_doLogin sends (checked in loginOpensLoginAndReportsTheUser).
        assertEquals("游戏扩展数据！", call("openLogin").getString("extendInfo"));
        List<String> sdk = logs("OneSDK");
        assertTrue(sdk.contains("createFloatButton"));
        assertTrue(sdk.contains("getAddictionInfo"));
        assertTrue(call("extendInfoSubmit").has("roleId"));
        assertEquals("init", last("VivoAd"));
    }

    @Test
    public void lifecycleIsHandedToOneSDK() {
        // Copies the live configuration and changes only the orientation. ORIENTATION_LANDSCAPE is
        // 2, hence the expected entry "onConfigurationChanged 2".
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.pause().stop().restart().resume().newIntent(new Intent()).configurationChange(landscape);
        activity.onActivityResult(7, 1, null);
        activity.onRequestPermissionsResult(1, new String[]{"p"}, new int[]{0});
        controller.pause().stop().destroy();
        List<String> sdk = logs("OneSDK");
        for (String call : new String[]{"onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onConfigurationChanged 2", "onActivityResult 7 1", "onRequestPermissionsResult 1 [p]", "onDestroy"}) {
            // Matches by prefix because onNewIntent is logged with the intent's text after it.
            // Order is not checked, and entries logged during setup can also satisfy a name.
            assertTrue(call, sdk.stream().anyMatch(s -> s.startsWith(call)));
        }
    }

    @Test
    public void loginOpensLoginAndReportsTheUser() throws Exception {
        int before = logs("Unity").size();
        activity.SDK_doLogin();
        assertEquals("游戏扩展数据", call("openLogin").getString("extendInfo"));
        // SDK_doLogin adds exactly one message for the game, the Login result of the openLogin
        // answer.
        assertEquals(before + 1, logs("Unity").size());
        assertTrue(last("Unity").contains("\"callbackType\":\"Login\""));
        assertEquals("createFloatButton", last("OneSDK"));
        // Result code 81 makes the activity call openLogin again without parameters, which is why
        // the exact bare "openLogin" entry is looked for next.
        activity.onCallBack(81, "");
        assertTrue(logs("OneSDK").contains("openLogin"));
        assertTrue(activity.GetIsLogined());
        // GetIsLogined asks OneSDK through isLogined, which is true only after an openLogin.
        assertEquals("isLogined", last("OneSDK"));

        activity.onCallBack(11, "{\"uid\":\"u1\",\"token\":\"t1\",\"channelUid\":\"c1\"}");
        assertEquals(sent("Login", 0, "u1|t1|c1"), last("Unity"));
        // Without a token both later fields go out empty, although channelUid is present, giving
        // "u1||".
        activity.onCallBack(11, "{\"uid\":\"u1\",\"channelUid\":\"c1\"}");
        assertEquals(sent("Login", 0, "u1||"), last("Unity"));
    }

    @Test
    public void switchAccountAsksOneSDKAndReportsItsAnswer() {
        activity.SDK_switchAccount();
        // Runs work queued on the main looper so the switchAccount call is logged before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("switchAccount", last("OneSDK"));
        activity.onCallBack(21, "{\"uid\":\"u2\"}");
        // The code-21 message is forwarded whole as data, so its quotes appear escaped inside the
        // JSON.
        assertEquals(sent("SwitchAccount", 0, "{\\\"uid\\\":\\\"u2\\\"}"), last("Unity"));
    }

    @Test
    public void paymentSubmitsRoleThenPaysAndReportsUnpaid() throws Exception {
        activity.SDK_init("p7");
        // SDK_init keeps the player id in the static userId.
        assertEquals("p7", CustomUnityPlayerActivity.userId);
        // Arguments go money, productId, productName, orderNo, extendInfo; traced through the
        // expected string below, productName also fills productDesc, and count and productUnit are
        // fixed at 1 and 份.
        activity.SDK_doPayment("6", "p1", "Gems", "o9", "x");
        // The role is submitted with type userPay before the pay call.
        assertEquals("userPay", call("extendInfoSubmit").getString("type"));
        JSONObject pay = call("pay");
        assertEquals("o9|6|p1|Gems|Gems|1|份|x", pay.getString("orderNo") + "|" + pay.getString("money") + "|"
                + pay.getString("productId") + "|" + pay.getString("productName") + "|" + pay.getString("productDesc") + "|"
                + pay.getString("count") + "|" + pay.getString("productUnit") + "|" + pay.getString("extendInfo"));
        // OneSDK answers pay with 33 and the order JSON, which the game receives as code 1 with
        // that JSON as data.
        assertTrue(last("Unity").startsWith(sent("Pay", 1, "{").replace("\"}", "")));
    }

    @Test
    public void payResultsMapToStatuses() {
        activity.onCallBack(31, "{\"gameTradeNo\":\"g\",\"channelTradeNo\":\"c\",\"oneSDKTradeNo\":\"o\",\"extendInfo\":\"e\"}");
        assertEquals(sent("Pay", 0, "g|c|o|e"), last("Unity"));
        activity.onCallBack(31, "{\"gameTradeNo\":\"g\",\"oneSDKTradeNo\":\"o\"}");
        // As with login, a missing channelTradeNo leaves every later field empty, even the present
        // oneSDKTradeNo.
        assertEquals(sent("Pay", 0, "g|||"), last("Unity"));
        // Pairs of channel result code and code sent to the game: 33 to 36 all become 1. For these
        // codes the message is passed on unchanged as data.
        int[][] statuses = {{32, 2}, {33, 1}, {34, 1}, {35, 1}, {36, 1}, {39, 4}, {42, 3}, {44, 10}};
        for (int[] status : statuses) {
            activity.onCallBack(status[0], "m" + status[0]);
            assertEquals(sent("Pay", status[1], "m" + status[0]), last("Unity"));
        }
    }

    @Test
    public void orderQueryHandsTheTradeCode() throws Exception {
        activity.SDK_QueryOrderDetail("T1");
        assertEquals("T1", call("queryOrderDetail").getString("orderNumber"));
    }

    @Test
    public void productsAreQueriedAndReported() throws Exception {
        activity.SDK_GetProductDetails("p1", "s1");
        JSONObject query = call("getProductDetails");
        assertEquals("p1 s1", query.getString("productId") + " " + query.getString("subsProductId"));
        activity.SDK_GetProductDetails("p2", "");
        // An empty subscription id leaves the key out entirely, so the whole JSON text is
        // compared.
        assertEquals("{\"productId\":\"p2\"}", call("getProductDetails").toString());

        String a = "{\"ProductNo\":\"A\",\"ProductName\":\"n\",\"ProductDesc\":\"d\",\"Country\":\"CN\",\"Currency\":\"CNY\","
                + "\"MicrosPrice\":\"6000000\",\"Price\":\"6\",\"Type\":\"inapp\"}";
        activity.onCallBack(45, "[" + a + "," + a.replace("\"A\"", "\"B\"") + "]");
        // Each product is reduced to ProductNo|Currency|MicrosPrice|Price|Type and products are
        // joined with "|". Name, description and country are not sent, and getSubsProductStatus is
        // asked afterwards.
        assertEquals(sent("GetProductDetails", 0, "A|CNY|6000000|6|inapp|B|CNY|6000000|6|inapp"), last("Unity"));
        assertEquals("getSubsProductStatus", last("OneSDK"));

        int sent = logs("Unity").size();
        // One product lacking Country stops the whole report, even though Country is not part of
        // it.
        activity.onCallBack(45, "[" + a + "," + a.replace("\"Country\":\"CN\",", "") + "]");
        assertEquals(sent, logs("Unity").size());
    }

    @Test
    public void roleInfoIsSubmittedWithTheGivenType() throws Exception {
        activity.SDK_SubmitGameInfoToSDK("levelUp", "a", "b", "c");
        JSONObject role = call("extendInfoSubmit");
        assertEquals("levelUp", role.getString("type"));
        // The creation time is the same whatever arguments are given.
        assertEquals("1382542569", role.getString("roleCTime"));
        for (String key : new String[]{"roleId", "roleName", "roleLevel", "serverId", "serverName"}) {
            assertTrue(key, role.has(key));
        }
    }

    @Test
    public void antiAddictionReachesTheGame() {
        activity.SDK_OpenAddictionDialog();
        assertEquals("showAddictionDialog", last("OneSDK"));
        activity.onCallBack(111, "{\"isShowCountdown\":true,\"isForce\":false}");
        // An init answer with both flags becomes "isShowCountdown|isForce" and is followed by a
        // getAddictionLastTime call.
        assertEquals(sent("AddictionInit", 0, "true|false"), last("Unity"));
        assertEquals("getAddictionLastTime", last("OneSDK"));
        activity.SDK_CreateFloatWindow();
        activity.SDK_GetAddictionLastTime();
        assertEquals("getAddictionLastTime", last("OneSDK"));
        activity.onCallBack(112, "3600");
        assertEquals(sent("AddictionTime", 0, "3600"), last("Unity"));
        activity.onCallBack(113, "{\"status\":true}");
        assertEquals(sent("AddictionState", 0, "true"), last("Unity"));

        int sent = logs("Unity").size();
        int calls = logs("OneSDK").size();
        // An init answer missing isForce, or a state answer missing status, sends nothing to the
        // game and calls nothing on OneSDK.
        activity.onCallBack(111, "{\"isShowCountdown\":true}");
        activity.onCallBack(113, "{}");
        assertEquals(sent, logs("Unity").size());
        assertEquals(calls, logs("OneSDK").size());
    }

    @Test
    public void floatWindowIsCreated() {
        activity.SDK_CreateFloatWindow();
        assertEquals("createFloatButton", last("OneSDK"));
    }

    @Test
    public void exitFinishesTheActivity() {
        activity.SDK_exitSDK();
        assertEquals("exitSDK", last("OneSDK"));
        // OneSDK answers exitSDK with 91 before this check.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceAndChannelInfo() {
        // Equals the ANDROID_ID written in launch.
        assertEquals("a1b2c3", activity.getDeviceID());
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        assertEquals("860000000000001", activity.getIMEI());
        assertEquals("vivo", activity.GetChannel());
        assertEquals("vivo_local", activity.GetSubChannel());

        String id = activity.getUniquePsuedoID();
        // The pseudo id is stable across calls but changes with Build.MODEL and with Build.SERIAL,
        // which is final and therefore set through reflection.
        assertEquals(id, activity.getUniquePsuedoID());
        ShadowBuild.setModel("Other");
        String otherModel = activity.getUniquePsuedoID();
        assertNotEquals(id, otherModel);
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "S123");
        assertNotEquals(otherModel, activity.getUniquePsuedoID());
    }

    @Test
    public void showMessageOpensTheCallbackDialog() {
        activity.showMessage("hello");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("回调参数", shadowOf(dialog).getTitle().toString());
        assertEquals("hello", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", ((TextView) dialog.getButton(AlertDialog.BUTTON_POSITIVE)).getText().toString());
    }
}
