// Stand-in for the QY channel SDK's start settings.
package com.obmebex.sdkall.entity;

import android.content.Context;

public class SdkInitInfo {
    public boolean debugModle;

    public void setmCtx(Context ctx) {
    }

    public void setDebugModle(boolean debug) {
        debugModle = debug;
    }
}
