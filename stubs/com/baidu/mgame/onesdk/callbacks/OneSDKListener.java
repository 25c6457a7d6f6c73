/*
 * Stand-in for Baidu OneSDK's listener, which no registry serves: it receives each result code of
 * the channel with its message.
 */
package com.baidu.mgame.onesdk.callbacks;

public interface OneSDKListener {
    void onCallBack(int method, String msg);
}
