/*
 * Declares Retrofit endpoints for the dividend list and for moving holdings between fund groups:
 * position info, a confirm step, the move itself, its list, status and two retries. A second move
 * flow under api/move adds prepare, apply, status and repair calls. The fund-group flow tracks a
 * move by changePositionId and the api/move flow by qjMoveYmId. Every method except moveprepare
 * posts a form body, and both list calls send only lastId, which Retrofit omits when it is null.
 * Each call returns an RxJava Observable of the shared Response wrapper, and positionConfirm and
 * moveprepare decode to the same PositionConfirm type.
 */
package com.talravia.android.services.retrofit;

import com.talravia.android.services.retrofit.model.DividendListResponse;
import com.talravia.android.services.retrofit.model.PositionConfirm;
import com.talravia.android.services.retrofit.model.PositionInfo;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.TransferPosition;
import com.talravia.android.services.retrofit.model.TransferPositionList;
import com.talravia.android.services.retrofit.model.TransferPositionMoveStatus;
import com.talravia.android.services.retrofit.model.TransferPositionStatus;
import com.talravia.android.services.retrofit.model.response.QjMoveYPosition;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 一个补票一个转持
 */
public interface TransferService {

    /**
     * 分红列表
     */
    @FormUrlEncoded
    @POST("api/fund/dividendList")
    Observable<Response<DividendListResponse>> dividendList(@Field("lastId") String lastId);

    /**
     * 确认转持仓信息
     */
    @FormUrlEncoded
    @POST("api/position/positionInfo")
    Observable<Response<PositionInfo>> positionInfo(@Field("fundGroupId") String fundGroupId);

    /**
     * 点击确认转持仓
     */
    @FormUrlEncoded
    @POST("api/position/changePositionPrepare")
    Observable<Response<PositionConfirm>> positionConfirm(@Field("fundGroupId") String fundGroupId);

    /**
     * 点击确认后的转持仓
     */
    @FormUrlEncoded
    @POST("api/position/changePosition")
    Observable<Response<TransferPosition>> transferPosition(@Field("fundGroupId") String fundGroupId, @Field("dealPassword") String pwd);

    /**
     * 转持仓列表
     */
    @POST("api/position/positionList")
    @FormUrlEncoded
    Observable<Response<TransferPositionList>> transferPositionList(@Field("lastId") String lastId);

    /**
     * 转持仓组合购买重试
     */
    @FormUrlEncoded
    @POST("api/position/repairBuy")
    Observable<Response<TransferPosition>> repair(@Field("changePositionId") String id, @Field("dealPassword") String dealPassword );

    /**
     * Counterpart of repair: it sends the same changePositionId and dealPassword fields, but to
     * repairRedeem instead of repairBuy, and it decodes to the same TransferPosition type.
     */
    @FormUrlEncoded
    @POST("api/position/repairRedeem")
    Observable<Response<TransferPosition>> repairRedeem(@Field("changePositionId") String id, @Field("dealPassword") String dealPassword );

    /**
     * 转持仓详情
     */
    @FormUrlEncoded
    @POST("api/position/positionStatus")
    Observable<Response<TransferPositionStatus>> transferPositionStatus(@Field("changePositionId") String id);


    /**
     * 一拖一库转持 补票确认
     */
    @GET("api/move/prepare")
    Observable<Response<PositionConfirm>> moveprepare();

    /**
     * 一拖一库转持 点击补票提交
     */

    @FormUrlEncoded
    @POST("api/move/apply")
    Observable<Response<QjMoveYPosition>> apply(@Field("userBankCardId") String userBankCardId, @Field("verifyCode") String verifyCode, @Field("dealPassword") String dealPassword);

    /**
     * 一拖一库转持点击补票状态补票
     */
    @FormUrlEncoded
    @POST("api/move/moveStatus")
    Observable<Response<TransferPositionMoveStatus>> moveStatus(@Field("qjMoveYmId") String qjMoveYmId);

    /**
     * 一拖一库转持重试补票
     */
    @FormUrlEncoded
    @POST("api/move/repair")
    Observable<Response<QjMoveYPosition>> moverepair(@Field("qjMoveYmId") String id, @Field("dealPassword") String
            dealPassword);




}
