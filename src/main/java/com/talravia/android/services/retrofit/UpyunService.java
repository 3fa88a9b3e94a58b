/*
 * Declares Retrofit multipart uploads that send a file with policy and signature parts to a bucket
 * path.
 */
package com.talravia.android.services.retrofit;

import okhttp3.ResponseBody;

import java.io.File;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

public interface UpyunService {

    /**
     * The leading slash resolves against the host root, so any path in the base URL is dropped.
     */
    @POST("/{bucket}")
    @Multipart
    Observable<ResponseBody> uploadPhoto(@Path("bucket") String bucket, @Part("policy") String policy, @Part("signature") String signature, @Part("file") File image);

    /**
     * Same request as uploadPhoto, but returns a Call<String>, which runs through execute or
     * enqueue.
     */
    @POST("/{bucket}")
    @Multipart
    Call<String> test(@Path("bucket") String bucket, @Part("policy") String policy, @Part("signature") String signature, @Part("file")File image);
}
