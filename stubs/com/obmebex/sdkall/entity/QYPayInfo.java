// Stand-in for the QY channel SDK's order: its fields by name, printed in key order.
package com.obmebex.sdkall.entity;

import java.util.TreeMap;

public class QYPayInfo extends TreeMap<String, Object> {
    public void setCpOrderId(String v) { put("cpOrderId", v); }
    public void setRoleId(String v) { put("roleId", v); }
    public void setRoleName(String v) { put("roleName", v); }
    public void setCallBackStr(String v) { put("callBackStr", v); }
    public void setProductId(String v) { put("productId", v); }
    public void setMoney(int v) { put("money", v); }
    public void setNoticeUrl(String v) { put("noticeUrl", v); }
    public void setProductName(String v) { put("productName", v); }
    public void setGameGold(String v) { put("gameGold", v); }
    public void setRate(int v) { put("rate", v); }
}
