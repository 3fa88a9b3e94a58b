package com.umeng.message;

/**
 * Stand-in for Umeng push's {@code IUmengRegisterCallback}: the result of
 * {@link PushAgent#register(IUmengRegisterCallback)}.
 */
public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
