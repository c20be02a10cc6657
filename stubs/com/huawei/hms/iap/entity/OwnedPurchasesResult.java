// Stand-in for Huawei IAP (not served here): what the user owns. The stand-in store
// sells nothing, so every list is empty.
package com.huawei.hms.iap.entity;

import java.util.Collections;
import java.util.List;

public class OwnedPurchasesResult {

    public List<String> getInAppPurchaseDataList() {
        return Collections.emptyList();
    }

    public List<String> getInAppSignature() {
        return Collections.emptyList();
    }

    public List<String> getPlacedInappPurchaseDataList() {
        return Collections.emptyList();
    }
}
