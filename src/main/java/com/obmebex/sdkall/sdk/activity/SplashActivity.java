/*
 * Shows the SDK splash screen on a white background. It then starts the game through an implicit
 * intent and finishes, so Back does not return to the splash.
 */
package com.obmebex.sdkall.sdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.obmebex.sdkall.utils.LogUtil;
import com.quicksdk.QuickSdkSplashActivity;

/**
 * 开屏
 */
public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSplashStop() {
        // 闪屏页结束后进入游戏主页面
        LogUtil.log("---- onSplashStop ----");

        Intent intent = new Intent();
        // Some activity must declare this action in its intent filter, or startActivity throws
        // ActivityNotFoundException.
        intent.setAction("com.quickgame.mjxw");
        startActivity(intent);

        finish();

    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
