// Stand-in for Huawei HMS (not served here): the account sign-in entry. There is no
// HMS Core here: silent sign-in fails with ApiException(STATUS_SERVICE_MISSING); the sign-in
// intent opens the stand-in page SignInActivity, whose result intent carries the account that
// parseAuthResultFromIntent reads (no account in it: ApiException(STATUS_CANCELLED)).
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    /** Status of a silent sign-in: the account service is not on this device. */
    public static final int STATUS_SERVICE_MISSING = 1;
    /** Status of a sign-in page that returned no account. */
    public static final int STATUS_CANCELLED = 2;

    public static AccountAuthService getService(final Activity activity, final AccountAuthParams params) {
        return new AccountAuthService() {
            @Override
            public Task<AuthAccount> silentSignIn() {
                return Task.forException(new ApiException(STATUS_SERVICE_MISSING,
                        "account service not available on this device"));
            }

            @Override
            public Intent getSignInIntent() {
                Intent intent = new Intent(activity, SignInActivity.class);
                intent.putExtra(SignInActivity.EXTRA_WANT_EMAIL, params != null && params.isEmail());
                intent.putExtra(SignInActivity.EXTRA_WANT_CODE, params != null && params.isAuthorizationCode());
                return intent;
            }

            @Override
            public Task<Void> signOut() {
                return Task.forResult(null);
            }
        };
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        AuthAccount account = SignInActivity.accountFrom(data);
        if (account == null) {
            return Task.forException(new ApiException(STATUS_CANCELLED, "no account returned"));
        }
        return Task.forResult(account);
    }
}
