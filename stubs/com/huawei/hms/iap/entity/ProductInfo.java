// Stand-in for Huawei IAP (not served here): a product the store lists.
package com.huawei.hms.iap.entity;

public class ProductInfo {
    private final String productId;
    private final String price;
    private final int offerUsedStatus;

    public ProductInfo(String productId, String price, int offerUsedStatus) {
        this.productId = productId;
        this.price = price;
        this.offerUsedStatus = offerUsedStatus;
    }

    public String getProductId() {
        return productId;
    }

    /** The display price. */
    public String getPrice() {
        return price;
    }

    /** 0: an introductory offer is still available; otherwise none. */
    public int getOfferUsedStatus() {
        return offerUsedStatus;
    }
}
