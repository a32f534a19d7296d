// Stand-in for the QY channel SDK's logger: it logs while the SDK's debug mode is on.
package com.obmebex.sdkall.utils;

import android.util.Log;

public class LogUtil {
    public static boolean debug;

    public static void log(String msg) {
        if (debug) {
            Log.d("QYSDK", msg);
        }
    }
}
