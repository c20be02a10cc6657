/*
 * Decides whether a subscription should still be honoured, using HMS in-app purchase results, and
 * unpacks purchase results returned through an Intent. shouldOfferService scans the owned purchase
 * records for the given product, verifies that record's signature with CipherUtil against the
 * public key, and returns the record's subscription validity only when the signature checks out.
 * Signatures are matched to records by position, so the data and signature lists are treated as
 * parallel.
 */
package com.renvelia.subscription;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.renvelia.common.CipherUtil;

import java.util.List;

import org.json.JSONException;

/**
 * Subscription packaging class
 */
public class SubscriptionUtils {
    private static final String TAG = "SubscriptionUtils";

    /**
     * Check whether to continue to provide a service for the subscription based on the query subscription result
     *
     * @param ownedPurchasesResult query result
     * @param productId            subscription ID
     */
    public static boolean shouldOfferService(OwnedPurchasesResult ownedPurchasesResult, String productId) {
        if (ownedPurchasesResult == null) {
            Log.e(TAG, "OwnedPurchasesResult is null");
            // With no query result there is nothing to check, so service is denied.
            return false;
        }
        List<String> inAppPurchaseDataList = ownedPurchasesResult.getInAppPurchaseDataList();
        for (String purchaseData : inAppPurchaseDataList) {
            try {
                InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(purchaseData);
                if (productId.equals(inAppPurchaseData.getProductId())) {
                    // indexOf returns the first equal string, so identical purchase strings would
                    // all be checked against the first matching signature.
                    int index = inAppPurchaseDataList.indexOf(purchaseData);
                    boolean checkState = CipherUtil.doCheck(purchaseData,
                            ownedPurchasesResult.getInAppSignature().get(index), CipherUtil.getPublicKey());
                    if (checkState) {
                        return inAppPurchaseData.isSubValid();
                    } else {
                        Log.e(TAG, "check the data signature fail");
                        // A failed signature ends the scan and falls through to false, even if
                        // later records match the product.
                        break;
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, "parse InAppPurchaseData JSONException", e);
                // A record that fails to parse also stops the whole scan, so later records are
                // never examined.
                break;
            }
        }
        return false;
    }

    /**
     * Obtain the purchase result from the paying intent
     *
     * @param activity activity
     * @param data data
     */
    public static PurchaseResultInfo getPurchaseResult(Activity activity, Intent data){
        // Delegates to the IAP client for this activity; the Intent should be the one returned to
        // the activity after the purchase flow.
        return  Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
    }
}
