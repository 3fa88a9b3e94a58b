package com.talravia.android.upload;

import a.aa;
import a.ab;
import a.u;
import a.v;
import a.w;
import a.z;

import java.io.File;
import java.io.IOException;

public class ImageUploader {

    w client;

    public ImageUploader(w client) {
        this.client = client;
    }

    public ab upload(String url, String policy, String signature, File image) throws IOException {
        v body = new v.a().a(v.e)
                .a("policy", policy)
                .a("signature", signature)
                .a("file", image.getName(), aa.create(u.a("image/*"), image))
                .a();

        z request = new z.a()
                .a(url)
                .a(body)
                .a();

        return client.a(request).b();
    }

}
