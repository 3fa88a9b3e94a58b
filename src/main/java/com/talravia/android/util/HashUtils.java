/*
 * MD5 hashing to lowercase hex, plus a trade-password variant that first wraps the password in a
 * string-resource template.
 */
package com.talravia.android.util;

import android.content.Context;

import com.talravia.android.R;

import java.security.MessageDigest;

public class HashUtils {

    public static String encryptTradePassword(Context context, String plainPassword) {
        String formatted = context.getString(R.string.format_trade_password, plainPassword);
        String md5 = md5(formatted);
        return md5;
    }

    /**
     * Hashes the UTF-8 bytes of the input; any exception returns an empty string.
     */
    public static String md5(String source) {
        MessageDigest messageDigest;
        String result = "";
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(source.getBytes("UTF-8"));
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking turns a signed byte into 0 to 255, so -1 becomes 255, hex "ff". The
                // value 10 becomes "a" and is padded to "0a", which keeps the result at 32
                // characters.
                int v = b & 0xFF;
                if (v < 0x10) {
                    // zero padding
                    sb.append("0");
                }
                sb.append(Integer.toHexString(v));
            }
            result = sb.toString().toLowerCase();
        } catch (Exception e) {
        }
        return result;
    }

}
