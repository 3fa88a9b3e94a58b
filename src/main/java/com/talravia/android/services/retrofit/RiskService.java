/*
 * Declares the Retrofit endpoints for risk assessment and portfolio advice: questionnaire scoring,
 * current and adjusted risk levels, monthly suggestions, allocation plans, fund-group details and
 * a raw file download. The proxy comes from RetrofitProvider.getRiskService(), so every call, the
 * download included, passes through HeaderInterceptor. The two questionnaire calls take the same
 * seven answers but send them differently: getRiskEvaluation as form fields, and evaluation as
 * query parameters on a POST with no body.
 */
package com.talravia.android.services.retrofit;

import okhttp3.ResponseBody;

import com.talravia.android.services.retrofit.model.AdjustRiskLevelTips;
import com.talravia.android.services.retrofit.model.InvestmentFocus;
import com.talravia.android.services.retrofit.model.MeasureResult;
import com.talravia.android.services.retrofit.model.MonthlySuggestion;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.response.AssetsDocResponse;
import com.talravia.android.services.retrofit.model.response.EvaluatingRiskPictureResponse;
import com.talravia.android.services.retrofit.model.response.EvaluationResponse;
import com.talravia.android.services.retrofit.model.response.IntelligentDetailResponse;
import com.talravia.android.services.retrofit.model.response.IntelligentResponse;
import com.talravia.android.services.retrofit.model.response.RiskLevelResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Methods typed Response<List<…>> rely on RetrofitProvider's deserializer letting JSON arrays
 * through for List types. For any other type, a JSON array in data leaves data null.
 */
public interface RiskService {
    /**
     * 测量风险等级的参数请求
     */
    @GET("api/risk/evaluatingFigure")
    Observable<Response<EvaluatingRiskPictureResponse>> getEvaluatingRiskPictrure();

    /**
     * 获取当前风险登记
     */
    @FormUrlEncoded
    @POST("api/risk/wealthInfo")
    Observable<Response<RiskLevelResponse>> getWealthInfo(@Field("empty") String empty);

    @FormUrlEncoded
    @POST("api/risk/wealthDoc")
    Observable<Response<AssetsDocResponse>> getAssetsDoc(@Field("empty") String empty);

    /**
     * 调整风险登记
     *
     * @param level 风险等级
     */
    @FormUrlEncoded
    @POST("api/risk/wealthChange")
    Observable<Response> adjustRiskLevel(@Field("level") int level);


    /**
     * 获取调整风险登记之后的提示信息
     *
     * @param level 风险等级
     */
    @FormUrlEncoded
    @POST("api/risk/wealthCal")
    Observable<Response<List<AdjustRiskLevelTips>>> getAdjustRiskLevelTips(@Field("level") int level);

    /**
     * 测量风险登记
     */
    @FormUrlEncoded
    @POST("api/personas/questionnaire")
    Observable<Response<RiskLevelResponse>> getRiskEvaluation(
            @Field("goal") String goal,
            @Field("timeLimit") String timeLimit,
            @Field("experience") String experience,
            @Field("shortTerm") String shortTerm,
            @Field("situation") String situation,
            @Field("longTerm") String longTerm,
            @Field("income") String income
    );

    //风险评估测评
    @POST("api/personas/evaluation")
    Observable<Response<EvaluationResponse>> evaluation(
            @Query("goal") String goal,
            @Query("timeLimit") String timeLimit,
            @Query("experience") String experience,
            @Query("shortTerm") String shortTerm,
            @Query("situation") String situation,
            @Query("longTerm") String longTerm,
            @Query("income") String income
    );

    //逐月推荐
    @GET("api/risk/monthlySuggest")
    Observable<Response<MonthlySuggestion>> getMonthlySuggest();

    //当前投资重点查询
    @GET("api/risk/newestInvestmentFocus")
    Observable<Response<InvestmentFocus>> getInvestmentFocus();

    //历史配置方案查询
    @GET("api/risk/historyAllocationPlan")
    Observable<Response<InvestmentFocus>> getHistoryAllocationPlan(@Query("fundGroupId") String fundGroupId);

    //调仓结果预期接口
    @GET("api/risk/futureEarningsPlan")
    Observable<Response<MeasureResult>> getMeasureResults();

    //智能投资
    @POST("api/fund/intelligent")
    Observable<Response<IntelligentResponse>> intelligent();

    /**
     * fundGroupId and type go into the query string of a POST that has no body, and Retrofit sends
     * an empty request body for it.
     */
    @POST("api/fund/groupInfo")
    Observable<Response<IntelligentDetailResponse>> groupInfo(@Query("fundGroupId") String fundGroupId, @Query("type") int type);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);
}
