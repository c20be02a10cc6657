// Stand-in for the maker's Huawei IAP wrapper (not served here): the name shown for a payment type
// number. The stand-in store records no payments, so it names the number only.
package com.renvelia.common;

public class PaymentMapper {
    public static String getPaymentName(int payType) {
        return "Payment type " + payType;
    }
}
