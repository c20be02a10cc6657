// Stand-in for Huawei IAP (not served here): the in-app purchase client.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hms.iap.entity.PurchaseResultInfo;

public interface IapClient {
    /** The result of the purchase page: always unpaid (cancelled) here. */
    PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data);
}
