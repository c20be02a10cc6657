// Stand-in for the maker's Huawei IAP wrapper (not served here): purchase signature check. It holds
// no store key, so no signature ever passes.
package com.renvelia.common;

public class CipherUtil {

    /** No key is held here. */
    public static String getPublicKey() {
        return "";
    }

    /** Always false: without a key nothing can be verified. */
    public static boolean doCheck(String content, String sign, String publicKey) {
        return false;
    }
}
