package com.cytedex.timer.account.bean;

/**
 * The server's answer to submitOrder: the WeChat Pay prepay data the app hands to PayReq.
 */
public class SubmitOrderBean {

    public DataBean data;
    public String errorId;
    public String errorMsg;
    public Integer statusCode;
    public long timeStamp;

    public static class DataBean {
        public String appid;
        public String noncestr;
        public String partnerid;
        public String prepayid;
        public String timestamp;
        public String sign;
        /** The order's id, as listed by queryOrderList. */
        public String orderId;
    }
}
