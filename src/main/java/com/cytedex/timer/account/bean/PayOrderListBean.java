/*
 * Holds a list of pay orders with a status code and timestamp as public fields, with no logic.
 * Each order record carries application, customer, payment, refund and price values.
 */
package com.cytedex.timer.account.bean;

import java.util.List;

public class PayOrderListBean {

    public List<DataBean> data;
    public DictionaryArrayBean dictionaryArray;
    public Integer statusCode;
    public Integer timeStamp;

    /**
     * Declares no fields, so it holds no values.
     */
    public static class DictionaryArrayBean {
    }

    public static class DataBean {
        public String application_id;
        public String applicationName;
        public String fp_title;
        public String order_fp_id;
        public String orderCustomerId;
        public String orderId;
        /**
         * Boxed Long and Boolean fields here can be null, unlike primitives.
         */
        public Long order_pay_time;
        public Boolean order_is_pay;
        public String order_drawee;
        public String orderPayExternalNo;
        public Boolean order_is_refund;
        public String orderPayType;
        public Long order_create_time;
        public Long orderUpdateTime;
        public Double orderPrice;
    }
}
