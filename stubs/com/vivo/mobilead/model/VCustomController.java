/*
 * Stand-in for the vivo ad SDK's privacy controller, which no registry serves: the app says
 * through it what the SDK may use.
 */
package com.vivo.mobilead.model;

public interface VCustomController {
    boolean isCanUseWifiState();

    boolean isCanUseWriteExternal();

    String getImei();

    boolean isCanUsePhoneState();

    boolean isCanUseLocation();

    VLocation getLocation();

    boolean isCanPersonalRecommend();
}
