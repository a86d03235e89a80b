/*
 * Holds payment request parameters. Merchant-wide settings are mutable statics shared by every
 * instance, while language and the per-order values (number, amount, time, product name,
 * signature) are instance fields starting empty or zero.
 */
package com.talnenex.ba.pay;

public class PayCommon {
    public String language = "1";
    public static String inputCharset = "1";
    public static String receiveUrl = "http://pay.example/app/pay/receive";
    public static String version = "v1.0";
    public static String signType = "0";
    public static String merchantId = "YOUR_MERCHANT_ID";
    public static String orderCurrency = "156";
    public static String payType = "27";
    public String orderNo = "";
    /*订单金额，整型数字*/
    public int orderAmount = 0;
    public String orderDatatime = "";
    public String productName = "";
    public String signMsg = "";
}
