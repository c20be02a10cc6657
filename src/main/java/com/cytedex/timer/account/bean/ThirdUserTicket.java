/*
 * Holds a response with error id and message, a nullable Integer status code, a long timestamp and
 * a nested DataBean whose fields Gson maps from "userDo" and "thirdTokenDo".
 */
package com.cytedex.timer.account.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThirdUserTicket implements Serializable {

    public DataBean data;
    public String errorId;
    public String errorMsg;
    public Integer statusCode;
    public long timeStamp;

    public static class DataBean implements Serializable {

        @SerializedName("userDo")
        public UserDoBean userDo;
        @SerializedName("thirdTokenDo")
        public UserMapDoBean thirdTokenDo;

    }

}
