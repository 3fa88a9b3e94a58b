package com.talravia.android.accounts;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.User;
import com.talravia.android.util.AppUtils;

/**
 * An account authenticator implementation responsible for performing specific operations on account.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {
    private Context context;

    public AccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Creates intent used to ask the user for login.
     */
    private Intent createLoginIntent(AccountAuthenticatorResponse response) {
        Intent intent = new Intent(context, LoginActivity.class);
        // The token type is always "com.talravia.android", the type AccountHelper stores tokens
        // under, whatever type was requested.
        intent.putExtra("authTokenType", "com.talravia.android");
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);

        return intent;
    }

    /**
     * Editing the authenticator's properties is not supported.
     *
     * @param response    AccountAuthenticatorResponse
     * @param accountType Type of the account
     * @return never returns
     * @throws UnsupportedOperationException
     */
    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    /**
     * Checking account features is not supported.
     *
     * @param response   AccountAuthenticatorResponse
     * @param account    Account to examine
     * @param features   Array with explicit features
     * @return never returns
     * @throws UnsupportedOperationException
     * @throws NetworkErrorException
     */
    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response,
                              Account account, String[] features) throws NetworkErrorException {
        throw new UnsupportedOperationException();
    }

    /**
     * Updating the user's credentials is not supported.
     *
     * @param response  AccountAuthenticatorResponse
     * @param account   Account to check
     * @param authTokenType Auth token type
     * @param options   Bundle with extra options
     * @return never returns
     * @throws UnsupportedOperationException
     * @throws NetworkErrorException
     */
    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response,
                                    Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        throw new UnsupportedOperationException();
    }

    /**
     * Auth token labels are not supported. */
    @Override
    public String getAuthTokenLabel(String authTokenType) {
        throw new UnsupportedOperationException();
    }

    /**
     * Callback to add an account to the accounts list.
     *
     * @param response     AccountAuthenticatorResponse
     * @param accountType  Type of the account
     * @param authTokenType Auth token type
     * @param options      Bundle with extra options
     * @return Bundle holding the intent that opens the login screen
     * @throws NetworkErrorException
     */
    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response,
                             String accountType, String authTokenType, String[] requiredFeatures,
                             Bundle options) throws NetworkErrorException {
        // No account is created here. The returned KEY_INTENT has AccountManager launch
        // LoginActivity, which receives the response object to report back through.
        // "isAddNewAccount" marks this flow.
        Bundle reply = new Bundle();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        intent.putExtra("authTokenType", authTokenType);
        intent.putExtra("isAddNewAccount", true);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        reply.putParcelable(AccountManager.KEY_INTENT, intent);
        return reply;
    }

    /**
     * Callback to allow the authenticator to confirm credentials of an account.
     *
     * @param response   AccountAuthenticatorResponse
     * @param account    Account to confirm
     * @param options    Bundle with extra options
     * @return always null
     * @throws NetworkErrorException
     */
    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response,
                                     Account account, Bundle options)  throws NetworkErrorException {
        return null;
    }

    /**
     * Callback to allow the authenticator to get an authentication token.
     *
     * @param response  AccountAuthenticatorResponse
     * @param account   Account to authenticate.
     * @param authTokenType Auth token type
     * @param options   Bundle with extra options
     * @return Bundle containing either the authentication token or an intent that can be used to ask the user for a password.
     * @throws NetworkErrorException
     */
    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response,
                               Account account, String authTokenType, Bundle options) throws NetworkErrorException {

        // Extract the username and password from the Account Manager, and ask the server for an appropriate AuthToken
        final Bundle result = new Bundle();
        // The cached token is read first. It is kept only if the login call below yields no
        // response.
        AccountManager am = AccountManager.get(context);
        String accessToken = am.peekAuthToken(account, authTokenType);
        String password = am.getPassword(account);
        // An empty or missing stored password sends the user to the login screen, and no server
        // call is made.
        if (TextUtils.isEmpty(password)) {
            // No account information available. Ask the user to enter his credentials.
            result.putParcelable(AccountManager.KEY_INTENT, createLoginIntent(response));
        } else {
            // We have the password and username. Query the server now for an AuthToken.
            String userName = account.name;
            // Blocking network call: the calling thread waits for the first item the login
            // observable emits.
            Response<User> loginResponse = RetrofitProvider.getNrlcService().login(userName,
                    password, AppUtils.getClientToken(context), "Android")
                    .toBlocking().first();
            // A non-null response replaces the stored user data and the token with the server's. A
            // null response keeps the cached token.
            if (loginResponse != null) {
                User user = loginResponse.getData();
                AccountHelper.saveUser(am, user);
                accessToken = user.getToken();
            }

            // With no token from either the cache or the server, login opens with the account name
            // and password passed as extras.
            if (TextUtils.isEmpty(accessToken)) {
                // No token available: return an intent to the Login activity to ask for the credentials.
                final Intent intent = createLoginIntent(response);
                intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name);
                intent.putExtra(AccountManager.KEY_PASSWORD, password);
                result.putParcelable(AccountManager.KEY_INTENT, intent);
            } else {
                // A token has been retrieved. Return that data as the result and clear the stored password.
                result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
                // The account type is fixed here rather than taken from account.type.
                result.putString(AccountManager.KEY_ACCOUNT_TYPE, "com.talravia.android");
                result.putString(AccountManager.KEY_AUTHTOKEN, accessToken);
                // Once the password is cleared, the next getAuthToken call finds no password and
                // returns the login intent instead of the cached token.
                am.clearPassword(account);
            }
        }

        return result;
    }
}
