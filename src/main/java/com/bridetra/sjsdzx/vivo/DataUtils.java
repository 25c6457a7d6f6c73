/*
 * Builds a fixed role-info map once, holding the current user id plus preset name, level,
 * creation-time, server and entry-type values, and hands it out through a lazily created shared
 * instance.
 */
package com.bridetra.sjsdzx.vivo;

import java.util.HashMap;
import java.util.Map;

public class DataUtils {

    private static DataUtils instance;
    public DataUtils(){
        initData();
    }
    /**
     * The map is filled on first call, so it keeps whatever CustomUnityPlayerActivity.userId held
     * then; a later reassignment of userId is not reflected.
     */
    public static DataUtils getInstance() {
        if(instance == null) {
            instance = new DataUtils();
        }
        return instance;
    }

    /**
     * 角色数据
     */
    private Map mRoleInfo = null;

    /**
     * 商品信息
     */
    private Map mProductionInfo = null;

    public Map getRoleInfo() {
        return mRoleInfo;
    }
    private void initData() {

        mRoleInfo = new HashMap();
        mRoleInfo.put("roleId", CustomUnityPlayerActivity.userId);
        mRoleInfo.put("roleName", "角色名称");
        mRoleInfo.put("roleLevel", "10");
        mRoleInfo.put("roleCTime", "1382542569");
        mRoleInfo.put("serverId", "0");
        mRoleInfo.put("serverName", "服务器名称");
        mRoleInfo.put("type", "enterServer");
    }

}
