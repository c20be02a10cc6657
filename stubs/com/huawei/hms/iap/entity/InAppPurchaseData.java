// Stand-in for Huawei IAP (not served here): one purchase record, read from its JSON
// text (fields "productId" and "subIsValid").
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final String productId;
    private final boolean subValid;

    public InAppPurchaseData(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        this.productId = o.optString("productId", null);
        this.subValid = o.optBoolean("subIsValid", false);
    }

    public String getProductId() {
        return productId;
    }

    public boolean isSubValid() {
        return subValid;
    }
}
