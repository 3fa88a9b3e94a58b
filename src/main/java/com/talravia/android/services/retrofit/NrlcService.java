/*
 * Declares the Retrofit endpoints for account and content features: verification codes,
 * registration, login and passwords, planner comments and likes, news, notifications, version
 * checks and help questions. Every method returns an RxJava Observable of the shared Response
 * envelope from the proxy built by RetrofitProvider.getNrlcService(). Each request therefore also
 * receives the interceptor's token, deviceToken and client query parameters on top of its own.
 * Parameters travel three ways: as form fields on @FormUrlEncoded POSTs, as query strings on GETs,
 * and as query strings on the question POSTs, which have no body. Bracketed field names such as
 * UserModel[mob] are sent literally as form keys.
 */
package com.talravia.android.services.retrofit;

import com.talravia.android.services.retrofit.model.CommentListData;
import com.talravia.android.services.retrofit.model.LatestVersion;
import com.talravia.android.services.retrofit.model.News;
import com.talravia.android.services.retrofit.model.QuestionsDetail;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.services.retrofit.model.User;
import com.talravia.android.services.retrofit.model.response.FinancialNewsResponse;
import com.talravia.android.services.retrofit.model.response.MediaReportResponse;
import com.talravia.android.services.retrofit.model.response.MessageCenterResponse;
import com.talravia.android.services.retrofit.model.response.MessageCountResponse;
import com.talravia.android.services.retrofit.model.response.NewsUrlResponse;
import com.talravia.android.services.retrofit.model.response.NotificationListResponse;
import com.talravia.android.services.retrofit.model.response.QuestionItem;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Obtain the proxy through RetrofitProvider.getNrlcService(). For the many Response<Object>
 * methods, the deserializer drops a JSON array in data, leaving it null, while a JSON object or
 * primitive becomes Gson's generic map or value. Callers of these methods therefore read mainly
 * status, code and message.
 */
public interface NrlcService {
    /**
     * 请求验证码
     *
     * @param id    手机号码
     * @param retry 重试标记
     * @param type  验证码类型
     */
    @FormUrlEncoded
    @POST("api/send/sendVerifyCode")
    Observable<Response<Object>> getSendVerifyCode(
            @Field("mob") String id,
            @Field("retry") int retry,
            @Field("type") int type
    );

    /**
     * 注册
     *
     * @param id        注册手机号
     * @param code      注册验证码
     */
    @FormUrlEncoded
    @POST("api/user/appRegister")
    Observable<Response<User>> register(
            @Field("UserModel[mob]") String id,
            @Field("UserModel[pwd]") String userPass,
            @Field("UserModel[nickName]") String niceName,
            @Field("code") String code
    );

    /**
     * 登录
     *
     * @param id          注册手机号
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<Response<User>> login(
            @Field("CyLoginForm[userName]") String id,
            @Field("CyLoginForm[password]") String userPass,
            @Field("CyLoginForm[deviceToken]") String deviceToken,
            @Field("CyLoginForm[client]") String client
    );

    /**
     * 忘记密码
     *
     * @param id          注册手机号
     * @param code        验证码
     * @param newPassword 新密码
     */
    @FormUrlEncoded
    @POST("api/user/RetrievePassword")
    Observable<Response<Object>> retrievePassword(
            @Field("mob") String id,
            @Field("code") String code,
            @Field("pwd") String newPassword
    );


    /**
     * 媒体报道
     */
    @FormUrlEncoded
    @POST("api/Discover/trustworthy")
    Observable<Response<MediaReportResponse>> getMediaReports(@Field("empty") String empty);

    /**
     * 理财师评价
     *
     * @param orderSn 投资订单号
     * @param detail  评论详情
     * @param star    星级
     */
    @FormUrlEncoded
    @POST("api/Planner/comment")
    Observable<Response<Object>> getComment(
            @Field("orderSn") String orderSn,
            @Field("detail") String detail,
            @Field("star") String star
    );

    /**
     * 理财师点赞取消点赞
     *
     * @param finaPlannerId 理财师ID
     * @param type          点赞类型
     */
    @FormUrlEncoded
    @POST("api/Planner/CollectionHandle")
    Observable<Response<Object>> collectionFinaPlanner(
            @Field("finaPlannerId") String finaPlannerId,
            @Field("type") String type
    );

    /**
     * 理财师评论列表
     *
     * @param finaPlannerId 理财师ID
     * @param lastId        上一次进行到的id
     */
    @FormUrlEncoded
    @POST("api/Planner/commentList")
    Observable<Response<CommentListData>> fetchCommentList(
            @Field("finaPlannerId") String finaPlannerId,
            @Field("lastId") String lastId
    );


    /**
     * 更改密码
     *
     * @param oldPassword 老密码
     * @param newPassword 新密码
     */
    @FormUrlEncoded
    @POST("api/user/ChangePassword")
    Observable<Response<Object>> changePassword(
            @Field("now[pwd]") String oldPassword,
            @Field("new[pwd]") String newPassword
    );

    /**
     * Only a photo URL and a key travel in the form body; no file part is sent.
     */
    @FormUrlEncoded
    @POST("api/user/SetHeadPortrait")
    Observable<Response<Object>> uploadAvatar(
            @Field("photoUrl") String photoUrl,
            @Field("imgKey") String imgKey
    );

    /**
     * Both the phone number and the feedback text go into the query string of a GET. Retrofit
     * URL-encodes each value, so long feedback lengthens the request line rather than filling a
     * body.
     */
    @GET("api/user/Feedback")
    Observable<Response<Object>> sendFeedback(
            @Query("mob") String mob,
            @Query("content") String content
    );

    /**
     * 获取新闻详情
     */
    @GET("api/Discover/newsDetails")
    Observable<Response<News>> getNewsDetails(
            @Query("newsId") String newsId
    );

    /**
     * 获取新闻H5链接
     */
    @GET("api/Discover/getNewsDetailsH5Url")
    Observable<Response<NewsUrlResponse>> getNewsHtml5Url(
            @Query("newsId") String newsId
    );


    /**
     * 获取最新版本信息
     */
    @GET("api/user/LatestVersion")
    Observable<Response<LatestVersion>> getLatestVersion(@Query("channel") String channel);

    /**
     * Posts the device token and client name in the body. The interceptor also appends deviceToken
     * and client=Android as query parameters, so the server receives both copies, and they can
     * differ if the caller passes another token.
     */
    @FormUrlEncoded
    @POST("api/user/updateClient")
    Observable<Response<Object>> updateClient(
            @Field("deviceToken") String deviceToken,
            @Field("client") String client
    );

    /**
     * 金融新闻
     */
    @GET("api/Discover/financialNews")
    Observable<Response<FinancialNewsResponse>> getFinancialNewses(
            @Query("lastId") String lastId,
            @Query("limit") int limit
    );

    /**
     * 请求消息数量
     */
    @GET("api/user/getUnreadCount")
    Observable<Response<MessageCountResponse>> getMessageUnreadCount();

    /**
     * Parameterless like getAllMessages. Both rely on the appended token parameter to select the
     * user's notifications.
     */
    @GET("api/user/notificationList")
    Observable<Response<NotificationListResponse>> getNotificationList();

    /**
     * 设置messge的推送为已读状态
     */
    @GET("api/user/ReadNotification")
    Observable<Response<Object>> readNotification(@Query("pushNotificationId") String pushNotificationId);


    /**
     * 获取所有消息
     */
    @GET("api/user/notificationCenter")
    Observable<Response<MessageCenterResponse>> getAllMessages();



    /**
     * Raw Response return type, so the envelope's data is never deserialized and success can be
     * judged only from status and code.
     */
    @GET("api/user/removeNotification")
    Observable<Response> removeNotification(@Query("pushNotificationId") String pushNotificationId);

    /**
     * 校验验证码
     */
    @FormUrlEncoded
    @POST("api/send/verifyCode")
    Observable<Response<Object>> verifyCode(
            @Field("code") String code,
            @Field("type") int type
    );

    /**
     * 保存DeviceToken
     */
    @FormUrlEncoded
    @POST("api/user/saveDeviceToken")
    Observable<Response<Object>> saveDeviceToken(
            @Field("deviceToken") String token,
            @Field("mob") String mob,
            @Field("client") String client
    );


    /**
     * 用户详细信息
     */
    @GET("api/user/userInfo")
    Observable<Response<User>> getUserInfo();


    /**
     * 获取所有的问题
     */
    @POST("api/discover/questionAll")
    Observable<Response<List<QuestionItem>>> getQuestionAll();

    /**
     * 获取问题详情
     */
    @POST("api/discover/questionDetail")
    Observable<Response<QuestionsDetail>> getQuestionDeatil(@Query("questionId") String questionId);

    /**
     * 问题解决
     */
    @POST("api/discover/questionSolved")
    Observable<Response<Object>> questionSolved(@Query("questionId") String questionId);

    /**
     * 问题未解决
     */
    @POST("api/discover/questionUnsolved")
    Observable<Response<Object>> questionUnsolved(@Query("questionId") String questionId,@Query("reason") String reason);

}
