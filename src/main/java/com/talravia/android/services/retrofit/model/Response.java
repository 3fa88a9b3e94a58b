/*
 * Wraps an API reply: a status string, a code string, a message read from the JSON key msg, and a
 * typed data payload. The is* checks compare status or code with fixed values. Status and code
 * must therefore be non-null before these checks are called, or equals throws
 * NullPointerException.
 */
package com.talravia.android.services.retrofit.model;

import com.google.gson.annotations.SerializedName;

public class Response<T>
{
    /**
     * Known code values. Only OK, NEED_EVALUATING_RISK, UN_BINDCARD, UNLOGIN and the two dialog
     * codes are checked in this class.
     */
    public static final String OK                              = "00000";
    public static final String ERROR                           = "10000";
    public static final String NEED_EVALUATING_RISK            = "10002";
    public static final String INVEST_ERROR                    = "10011";
    // 暂停赎回提示页
    public static final String WITHDRAW_ERROR                  = "10021";
    // 暂停修改基金组合
    public static final String MODIFY_ASSET_ERROR              = "10031";
    // 未设置交易密码
    public static final String UNSET_TRADE_PASSWORD_ERROR      = "10051";
    public static final String UN_BINDCARD                     = "11000";
    public static final String SYSTEM_ERROR_NETWORK  = "-10000";
    public static final String MODIFY_RISK_LEVEL_ERROR = "10041";
    public static final String WECHAT_AUTH = "11003";
    public static final String UNLOGIN                         = "10001";
    public static final String SYSTEM_ERROR                    = "20000";

    public static final String SYSTEM_ERROR_DIALOG             = "90000";
    public static final String SYSTEM_ERROR_DIALOG_            = "90001";


    private String status;
    /**
     * Maps the JSON key msg onto message for Gson.
     */
    @SerializedName("msg")
    private String message;
    private String code;
    private T data;

    public String getCode()
    {
        return code;
    }

    public T getData()
    {
        return data;
    }

    public String getMessage()
    {
        return message;
    }

    public String getStatus()
    {
        return status;
    }

    /**
     * Status "1" is the only error value checked here; any other status, including "2", gives
     * false.
     */
    public boolean isError()
    {
        return status.equals("1");
    }

    public boolean isInException()
    {
        return status.equals("2");
    }

    public boolean isNeedEvaluatingRisk()
    {
        return code.equals(NEED_EVALUATING_RISK);
    }

    /**
     * Both 90000 and 90001 trigger the dialog check.
     */
    public boolean isNeedShowDialog()
    {
        return code.equals(SYSTEM_ERROR_DIALOG) || code.equals(SYSTEM_ERROR_DIALOG_);
    }

    /**
     * Needs both fields to match. For example, status "0" with code "10001" is not successful, and
     * isUnlogin is true for it.
     */
    public boolean isSuccessful()
    {
        return status.equals("0") && code.equals(Response.OK);
    }

    public boolean isUnBindCard()
    {
        return code.equals(UN_BINDCARD);
    }

    public boolean isUnlogin()
    {
        return code.equals(UNLOGIN);
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public void setData(T data)
    {
        this.data = data;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
