/*
 * Serializable holder of a customer's ids, deletion flag, and create, update and member-expire
 * times, with no logic.
 */
package com.cytedex.timer.account.bean;

import java.io.Serializable;

public class UserDoBean implements Serializable {

    public String customerApplicationId;
    public long customerCreateTime;
    public String customerId;
    public boolean customerIsDeleted;
    /**
     * A primitive long, so it defaults to zero.
     */
    public long customerMemberExpireTime;
    public long customerUpdateTime;
}
