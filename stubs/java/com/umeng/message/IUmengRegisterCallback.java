// Stand-in for Umeng push (the served push AAR lacks what the app calls and needs Umeng's servers): only the members the app calls, written from its callers.
package com.umeng.message;

/**
 * Stand-in for Umeng push's {@code IUmengRegisterCallback}: the result of
 * {@link PushAgent#register(IUmengRegisterCallback)}.
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
