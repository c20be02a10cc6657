// Stand-in for Huawei HMS (not served here): builds AccountAuthParams.
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    private boolean email;
    private boolean authorizationCode;

    public AccountAuthParamsHelper(AccountAuthParams base) {
        if (base != null) {
            email = base.isEmail();
            authorizationCode = base.isAuthorizationCode();
        }
    }

    public AccountAuthParamsHelper setEmail() {
        email = true;
        return this;
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        authorizationCode = true;
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(email, authorizationCode);
    }
}
