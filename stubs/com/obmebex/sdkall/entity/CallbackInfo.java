// Stand-in for the QY channel SDK's sign-in result.
package com.obmebex.sdkall.entity;

public class CallbackInfo {
    public int statusCode;
    public String userId, platformUserId, platformId, desc, timestamp, sign;
}
