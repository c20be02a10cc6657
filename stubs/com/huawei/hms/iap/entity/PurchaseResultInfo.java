// Stand-in for Huawei IAP (not served here): the result of a purchase. The stand-in
// store takes no payment: the only result there is is the cancelled one, with no purchase data.
package com.huawei.hms.iap.entity;

public final class PurchaseResultInfo {
    private final String errMsg;

    private PurchaseResultInfo(String errMsg) {
        this.errMsg = errMsg;
    }

    /** The cancelled (unpaid) result. */
    public static PurchaseResultInfo cancelled(String errMsg) {
        return new PurchaseResultInfo(errMsg);
    }

    public int getReturnCode() {
        return OrderStatusCode.ORDER_STATE_CANCEL;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getInAppPurchaseData() {
        return null;
    }

    public String getInAppDataSignature() {
        return null;
    }
}
