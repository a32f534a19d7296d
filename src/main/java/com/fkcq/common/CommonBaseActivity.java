/*
 * Keeps the current role's data for the game activity that Unity calls into. CreateRole and
 * UpdatePlayerInfo refill all nine role fields from one JSON string, UpdateLevel raises the stored
 * level by one, and Login, LoginOut, Pay and Exit have empty bodies here.
 */
package com.fkcq.common;

import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unity 调用的接口基类，保存角色信息
 */
public class CommonBaseActivity extends UnityPlayerActivity {

    public String roleId, roleName, roleLevel, zoneId, zoneName, partyName, balance, vip, roleCTime;

    public void Print(String msg) {
        Log.d("Game", msg);
    }

    public void Login() {
    }

    public void LoginOut() {
    }

    public void Pay(String info) {
    }

    public void Exit() {
    }

    public void CreateRole(String dataRole) {
        setRoleInfo(dataRole);
    }

    public void UpdatePlayerInfo(String dataRole) {
        setRoleInfo(dataRole);
    }

    public void UpdateLevel(int oldLvl) {
        // The argument is the old level, so UpdateLevel(5) stores "6".
        roleLevel = String.valueOf(oldLvl + 1);
    }

    // 角色数据: JSON，键为字段名，缺少的键为空
    private void setRoleInfo(String dataRole) {
        // The JSONObject constructor throws before any field is assigned, so unparsable input
        // leaves every field as it was and only writes a log line.
        try {
            JSONObject data = new JSONObject(dataRole);
            roleId = data.optString("roleId");
            roleName = data.optString("roleName");
            roleLevel = data.optString("roleLevel");
            zoneId = data.optString("zoneId");
            zoneName = data.optString("zoneName");
            partyName = data.optString("partyName");
            balance = data.optString("balance");
            vip = data.optString("vip");
            roleCTime = data.optString("roleCTime");
        } catch (JSONException e) {
            Print("角色数据有误: " + dataRole);
        }
    }
}
