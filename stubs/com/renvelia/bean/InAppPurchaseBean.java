// Stand-in for the maker's Huawei IAP wrapper (not served here): one subscription purchase record as
// read with Gson from the store's JSON.
package com.renvelia.bean;

public class InAppPurchaseBean {
    private String subscriptionId;
    private String purchaseToken;
    private int purchaseState;
    private Boolean autoRenewing;
    private String productName;
    private long expirationDate;
    private String price;
    private String payType;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public Boolean getAutoRenewing() {
        return autoRenewing;
    }

    public String getProductName() {
        return productName;
    }

    /** Milliseconds since the epoch. */
    public long getExpirationDate() {
        return expirationDate;
    }

    /** In cents, as text. */
    public String getPrice() {
        return price;
    }

    public String getPayType() {
        return payType;
    }
}
