// Stand-in for the maker's Huawei IAP wrapper (not served here): the subscription screen and its
// presenter.
package com.renvelia.subscription;

import android.app.Activity;

import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;

import java.util.List;

public interface SubscriptionContract {

    interface View {
        void showProducts(List<ProductInfo> products);

        void updateProductStatus(OwnedPurchasesResult result);

        Activity getActivity();
    }

    interface Presenter {
        /** Lists the products with these ids, then what the user owns. */
        void load(List<String> productIds);

        /** Starts the purchase of a product for a user; the result comes to onActivityResult. */
        void buy(String userId, String productId);
    }
}
