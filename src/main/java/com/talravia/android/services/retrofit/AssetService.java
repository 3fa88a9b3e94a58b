/*
 * Declares the Retrofit endpoints for assets, earnings and account-message details, each returning
 * an RxJava Observable of the shared Response envelope. RetrofitProvider builds the proxy; its
 * client appends the session query parameters and headers to every call, and its Gson deserializer
 * fills the envelope. Form POSTs that take no real input still send one "empty" field, because
 * Retrofit rejects a @FormUrlEncoded method that has no @Field.
 */
package com.talravia.android.services.retrofit;

import com.talravia.android.services.retrofit.model.AssetSummary;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.ShareAllocationDetail;
import com.talravia.android.services.retrofit.model.response.AssetNotificationResponse;
import com.talravia.android.services.retrofit.model.response.AssetResponse;
import com.talravia.android.services.retrofit.model.response.AssetSummaryResponse;
import com.talravia.android.services.retrofit.model.response.AssetsPositionAdjustmentMessageDetailResponse;
import com.talravia.android.services.retrofit.model.response.DepositMessageDetailResponse;
import com.talravia.android.services.retrofit.model.response.RiskLevelAdjustmentMessageDetailResponse;
import com.talravia.android.services.retrofit.model.response.VirtualAccountResponse;
import com.talravia.android.services.retrofit.model.response.VirtualAssetRecordResponse;
import com.talravia.android.services.retrofit.model.response.WithdrawMessageDetailResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Obtain an instance through RetrofitProvider.getAssetService(), which creates it once and reuses
 * it until RetrofitProvider.reset().
 */
public interface AssetService {
    //资产变化历史记录
    @GET("api/asset/assetRecord")
    Observable<Response<VirtualAssetRecordResponse>> getVirtualAssetRecords();

    /**
     * A GET with no parameters, so only the token query parameter appended by the interceptor
     * tells the server which user is asking.
     */
    @GET("api/asset/assetInform")
    Observable<Response<AssetNotificationResponse>> getAssetNotifications();

    //全部份额分配明细接口
    @FormUrlEncoded
    @POST("api/asset/shareEarnings")
    Observable<Response<AssetResponse<ShareAllocationDetail>>> getShareAllocationDetail(@Field("empty") String id);

    //总收益详情接口
    @FormUrlEncoded
    @POST("api/asset/totalEarnings")
    Observable<Response<AssetResponse<AssetSummary>>> getTotalEarnings(@Field("empty") String id);

    //每日收益详情数据
    @FormUrlEncoded
    @POST("api/asset/earningsDetail")
    Observable<Response<AssetResponse<AssetSummary>>> getDailyEarningsDetail(@Field("date") String date);

    //收益历史查看更多数据
    @FormUrlEncoded
    @POST("api/asset/earningsHistory")
    Observable<Response<AssetResponse<AssetSummary>>> getEarningsHistory(@Field("lastDate") String date,@Field("limit") int limit);

    //投资消息的详情数据获取
    @FormUrlEncoded
    @POST("api/asset/buyDetail")
    Observable<Response<AssetResponse<DepositMessageDetailResponse>>> getDepositMessageDetail(@Field("thirdId") String id);

    //赎回消息的详情数据获取
    @FormUrlEncoded
    @POST("api/asset/redeemDetail")
    Observable<Response<AssetResponse<WithdrawMessageDetailResponse>>> getWithdrawMessageDetail(@Field("thirdId") String id);

    //风险等级调整消息的详情数据获取
    @FormUrlEncoded
    @POST("api/asset/changeRiskDetail")
    Observable<Response<AssetResponse<RiskLevelAdjustmentMessageDetailResponse>>> getRiskLevelMessageDetail(@Field("thirdId") String id);

    //仓位调整消息的详情数据获取
    @FormUrlEncoded
    @POST("api/asset/adjustWeightDetail")
    Observable<Response<AssetResponse<AssetsPositionAdjustmentMessageDetailResponse>>> getAssetsPositionMessageDetail(@Field("thirdId") String id);


    /**
     * As with the other "empty" calls, the argument only fills the form field that Retrofit
     * requires.
     */
    @FormUrlEncoded
    @POST("api/asset/summary")
    Observable<Response<AssetSummaryResponse>> getAssetSummary(@Field("empty") String id);

    /**
     * 获取虚拟账户资产总概览
     */
    @FormUrlEncoded
    @POST("api/asset/totalMeans")
    Observable<Response<VirtualAccountResponse>> getTotalMeans(@Field("empty") String id);

    /**
     * 获取虚拟账户资产
     */
    @FormUrlEncoded
    @POST("api/asset/virtualAccount")
    Observable<Response<VirtualAccountResponse>> getVirtualAccount(@Field("empty") String id);

    /**
     * 获取余额
     */
    @FormUrlEncoded
    @POST("api/asset/balance")
    Observable<Response<VirtualAccountResponse>> getBalance(@Field("empty") String id);

    /**
     * Declared with a raw Response, so RetrofitProvider's deserializer sets only code, msg and
     * status and never fills data. The amount is sent as a whole long.
     */
    @FormUrlEncoded
    @POST("api/asset/buy")
    Observable<Response> invest(@Field("money") long money);

    /**
     * The redemption counterpart of invest, with the same raw envelope, so callers can check only
     * status, code and message.
     */
    @FormUrlEncoded
    @POST("api/asset/redeem")
    Observable<Response> withdraw(@Field("money") long money);
}
