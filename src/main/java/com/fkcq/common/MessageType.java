package com.fkcq.common;

/**
 * 发给 Unity 的消息，即 Unity 端接收的方法名
 */
public class MessageType {
    public static final String ON_LOGIN = "OnLogin";
    public static final String ON_LOGOUT = "OnLogout";
}
