/*
 * Posts one image file as a multipart form, with policy and signature fields, to a given URL. It
 * sends the request through the injected OkHttp client and blocks until the server responds.
 */
package com.talravia.android.upload;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;

public class ImageUploader {

    OkHttpClient client;

    public ImageUploader(OkHttpClient client) {
        this.client = client;
    }

    public Response upload(String url, String policy, String signature, File image) throws IOException {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("policy", policy)
                .addFormDataPart("signature", signature)
                .addFormDataPart("file", image.getName(), RequestBody.create(MediaType.parse("image/*"), image))
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // Runs synchronously on the calling thread, and network failures surface as IOException.
        // The caller gets the open Response and must close it.
        return client.newCall(request).execute();
    }

}
