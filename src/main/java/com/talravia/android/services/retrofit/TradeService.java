/*
 * Declares the trading endpoints of the app's backend as a Retrofit interface: buying and
 * redeeming single funds and fund groups, bank cards and bank cities, trade password and
 * fast-trade settings, coupons, news and asset views. Each method maps to one relative URL,
 * resolved against the base URL of the Retrofit instance that builds the proxy. Each method
 * returns an RxJava Observable that emits the decoded Response wrapper, or the raw Response where
 * no payload type is declared. Parameters go as form fields on @FormUrlEncoded methods and as URL
 * query parameters everywhere else. The group purchase and redeem flows come as prepare, fee,
 * submit and status calls that share a path prefix and the fundGroupId key.
 */
package com.talravia.android.services.retrofit;

import com.talravia.android.services.retrofit.model.AssetPurchase;
import com.talravia.android.services.retrofit.model.Bank;
import com.talravia.android.services.retrofit.model.BranchBank;
import com.talravia.android.services.retrofit.model.BundleAsset;
import com.talravia.android.services.retrofit.model.BundleAssetFeeList;
import com.talravia.android.services.retrofit.model.BundleAssetList;
import com.talravia.android.services.retrofit.model.CouponData;
import com.talravia.android.services.retrofit.model.CouponDetail;
import com.talravia.android.services.retrofit.model.ExchangeResponse;
import com.talravia.android.services.retrofit.model.FundCodeDetail;
import com.talravia.android.services.retrofit.model.FundDetail;
import com.talravia.android.services.retrofit.model.GroupMinBuyMoney;
import com.talravia.android.services.retrofit.model.IsBuy;
import com.talravia.android.services.retrofit.model.MyAsset;
import com.talravia.android.services.retrofit.model.MyGroup;
import com.talravia.android.services.retrofit.model.MyGroupDetail;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.SafeNews;
import com.talravia.android.services.retrofit.model.SignedNumber;
import com.talravia.android.services.retrofit.model.response.AssetResponse;
import com.talravia.android.services.retrofit.model.response.BankCityResponse;
import com.talravia.android.services.retrofit.model.response.BanksResponse;
import com.talravia.android.services.retrofit.model.response.BindCardResponse;
import com.talravia.android.services.retrofit.model.response.BundleWithdrawDetailResponse;
import com.talravia.android.services.retrofit.model.response.BundleWithdrawGroupDetailResponse;
import com.talravia.android.services.retrofit.model.response.CouponInfo;
import com.talravia.android.services.retrofit.model.response.DividendDetail;
import com.talravia.android.services.retrofit.model.response.GroupBuyFee;
import com.talravia.android.services.retrofit.model.response.GroupBuyRecordResponse;
import com.talravia.android.services.retrofit.model.response.InvestmentDetailResponse;
import com.talravia.android.services.retrofit.model.response.InvestmentGroupDetailResponse;
import com.talravia.android.services.retrofit.model.response.InvestmentRecordResponse;
import com.talravia.android.services.retrofit.model.response.MyBankCardResponse;
import com.talravia.android.services.retrofit.model.response.RedeemGroupListResponse;
import com.talravia.android.services.retrofit.model.response.RedeemGroupResponse;
import com.talravia.android.services.retrofit.model.response.RedeemResponse;
import com.talravia.android.services.retrofit.model.response.UserFastTradeStatueResponse;
import com.talravia.android.services.retrofit.model.response.WithdrawDetailResponse;
import com.talravia.android.services.retrofit.model.response.WithdrawRecordResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds a proxy for this interface, and with the RxJava 1 call adapter each returned
 * Observable is cold: no request is sent until subscription, and every new subscription sends the
 * request again.
 */
public interface TradeService {

    @GET("api/trade/isBuy")
    Observable<Response<IsBuy>> isBuy();

    /**
     * Both bankCode and cityId go in one form body; Retrofit leaves out any field whose value is
     * null, so the server then receives only the other one.
     */
    @POST("api/trade/getBranches")
    @FormUrlEncoded
    Observable<Response<BranchBank>> getBranchBank(@Field("bankCode") String bankCode, @Field("cityId") String cityId);

    /**
     * Takes the same bankCode as getBranchBank, but sends it in the URL query string instead of a
     * form body.
     */
    @GET("api/trade/bankCity")
    Observable<Response<BankCityResponse>> getBankCities(@Query("bankCode") String bankCode);

    /**
     * The payload is an AssetResponse parameterized by SignedNumber, so callers unwrap two generic
     * layers before they reach the values.
     */
    @GET("api/trade/realAccount")
    Observable<Response<AssetResponse<SignedNumber>>> getRealAccountDetail();

    /**
     * Uses the same fundCode query key as getFundDetail below but a different path, so it decodes
     * to FundCodeDetail rather than FundDetail.
     */
    @GET("api/fund/fundDetail")
    Observable<Response<FundCodeDetail>> getFundCode(@Query("fundCode") String fundCode);

    @GET("api/fund/fundInfo")
    Observable<Response<com.talravia.android.services.retrofit.model.FundDetail>> getFundDetail(@Query("fundCode") String fundCode);

    @FormUrlEncoded
    @POST("api/trade/getBankCard")
    Observable<Response<MyBankCardResponse>> getBankCards(@Field("empty") String str);

    /**
     * Unlike getBankCards, this call uses the api/account prefix and selects a single card by
     * userBankCardId.
     */
    @FormUrlEncoded
    @POST("api/account/getBankCard")
    Observable<Response<Bank>> getNewBankCard(@Field("userBankCardId") String str);

    @GET("api/trade/userFastTrade")
    Observable<Response<UserFastTradeStatueResponse>> userFastTrade();

    /**
     * Sends tradePwd and fastTrading together in one form body; setFastTrade posts the same two
     * field names to a different path.
     */
    @FormUrlEncoded
    @POST("api/trade/setTradePwd")
    Observable<Response> setTradePwd(@Field("tradePwd") String pwd, @Field("fastTrading") String fastTrading);

    @FormUrlEncoded
    @POST("api/trade/findTradePwd")
    Observable<Response> findTradePwd(@Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("api/trade/updateTradePwd")
    Observable<Response> updateTradePwd(@Field("oldTradePwd") String oldPwd, @Field("newTradePwd") String newPwd);

    /**
     * All four values are form fields, and share is a String, so the caller decides how the amount
     * is formatted before it is sent.
     */
    @FormUrlEncoded
    @POST("api/trade/redeem")
    Observable<Response<RedeemResponse>> redeem(@Field("fundCode") String fundCode, @Field("bankCardBindingId") String bankCardBindingId, @Field("share") String share, @Field("dealPassword") String dealPassword);

    /**
     * Sends only dealPassword, with no fund or card field, and decodes to the same
     * RedeemGroupResponse type that redeemGroup returns.
     */
    @FormUrlEncoded
    @POST("api/trade/redeemAll")
    Observable<Response<RedeemGroupResponse>> redeemAll(@Field("dealPassword") String dealPassword);

    /**
     * Re-sends the deal password for the redeem group named by redeemGroupId, and gets only the
     * raw Response back.
     */
    @FormUrlEncoded
    @POST("api/redeem/redeemGroupRepair")
    Observable<Response> repairRedeem(@Field("redeemGroupId") String redeemGroupId, @Field("dealPassword") String dealPassword);

    /**
     * This call, getGroupBuyList, getInvestmentRecord and getWithdrawRecord each post a single
     * lastId field; when lastId is null, Retrofit leaves it out of the form.
     */
    @FormUrlEncoded
    @POST("api/redeem/redeemGroupList")
    Observable<Response<RedeemGroupListResponse>> getRedeemGroupList(@Field("lastId") String lastId);

    /**
     * The withdrawId argument is sent under the query key assetRedeemId.
     */
    @GET("api/trade/redeemStatus")
    Observable<Response<WithdrawDetailResponse>> withdrawStatus(@Query("assetRedeemId") String withdrawId);

    /**
     * This call sits under api/buy, while pogroupBuyStatus takes the same buyGroupId key under
     * api/poBuy and decodes to a different response type.
     */
    @GET("api/buy/groupBuyStatus")
    Observable<Response<InvestmentDetailResponse>> groupBuyStatus(@Query("buyGroupId") String buyGroupId);

    /**
     * This is a GET, whereas poredeemGroupStatus POSTs the same redeemGroupId key to the
     * api/poRedeem prefix.
     */
    @GET("api/redeem/redeemGroupStatus")
    Observable<Response<BundleWithdrawDetailResponse>> redeemGroupStatus(@Query("redeemGroupId") String redeemGroupId);

    /**
     * getRealAssetList reads api/redeem/redeemFundList into BundleAsset, and getRealAsset reads
     * api/fund/myFund into MyAsset.
     */
    @GET("api/redeem/redeemFundList")
    Observable<Response<BundleAsset>> getRealAssetList();

    @GET("api/fund/myFund")
    Observable<Response<MyAsset>> getRealAsset();

    @FormUrlEncoded
    @POST("api/buy/groupBuyList")
    Observable<Response<GroupBuyRecordResponse>> getGroupBuyList(@Field("lastId") String lastId);

    @FormUrlEncoded
    @POST("api/trade/investmentRecord")
    Observable<Response<InvestmentRecordResponse>> getInvestmentRecord(@Field("lastId") String lastId);

    @FormUrlEncoded
    @POST("api/trade/redeemRecord")
    Observable<Response<WithdrawRecordResponse>> getWithdrawRecord(@Field("lastId") String lastId);

    /**
     * The method is not form-encoded, so buyGroupId travels in the query string and the POST is
     * sent with an empty body.
     */
    @POST("api/buy/groupBuyCancel")
    Observable<Response> groupBuyCancel(@Query("buyGroupId") String buyGroupId);

    /**
     * Takes the same buyGroupId as groupBuyCancel, but posts it as a form field together with
     * dealPassword.
     */
    @FormUrlEncoded
    @POST("api/buy/groupBuyRepair")
    Observable<Response> groupBuyRepair(@Field("buyGroupId") String buyGroupId, @Field("dealPassword") String dealPassword);

    @POST("api/fund/myGroup")
    Observable<Response<MyGroup>> myGroup();

    /**
     * groupId and type both go as query parameters on a body-less POST, and type is passed through
     * as a plain string.
     */
    @POST("api/fund/groupDetail")
    Observable<Response<MyGroupDetail>> groupDetail(@Query("groupId") String groupId, @Query("type") String type);

    @FormUrlEncoded
    @POST("api/trade/setFastTrade")
    Observable<Response> setFastTrade(@Field("tradePwd") String tradePwd, @Field("fastTrading") String fastTrading);

    @FormUrlEncoded
    @POST("api/account/bankCardVerify")
    Observable<Response> verifyBandCard(@Field("userBankCardId") String userBankCardId, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/trade/verifyAuth")
    Observable<Response> verifyAuth(@Field("name") String name, @Field("idNo") String idNo);

    @GET("api/Discover/newsDetails")
    Observable<Response<SafeNews>> getnewsDetails(@Query("newsId") String newsId);

    /**
     * isVote is an int, so Retrofit sends its decimal string form in the query; the reply decodes
     * to SafeNews, just as getnewsDetails does.
     */
    @POST("api/discover/newsVote")
    Observable<Response<SafeNews>> tonewsVote(@Query("newsId") String newsId, @Query("isVote") int isVote);

    @POST("api/account/move")
    Observable<Response<BindCardResponse>> move();

    /**
     * None of the coupon calls that follow sends a body: couponInfo and couponRule take no
     * arguments, and the others pass a single id in the query string.
     */
    @POST("api/coupon/couponInfo")
    Observable<Response<CouponInfo>> couponInfo();

    @POST("api/coupon/couponDetail")
    Observable<Response<CouponDetail>> couponDetail(@Query("groupId") String groupId);

    @POST("api/coupon/couponRule")
    Observable<Response<CouponData>> couponRule();

    @POST("api/coupon/getCoupon")
    Observable<Response<CouponData>> getCoupon(@Query("couponId") String couponId);

    @POST("api/coupon/exchange")
    Observable<Response<ExchangeResponse>> exchange(@Query("groupId") String groupId);

    /**
     * Shares its path with poredeemGroup, but sends the card, password and ratio as form fields
     * and includes no fundGroupId.
     */
    @FormUrlEncoded
    @POST("api/poRedeem/redeemGroup")
    Observable<Response<RedeemGroupResponse>> redeemGroup(@Field("userBankCardId") String userBankCardId, @Field("dealPassword") String dealPassword, @Field("ratio") String ratio);

    /**
     * Posts fundGroupId as a query parameter to redeemGroupPrepare and decodes the reply as a
     * BundleAssetList.
     */
    @POST("api/poRedeem/redeemGroupPrepare")
    Observable<Response<BundleAssetList>> getRedeemGroupConfirm(@Query("fundGroupId") String fundGroupId);

    @GET("api/poBuy/groupBuyStatus")
    Observable<Response<InvestmentGroupDetailResponse>> pogroupBuyStatus(@Query("buyGroupId") String buyGroupId);

    @POST("api/poRedeem/redeemGroupStatus")
    Observable<Response<BundleWithdrawGroupDetailResponse>> poredeemGroupStatus(@Query("redeemGroupId") String redeemGroupId);

    /**
     * Uses the same path as redeemGroup, but here all four values, fundGroupId included, are query
     * parameters on a body-less POST.
     */
    @POST("api/poRedeem/redeemGroup")
    Observable<Response<RedeemGroupResponse>> poredeemGroup(@Query("fundGroupId") String fundGroupId, @Query("userBankCardId") String userBankCardId, @Query("dealPassword") String dealPassword, @Query("ratio") String ratio);

    @POST("api/redeem/redeemGroupCancel")
    Observable<Response> redeemGroupCancel(@Query("redeemGroupId") String redeemGroupId);

    /**
     * Takes the same fundGroupId and ratio keys that the poRedeem redeem calls send, and returns
     * the result as a BundleAssetFeeList.
     */
    @POST("api/poRedeem/redeemGroupFee")
    Observable<Response<BundleAssetFeeList>> redeemGroupFee(@Query("fundGroupId") String fundGroupId, @Query("ratio") String ratio);

    @POST("api/fund/dividendDetail")
    Observable<Response<DividendDetail>> dividendDetail(@Query("ymDividendId") String ymDividendId);

    /**
     * groupBuyPrepare, groupBuyFee and groupPutInto share the api/poBuy prefix and the fundGroupId
     * key; this fee call sends money in the query, while the buy call sends it as a form field.
     */
    @POST("api/poBuy/groupBuyFee")
    Observable<Response<GroupBuyFee>> groupBuyFee(@Query("fundGroupId") String fundGroupId, @Query("money") String money);

    @POST("api/poBuy/groupBuyPrepare")
    Observable<Response<GroupMinBuyMoney>> groupBuyPrepare(@Query("fundGroupId") String fundGroupId);

    /**
     * Five form fields; the Java parameter names id, cardId, pwd and code differ from the wire
     * keys, and the server sees only the annotation names.
     */
    @FormUrlEncoded
    @POST("api/poBuy/groupBuy")
    Observable<Response<AssetPurchase>> groupPutInto(@Field("fundGroupId") String id,
                                                     @Field("userBankCardId") String cardId,
                                                     @Field("money") String money,
                                                     @Field("dealPassword") String pwd,
                                                     @Field("verifyCode") String code);

    @GET("api/account/bankList")
    Observable<Response<BanksResponse>> getBanks();

    /**
     * Posts identity, bank and card details in one form body; identityNo and mob are the wire keys
     * for the identity number and mobile arguments.
     */
    @FormUrlEncoded
    @POST("api/account/bankBinding")
    Observable<Response<BindCardResponse>> bindBankCard(@Field("name") String name,
                                                        @Field("identityNo")String identityNo,
                                                       @Field("bankCode") String bankCode,
                                                       @Field("cardNo") String cardNo,
                                                       @Field("mob") String mobile);

}
