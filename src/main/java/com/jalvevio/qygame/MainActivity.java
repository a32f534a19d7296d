/*
 * Bridges a Unity game to a channel login and payment SDK. onCreate sets up an edge-to-edge
 * immersive window and initializes QYManager with mListener. After that, the Unity-facing
 * overrides (Login, Pay, role reports, Exit) post SDK calls onto the UI thread. Results come back
 * through mListener: a successful login is exchanged with the game server on a background thread,
 * and the decoded reply goes to Unity through U3DInterface.SendMessage. Role reports read role
 * fields inherited from CommonBaseActivity, and each lifecycle callback is forwarded to QYManager
 * after the superclass call.
 */
package com.jalvevio.qygame;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fkcq.common.CommonBaseActivity;
import com.fkcq.common.J8Util;
import com.fkcq.common.MessageType;
import com.fkcq.common.U3DInterface;
import com.obmebex.sdkall.QYManager;
import com.obmebex.sdkall.entity.CallbackInfo;
import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.listener.SDKListener;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends CommonBaseActivity {

    /**
     * Protocol number, appended to the login URL and also sent as "protocol" in the login request
     * body.
     */
    private String protocol = "40000";// 对应协议号
    /**
     * Package number, placed first in every pay callBackStr and sent as "package" in the login
     * request.
     */
    private String packageVal = "4000001";// 对应再次封装渠道号
    /**
     * Built once at construction from protocol, so reassigning protocol later does not change this
     * URL.
     */
    private String loginHttpUrl = "http://game.example/apis/a" + protocol;// 渠道封装后登录链接
    /**
     * Passed to the SDK as the notice URL on every pay order.
     */
    private String callbackUrl = "http://game.example/cq2/payQY400S00";// 支付回调地址

    /**
     * Set to true only by onInit when it receives result code zero.
     */
    boolean isInited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置状态栏和虚拟健
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Between Honeycomb and KitKat, the decor view flags set just above are overwritten with
        // the value of View.GONE. From KitKat on, hide-navigation plus immersive flags are applied
        // through the window attributes instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            window.setAttributes(winParams);
        }

        // Debug mode is on for every init, and mListener receives the init result and all later
        // login, logout and exit callbacks.
        SdkInitInfo info = new SdkInitInfo();
        info.setmCtx(this);
        info.setDebugModle(true);

        // Init must run before Login, Pay or any role report, because they all go through this
        // same QYManager instance.
        QYManager.getInstace().init(info, mListener);
    }
    @Override
    public void Login() {
        // 调用登录
        super.Login();
        // Posted through UnityPlayer.currentActivity so the SDK login runs on the UI thread,
        // whatever thread calls Login.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QYManager.getInstace().login();
            }
        });
    }

    @Override
    public void LoginOut() {
        // 调用注销
        super.LoginOut();
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QYManager.getInstace().logout();
            }
        });
    }

    @Override
    public void Pay(String info) {
        // 调用支付
        super.Pay(info);
        // info must hold six space-separated fields: price, quantity, order id, product name,
        // product id and the numeric product part, e.g. "600 1 A1 Gems p_60 60". Fewer fields
        // throw ArrayIndexOutOfBoundsException, and a non-integer price or quantity throws
        // NumberFormatException, both before any SDK call. A name containing spaces shifts every
        // later field.
        String[] payInfo = info.split(" ");
        final int cprice = Integer.parseInt(payInfo[0]); // 原价
        final int cpurchase = Integer.parseInt(payInfo[1]); // 购买数量
        final String orderId = payInfo[2]; // 游戏orderid
        final String propsName = payInfo[3]; // 商品名
        final String propsId = payInfo[4]; // 商品id
        String productNum = payInfo[5]; // 表示商品id中的数字部分
        // With the example above, packageVal 4000001 and roleId 9, this becomes "4000001|A1|60|9",
        // which is handed to the SDK as the callback string.
        String callBackStr = packageVal + "|" + orderId + "|" + productNum + "|" + roleId;
        Log.d("callBackStr:", callBackStr);
        final QYPayInfo parm = new QYPayInfo();
        parm.setCpOrderId(orderId);
        parm.setRoleId(roleId);
        parm.setRoleName(roleName);
        parm.setCallBackStr(callBackStr);
        parm.setProductId(propsId);
        // The price field goes in unchanged as money, with rate fixed at 100 and the product name
        // reused as the game gold label.
        parm.setMoney(cprice);
        parm.setNoticeUrl(callbackUrl);
        parm.setProductName(propsName);
        parm.setGameGold(propsName);
        parm.setRate(100);
        // parm is final so the Runnable can capture it; the pay result is delivered to
        // mListener.onPay.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QYManager.getInstace().pay(parm);
            }
        });
    }

    @Override
    public void Exit() {
        // 退出游戏
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QYManager.getInstace().sdkExit();
            }
        });
    }


    /**
     * Set lazily to the current time in seconds and then reused, so every report made while
     * roleCTime is empty carries the same creation time.
     */
    long createTime;

    /**
     * Builds a RoleInfos snapshot from the inherited role fields and reports it. Type 0 comes from
     * CreateRole, 1 from UpdatePlayerInfo and 2 from UpdateLevel.
     */
    private void reportRoleInfo(int type) {
        // An empty or null roleCTime is filled in. For example, currentTimeMillis 5000 gives
        // createTime 5, and roleCTime becomes "5".
        if ("".equals(roleCTime) || roleCTime == null) {
            if (createTime == 0) {
                createTime = System.currentTimeMillis() / 1000;
            }
            roleCTime = String.valueOf(createTime);
        }
        RoleInfos myRoleInfos = new RoleInfos();
        myRoleInfos.setInfoType(type);
        myRoleInfos.setRoleId(roleId);
        myRoleInfos.setRoleLevel(roleLevel);
        // The level-up time is always the moment of reporting, in seconds, not when the level
        // actually changed.
        myRoleInfos.setRoleUpLevelTime(String.valueOf(System.currentTimeMillis() / 1000));
        myRoleInfos.setPartyName(partyName);
        myRoleInfos.setServerId(zoneId);
        myRoleInfos.setRoleName(roleName);
        myRoleInfos.setServerName(zoneName);
        myRoleInfos.setCreateRoleTime(roleCTime);
        myRoleInfos.setBalance(balance);
        myRoleInfos.setRoleUpLevelTime(String.valueOf(System.currentTimeMillis()/1000));
        myRoleInfos.setVip(vip);
        QYManager.getInstace().sdkRoleInfo(myRoleInfos);
    }

    @Override
    public void CreateRole(String dataRole) {
        // 创建角色
        super.CreateRole(dataRole);

        // The role fields are read when this Runnable runs on the UI thread, not when CreateRole
        // is called.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reportRoleInfo(0);
            }
        });
    }

    @Override
    public void UpdateLevel(int oldLvl) {
        // 角色升级
        super.UpdateLevel(oldLvl);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reportRoleInfo(2);
            }
        });
    }

    @Override
    public void UpdatePlayerInfo(String dataRole) {
        // 进入游戏传入角色信息
        super.UpdatePlayerInfo(dataRole);

        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reportRoleInfo(1);
            }
        });
    }

    /**
     * In every callback here, zero means success and any other code is ignored.
     */
    SDKListener mListener = new SDKListener() {

        @Override
        public void onInit(int val) {
            if (val == 0) {
                isInited = true;
            }
        }

        @Override
        public void onLogin(final Object obj, int val) {
            if (val == 0) { // 登录成功
                // obj is cast to CallbackInfo only on success; an object of another type would
                // throw ClassCastException.
                final CallbackInfo callbackInfo = (CallbackInfo) obj;
                // The login exchange runs on its own thread, so the POST and its wait stay off the
                // SDK callback's thread.
                new Thread(new Runnable() {
                    JSONObject jsonObject = null;

                    @Override
                    public void run() {
                        try {
                            // Key names are sent exactly as written here, so renaming any key
                            // changes the request the server receives.
                            jsonObject = new JSONObject();
                            jsonObject.put("protocol", protocol);
                            jsonObject.put("statusCode", callbackInfo.statusCode);
                            jsonObject.put("userId", callbackInfo.userId);
                            jsonObject.put("platfortUserId", callbackInfo.platformUserId);
                            jsonObject.put("platfromId", callbackInfo.platformId);
                            jsonObject.put("desc", callbackInfo.desc);
                            jsonObject.put("timestamp", callbackInfo.timestamp);
                            jsonObject.put("sign", callbackInfo.sign);
                            jsonObject.put("package", packageVal);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The JSON text is encoded with J8Util and posted as the single form field
                        // "data".
                        String str = J8Util.encodeString(jsonObject.toString());

                        // 请求内容含登录签名，不写入日志
                        Print("请求链接:" + loginHttpUrl);
                        Map<String, String> params = new HashMap<>();
                        params.put("data", str);

                        String rtn = J8Util.submitPostData(loginHttpUrl, params,
                                "utf-8");
                        // The reply is decoded twice: once for the log line and once for the
                        // payload sent to Unity.
                        Print("PHP返回密文===" + rtn);
                        Print("PHP返回明文===" + J8Util.decodeString(rtn));
                        // Unity receives the decoded server reply as the ON_LOGIN payload; nothing
                        // is sent when the SDK login fails.
                        U3DInterface.SendMessage(MessageType.ON_LOGIN,
                                J8Util.decodeString(rtn));
                    }
                }).start();

            }
        }

        @Override
        public void onPay(int result) {

        }

        @Override
        public void onLogout(int result) {
            // Unity is told about a logout only on success, with a null payload.
            if (result == 0) { // 登出成功继续操作
                U3DInterface.SendMessage(MessageType.ON_LOGOUT, null);
            }
        }

        @Override
        public void onExit(int result) {
            // On success the SDK is destroyed, the activity is finished and the process is killed,
            // so no code after this runs.
            if (result == 0) {// 退出游戏
                QYManager.getInstace().sdkDestroy();
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the SDK together with this activity, after the superclass has handled the
        // result.
        QYManager.getInstace().onActivityResult(this, requestCode, resultCode,
                data);
    }

    @Override
    public void onStart() {
        super.onStart();
        QYManager.getInstace().onStart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        QYManager.getInstace().onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        QYManager.getInstace().onResume(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        QYManager.getInstace().onNewIntent(this, intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        QYManager.getInstace().onStop(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the init call in onCreate and releases the SDK when the activity is
        // destroyed.
        QYManager.getInstace().sdkDestroy();
    }

    /**
     * 申请麦克风权限
     */
    public void RequestAudioPermission() {
        //判断是否已有该权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Asks only when RECORD_AUDIO is not already granted; request code 1 identifies the
            // permission result.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        }
    }


}
