// Stand-in for the QY channel SDK (sign-in and billing): it answers on the main thread, signs in the account of the
// system property qy.account (a guest when unset), answers every payment unpaid and logs the other calls.
package com.obmebex.sdkall;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.sdk.request.QuickConstants;
import com.obmebex.sdkall.utils.LogUtil;

public class QYManager {
    private static final QYManager INSTANCE = new QYManager();
    private SDKListener listener;

    public static QYManager getInstace() {
        return INSTANCE;
    }

    private void answer(String call, Runnable callback) {
        LogUtil.log(call);
        new Handler(Looper.getMainLooper()).post(callback);
    }

    public void init(SdkInitInfo info, SDKListener l) {
        listener = l;
        LogUtil.debug = info.debugModle;
        answer("init", () -> listener.onInit(0));
    }

    public void login() {
        CallbackInfo info = new CallbackInfo();
        info.userId = info.platformUserId = System.getProperty("qy.account", "guest" + android.os.Process.myUid());
        info.platformId = QuickConstants.sdk_platform;
        info.desc = "login";
        info.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        info.sign = Integer.toHexString((info.userId + info.timestamp + QuickConstants.productKey).hashCode());
        answer("login " + info.userId, () -> listener.onLogin(info, 0));
    }

    public void logout() {
        answer("logout", () -> listener.onLogout(0));
    }

    public void pay(QYPayInfo info) {
        answer("pay " + info + ": unpaid", () -> listener.onPay(1));
    }

    public void sdkExit() {
        answer("exit", () -> listener.onExit(0));
    }

    public void sdkRoleInfo(RoleInfos info) { LogUtil.log("role " + info); }
    public void sdkDestroy() { LogUtil.log("destroy"); }
    public void onStart(Activity activity) { LogUtil.log("onStart"); }
    public void onResume(Activity activity) { LogUtil.log("onResume"); }
    public void onPause(Activity activity) { LogUtil.log("onPause"); }
    public void onStop(Activity activity) { LogUtil.log("onStop"); }
    public void onNewIntent(Activity activity, Intent intent) { LogUtil.log("onNewIntent"); }
    public void onActivityResult(Activity activity, int request, int result, Intent data) { LogUtil.log("onActivityResult " + request); }
}
