// Stand-in for the Upyun form-upload signing helper the app calls as com.d.a.a.c (not identified, not served): only the members the app calls, written from its callers.
package com.d.a.a;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the unidentified third-party helper {@code com.d.a.a.c} (an Upyun form-API upload
 * util; not served by any registry reached here). Only the two static methods PersonalActivity
 * calls: the form-upload policy and its signature, computed from the arguments.
 */
public class c {

    /**
     * The form-upload policy: Base64 (no line breaks) of the UTF-8 JSON of the options
     * {"bucket", "save-key", "expiration" (seconds since the epoch), "timestamp"}.
     */
    public static String a(String saveKey, long expiration, String bucket, String timestamp) {
        JSONObject options = new JSONObject();
        try {
            options.put("bucket", bucket);
            options.put("save-key", saveKey);
            options.put("expiration", expiration);
            options.put("timestamp", timestamp);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return Base64.encodeToString(utf8(options.toString()), Base64.NO_WRAP);
    }

    /**
     * The lower-case hex MD5 of the UTF-8 bytes of the given text; called with
     * {@code policy + "&" + secret} it is the form-upload signature.
     */
    public static String a(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(utf8(text));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] utf8(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
