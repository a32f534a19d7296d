/*
 * Holds the channel SDK version and platform number as constants, plus the product code and key as
 * static fields.
 */
package com.obmebex.sdkall.sdk.request;

/**
 * 渠道 SDK 初始化信息
 */
public class QuickConstants {
    //渠道版本
    public static final String sdk_version = "2.7.2";
    //渠道平台号
    public static final String sdk_platform = "500005";
    /**
     * Not final, so other code can reassign these at runtime.
     */
    public static String productCode = "YOUR_PRODUCT_CODE";
    public static String productKey = "YOUR_PRODUCT_KEY";
}
