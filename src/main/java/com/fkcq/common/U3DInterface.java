package com.fkcq.common;

import com.unity3d.player.UnityPlayer;

/**
 * 向 Unity 的 SDKManager 对象发送消息
 */
public class U3DInterface {
    public static void SendMessage(String type, String msg) {
        UnityPlayer.UnitySendMessage("SDKManager", type, msg);
    }
}
