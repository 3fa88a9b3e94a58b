package com.talravia.android.util;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Highlights parts of text of a {@link TextView}.
 */
public class TextHighlighter {

    /**
     * Highlight text. Will process braces in the string and highlight all content inside braces.
     *
     * @param view Text view to hold processed text.
     * @param text Text to process.
     */
    public static void highlightBraces(TextView view, String text) {
        // Braces are collected only between the first '{' and the last '}'. The i-th '{' is paired
        // with the i-th '}' by order, not by nesting.
        List<Integer> beginBraceList = new ArrayList<>();
        List<Integer> endBraceList = new ArrayList<>();
        int begin = text.indexOf("{");
        int end = text.lastIndexOf("}");
        if (begin != -1 && end != -1) {
            for (; begin <= end; begin++) {
                char ch = text.charAt(begin);
                if (ch == '{') {
                    beginBraceList.add(begin);
                } else if (ch == '}') {
                    endBraceList.add(begin);
                }
            }
        }
        // When no '{' is found, the text is shown unchanged, with any stray '}' left in place.
        if (beginBraceList.size() != 0) {
            int size = beginBraceList.size();
            // Every brace is removed, so each earlier pair shifts later offsets left by two.
            // Example: "a{bc}d{e}" has '{' at 1 and 6 and '}' at 4 and 8. The stripped text
            // "abcde" gets the spans [1,3) "bc" and [4,5) "e".
            String value = text.replace("{", "").replace("}", "");
            SpannableStringBuilder builder = new SpannableStringBuilder(value);
            for (int i = 0; i < size; i++) {
                // A new span object is needed for each pair, because one span instance can only
                // cover one range in a builder.
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF5654"));
                //To avoid uncorrect highlighting when strings has more then one pair of curly braces
                builder.setSpan(span, beginBraceList.get(i) - i * 2, endBraceList.get(i) - (i * 2 + 1), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            view.setText(builder);
        } else {
            view.setText(text);
        }
    }

    /**
     * Highlight text. Will process braces in the string and highlight all content inside braces.
     *
     * @param view Text view to hold processed text.
     * @param text Text to process.
     */
    public static void highlightBracesWithSize(TextView view, String text, String colorInputHex, int spSizeInput) {
        final List<Integer> beginBraceList = new ArrayList<>();
        List<Integer> endBraceList = new ArrayList<>();
        int begin = text.indexOf("{");
        int end = text.lastIndexOf("}");
        if (begin != -1 && end != -1) {
            for (; begin <= end; begin++) {
                char ch = text.charAt(begin);
                if (ch == '{') {
                    beginBraceList.add(begin);
                } else if (ch == '}') {
                    endBraceList.add(begin);
                }
            }
        }
        if (beginBraceList.size() != 0) {
            int size = beginBraceList.size();
            String value = text.replace("{", "").replace("}", "");
            SpannableStringBuilder builder = new SpannableStringBuilder(value);
            for (int i = 0; i < size; i++) {
                // colorInputHex must be in a form Color.parseColor accepts, otherwise an
                // IllegalArgumentException is thrown.
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(colorInputHex));
                //To avoid uncorrect highlighting when strings has more then one pair of curly braces
                builder.setSpan(span, beginBraceList.get(i) - i * 2, endBraceList.get(i) - (i * 2 + 1), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                // AbsoluteSizeSpan with a single int reads the size as pixels, hence the
                // conversion of spSizeInput. It covers the same range as the color span.
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(AppUtils.spToPx(spSizeInput));
                builder.setSpan(sizeSpan, beginBraceList.get(i) - i * 2, endBraceList.get(i) - (i * 2 + 1), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            view.setText(builder);
        } else {
            view.setText(text);
        }
    }

    /**
     * Returns true when the view's text has zero length.
     */
    public static boolean isTextViewEmpty(@NonNull TextView textView) {
        CharSequence text = textView.getText();
        return isEmpty(text.toString());
    }

    public static boolean isEmpty(CharSequence str) {
        return TextUtils.isEmpty(str);
    }
}
