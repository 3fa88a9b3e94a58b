// Stand-in for Umeng push (the served push AAR lacks what the app calls and needs Umeng's servers): only the members the app calls, written from its callers.
package com.umeng.message.entity;

import java.util.Map;

/**
 * Stand-in for Umeng push's {@code UMessage}: a pushed message, with the custom key/value pairs
 * the sender attached.
 */
public class UMessage {

    public Map<String, String> extra;
}
