// Stand-in for the maker's Huawei IAP wrapper (not served here): the subscription presenter over the
// stand-in store. load() lists the products asked for that the store knows (sub_month,
// sub_season, sub_year, plain prices, no introductory offer) and then reports that the user owns
// nothing; buy() opens the store's payment page, which takes no payment, for request code
// REQ_CODE_BUY; its result reads as cancelled (unpaid).
package com.renvelia.subscription;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.iap.PurchaseActivity;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionPresenter implements SubscriptionContract.Presenter {
    /** The request code the app's result handlers expect. */
    public static final int REQ_CODE_BUY = 4002;

    /** The store's products and their display prices. */
    private static final Map<String, String> PRICES = new LinkedHashMap<>();

    static {
        PRICES.put("sub_month", "¥12.00");
        PRICES.put("sub_season", "¥30.00");
        PRICES.put("sub_year", "¥98.00");
    }

    private final SubscriptionContract.View view;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SubscriptionPresenter(SubscriptionContract.View view) {
        this.view = view;
    }

    @Override
    public void load(List<String> productIds) {
        final List<ProductInfo> products = new ArrayList<>();
        if (productIds != null) {
            for (String id : productIds) {
                String price = PRICES.get(id);
                if (price != null) {
                    products.add(new ProductInfo(id, price, 1));
                }
            }
        }
        main.post(() -> {
            view.showProducts(products);
            view.updateProductStatus(new OwnedPurchasesResult());
        });
    }

    @Override
    public void buy(String userId, String productId) {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PurchaseActivity.class);
        intent.putExtra(PurchaseActivity.EXTRA_PRODUCT_ID, productId);
        activity.startActivityForResult(intent, REQ_CODE_BUY);
    }

    /** There is no HMS Core here, so there is nothing to update. */
    public void checkHWCoreUpdate(Activity activity) {
        Log.i("SubscriptionPresenter", "no HMS Core on this device; nothing to update");
    }
}
