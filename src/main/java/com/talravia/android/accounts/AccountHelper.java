/*
 * Keeps app users in the Android AccountManager under type "com.talravia.android" and tracks which
 * one is current through the "current_user_name" entry in a private preferences file of the same
 * name. login saves the User through saveUser and storeUser, then records the username.
 * getCurrentAccount, isLoggedIn, getAuthToken and checkLogin all resolve the current account from
 * that preference. logout only removes preference entries, so accounts stay in AccountManager, and
 * a later login for the same user updates its user data in place.
 */
package com.talravia.android.accounts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.talravia.android.MyApplication;
import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.User;

/**
 * An account manager helper class.
 */
public class AccountHelper {

    /**
     * Matches by name only, among accounts of type "com.talravia.android". Returns null when none
     * match.
     */
    private static Account findAccount(Context context, String accountName) {
        Account[] accounts = getAccounts(AccountManager.get(context));
        if (accounts != null) {
            for (Account account : accounts) {
                if (account.name.equals(accountName)) {
                    return account;
                }
            }
        }
        return null;
    }

    /**
     * Copies six User fields into a Bundle under fixed keys. The token is not added here;
     * storeUser adds it as "authtoken" only when it is non-empty.
     */
    public static Bundle createUserBundle(User user) {
        Bundle userData = new Bundle();
        userData.putString("USER_AVATAR", user.getAvatar());
        userData.putString("USER_TYPE", user.getUserType());
        userData.putString("USER_ID", user.getUserId());
        userData.putString("USER_NAME", user.getUsername());
        userData.putString("USER_HX_NAME", user.getHxName());
        userData.putString("USER_FAST_TRADING", user.getFastTrading());

        return userData;
    }

    /**
     * Writes only the keys present in the bundle, so absent keys keep the account's existing
     * values. For example, a bundle without "authtoken" leaves the previously stored token
     * unchanged.
     */
    public static void saveUserData(AccountManager am, Account account, Bundle userData) {
        if (userData.containsKey("USER_AVATAR")) {
            am.setUserData(account, "USER_AVATAR", userData.getString("USER_AVATAR"));
        }

        if (userData.containsKey("USER_TYPE")) {
            am.setUserData(account, "USER_TYPE", userData.getString("USER_TYPE"));
        }


        if (userData.containsKey("USER_ID")) {
            am.setUserData(account, "USER_ID", userData.getString("USER_ID"));
        }


        if (userData.containsKey("USER_NAME")) {
            am.setUserData(account, "USER_NAME", userData.getString("USER_NAME"));
        }


        if (userData.containsKey("USER_HX_NAME")) {
            am.setUserData(account, "USER_HX_NAME", userData.getString("USER_HX_NAME"));
        }

        if (userData.containsKey("USER_FAST_TRADING")) {
            am.setUserData(account, "USER_FAST_TRADING", userData.getString("USER_FAST_TRADING"));
        }

        if (userData.containsKey("authtoken")) {
            am.setUserData(account, "authtoken", userData.getString("authtoken"));
        }
    }

    public static void saveUser(AccountManager am, User user) {
        // The stored account's identity comes from the User itself, while login builds the Account
        // it returns separately from getUsername().
        Account account = user.createAccount();

        storeUser(am, user, account);
    }

    /**
     * An existing account gets its user data updated in place, and a new one is added with no
     * password. The token goes both to "authtoken" user data, which getAuthToken below reads, and
     * to the "com.talravia.android" auth token, which the authenticator peeks. An empty token
     * changes neither.
     */
    public static void storeUser(AccountManager am, User user, Account account) {
        String accessToken = user.getToken();
        Bundle userData = AccountHelper.createUserBundle(user);
        if (!TextUtils.isEmpty(accessToken)) {
            userData.putString("authtoken", accessToken);
        }
        // Existing accounts are updated key by key because addAccountExplicitly returns false and
        // stores nothing for an account that already exists.
        if (isAccountExists(am, account)) {
            AccountHelper.saveUserData(am, account, userData);
        } else {
            am.addAccountExplicitly(account, null, userData);
        }

        if (!TextUtils.isEmpty(accessToken)) {
            am.setAuthToken(account, "com.talravia.android", accessToken);
        }
    }

    public static void handleUnlogin(Context context, Response response) {
        // Acts only when the response is flagged and a user is current. Later unlogin responses
        // after logout therefore show no further toast or login screen.
        if (response.isUnlogin() && AccountHelper.isLoggedIn(context)) {
            Toast.makeText(context, R.string.tip_other_device_login, Toast.LENGTH_LONG).show();
            AccountHelper.logout(context);
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    /**
     * Linear scan over the app's accounts using Account.equals, which compares both name and type.
     */
    private static boolean isAccountExists(AccountManager am, Account account) {
        boolean found = false;
        for (Account existing : am.getAccountsByType("com.talravia.android")) {
            if (existing.equals(account)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Checks whether a user is logged in or not.
     *
     * @param context context
     * @return true if there is a logged user
     */
    public static boolean isLoggedIn(Context context) {
        Account account = getCurrentAccount(context);
        return account != null;
    }

    private static Account[] getAccounts(AccountManager am) {
        return am.getAccountsByType("com.talravia.android");
    }

    public static Account getCurrentAccount(Context context) {
        // Returns null when the preference was never set or was removed by logout, or when
        // AccountManager no longer holds an account with that name.
        String currentUserName = getPreferences(context).getString("current_user_name", null);
        Account account = currentUserName != null ? findAccount(context, currentUserName) : null;
        return account;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("com.talravia.android", Context.MODE_PRIVATE);
    }

    public static String getAuthToken(Context context) {
        String currentToken = null;
        AccountManager am = AccountManager.get(context);
        Account account = getCurrentAccount(context);
        if (account != null) {
            // Reads the copy kept as user data, not the AccountManager auth token cache. The
            // result is null when no non-empty token was ever stored for this account.
            currentToken = am.getUserData(account, "authtoken");
        }

        return currentToken;
    }

    public static boolean checkLogin(Context context) {
        // LoginActivity is started without waiting, so the caller gets false at once and should
        // stop its own action.
        boolean loggedIn = true;
        if (!isLoggedIn(context)) {
            Toast.makeText(context, R.string.you_need_login, Toast.LENGTH_SHORT).show();
            loggedIn = false;
            context.startActivity(new Intent(context, LoginActivity.class));
        }

        return loggedIn;
    }

    /**
     * Logins a new user and store the data in the account manager.
     *
     * @param context  The current context.
     * @param user     User to persist data with.
     * @return The installed account.
     */
    public static Account login(Context context, @NonNull User user) {
        MyApplication.setRunning(true);
        MyApplication.setVisible(true);
        AccountManager am = AccountManager.get(context);
        // Built from the username and the fixed type, independently of user.createAccount(), which
        // saveUser uses for storage.
        Account account = new Account(user.getUsername(), "com.talravia.android");
        saveUser(am, user);
        // The username is recorded after saving, so getCurrentAccount can resolve it by name among
        // the stored accounts.
        getPreferences(context).edit().putString("current_user_name", user.getUsername()).apply();
        return account;
    }

    /**
     * Logout currently logged user from app.
     *
     * @param context The current context.
     */
    public static void logout(Context context) {
        MyApplication.setRunning(true);
        MyApplication.setVisible(true);
        // Removing "current_user_name" is what makes isLoggedIn return false. The account and its
        // stored token remain in AccountManager.
        getPreferences(context).edit().remove("current_user_name").apply();
        getPreferences(context).edit().remove("user_bank_info").apply();
        getPreferences(context).edit().remove("bank_number").apply();
        getPreferences(context).edit().remove("yuliu_mobile").apply();
    }
}
