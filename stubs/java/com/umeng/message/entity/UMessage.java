package com.umeng.message.entity;

import java.util.Map;

/**
 * Stand-in for Umeng push's {@code UMessage}: a pushed message, with the custom key/value pairs
 * the sender attached.
 */
public class UMessage {

    public Map<String, String> extra;
}
