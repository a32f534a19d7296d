// Stand-in for the QY channel SDK's callbacks.
package com.obmebex.sdkall.listener;

public interface SDKListener {
    void onInit(int val);

    void onLogin(Object obj, int val);

    void onPay(int result);

    void onLogout(int result);

    void onExit(int result);
}
