/*
 * Builds and caches a single Retrofit instance for the app, along with the service proxies created
 * from it. getRetrofit() wires together a Gson with a custom deserializer for the Response
 * envelope, an OkHttp client with timeouts and HeaderInterceptor, the base URL from AppConfig, and
 * an RxJava call adapter. Each get…Service() method lazily creates its proxy from that instance.
 * The static fields are shared state: once set, they are reused until reset() clears them all,
 * after which the next getter rebuilds everything.
 */
package com.talravia.android.services.retrofit;

import okhttp3.OkHttpClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.talravia.android.AppConfig;
import com.talravia.android.services.common.HeaderInterceptor;
import com.talravia.android.services.retrofit.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitProvider {
    /**
     * Created on first use by getRetrofit(). The service fields below are proxies made from this
     * instance and are cleared together with it.
     */
    private static Retrofit retrofit;
    private static NrlcService nrlcService;
    private static TransferService transferService;
    private static TradeService tradeService;
    private static RiskService riskService;
    private static AssetService assetService;


    /**
     * In seconds, applied to the connect, read and write timeouts. It is read only when the client
     * is built, so a later change affects only clients built after reset().
     */
    private static int DEFAULT_TIMEOUT = 25;

    public static AssetService getAssetService() {
        if (assetService == null)
            assetService = getRetrofit().create(AssetService.class);
        return assetService;
    }

    /**
     * 获取服务接口
     */
    public static NrlcService getNrlcService() {
        if (nrlcService == null)
            nrlcService = getRetrofit().create(NrlcService.class);
        return nrlcService;
    }

    /**
     * Everything inside the null check runs once, so AppConfig.baseUrl, DEFAULT_TIMEOUT and a new
     * HeaderInterceptor are captured at build time, and later changes need reset() to take effect.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            Gson gson = new GsonBuilder().setLenient()
                    .registerTypeAdapter(Response.class, new JsonDeserializer<Response>() {
                        @Override
                        public Response deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                            // jsonObjectOriginal stays null unless json.isJsonObject() holds, and a null
                            // object takes the fallback branch below.
                            JsonObject jsonObjectOriginal = null;
                            if (json.isJsonObject()) {
                                jsonObjectOriginal = json.getAsJsonObject();
                            }
                            final JsonObject jsonObject = jsonObjectOriginal;

                            Response result = new Response();
                            JsonElement data = null;

                            // All three keys must be JSON primitives. A missing, null or nested
                            // key sends the whole body to the fallback, even when data is present.
                            // Numbers pass too: "code":0 is stored as the string "0".
                            if (jsonObject != null && hasText(jsonObject, "code")
                                    && hasText(jsonObject, "msg") && hasText(jsonObject, "status")) {
                                data = jsonObject.get("data");
                                result.setCode(jsonObject.get("code").getAsString());
                                result.setMessage(jsonObject.get("msg").getAsString());
                                result.setStatus(jsonObject.get("status").getAsString());
                            } else {
                                // Fallback envelope. data stays null here, so the typed branch
                                // below sets nothing, and callers see code -10000 with status "1".
                                result.setCode("-10000");
                                result.setMessage("网络连接异常或服务器错误");
                                result.setStatus("1");
                            }


                            // A raw Response type skips this block, so data is never set. With a
                            // type argument, the result returns with data unset when data.isJsonArray()
                            // holds, unless the argument is List, ArrayList or LinkedList.
                            // Otherwise data is deserialized into the type argument.
                            if (typeOfT instanceof ParameterizedType) {
                                // Only the first type argument matters. For
                                // Response<AssetSummaryResponse>, pType is the class
                                // AssetSummaryResponse; for Response<List<QuestionItem>>, it is
                                // the parameterized List type.
                                Type pType = (Type) ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
                                if (pType instanceof ParameterizedType) {
                                    Type pt = (Type) ((ParameterizedType) pType).getRawType();
                                    // For example, Response<List<QuestionItem>> reaches
                                    // context.deserialize even when data.isJsonArray() holds.
                                    if (pt == List.class || pt == ArrayList.class || pt == LinkedList.class) {
                                        //ignore
                                    } else {
                                        if (data != null && data.isJsonArray())
                                        {
                                            return result;
                                        }
                                    }
                                } else if (pType instanceof List) {
                                    //ignore
                                } else {
                                    // For example, "data":[] for Response<Object> returns here
                                    // with data unset, while "data":{} goes on to be deserialized
                                    // into Gson's generic map.
                                    if (data != null && data.isJsonArray()) {
                                        return result;
                                    }
                                }
                                // An absent data key skips the call. A JSON null element is still
                                // passed to context.deserialize and comes back as null.
                                if (data != null) {
                                    result.setData(context.deserialize(data, pType));
                                }
                            }
                            return result;
                        }
                    })
                    .create();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // addInterceptor registers HeaderInterceptor as an application interceptor, so it runs
            // once per call on the request as the service built it.
            OkHttpClient client = builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(new HeaderInterceptor())
                    .build();

            // RxJavaCallAdapterFactory.create() sets no scheduler, so each HTTP call runs on
            // whichever thread subscribes. The Gson converter decodes every return type except
            // ResponseBody, which Retrofit's built-in converter handles first.
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppConfig.baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        }
        return retrofit;
    }

    public static TransferService getTransferService() {
        if (transferService == null)
            transferService = getRetrofit().create(TransferService.class);
        return transferService;
    }

    public static TradeService getTradeService() {
        if (tradeService == null)
            tradeService = getRetrofit().create(TradeService.class);
        return tradeService;
    }

    /**
     * 获取服务接口
     */
    public static RiskService getRiskService() {
        if (riskService == null)
            riskService = getRetrofit().create(RiskService.class);
        return riskService;
    }

    /**
     * True for strings, numbers and booleans; false for a missing key, JSON null, an object or an
     * array.
     */
    private static boolean hasText(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && element.isJsonPrimitive();
    }

    /**
     * Clears every cached field so the next getter rebuilds with current settings. Proxies that
     * callers already hold keep using the old instance.
     */
    public static void reset() {
        retrofit = null;
        nrlcService = null;
        transferService = null;
        tradeService = null;
        riskService = null;
        assetService = null;
    }
}
