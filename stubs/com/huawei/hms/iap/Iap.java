// Stand-in for Huawei IAP (not served here): gives the purchase client. The stand-in
// store takes no payment, so every purchase result it reads is the cancelled one, whatever the
// intent holds.
package com.huawei.hms.iap;

import android.app.Activity;

import com.huawei.hms.iap.entity.PurchaseResultInfo;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return data -> PurchaseResultInfo.cancelled("payment is not available here");
    }
}
