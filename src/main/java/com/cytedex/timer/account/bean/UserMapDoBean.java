/*
 * Serializable holder of a customer's login record: access and refresh tokens, nickname, head
 * image URL, login type and wx ids, with no logic.
 */
package com.cytedex.timer.account.bean;

import java.io.Serializable;

public class UserMapDoBean implements Serializable {
    public String accessToken;
    public String cmApplicationId;
    public long cmCreateTime;
    public String cmCustomerId;
    public String cmHeadImgUrl;
    public String cmNickname;
    public String cmType;
    public long cmUpdateTime;
    /**
     * Boxed Integer, so it can be null, unlike the long time fields.
     */
    public Integer expireIn;
    public String loginType;
    public String refreshToken;
    public String userId;
    public String wxOpenId;
    public String wxUnionId;
}
