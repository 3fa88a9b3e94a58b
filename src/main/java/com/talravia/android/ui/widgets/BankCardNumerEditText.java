/*
 * Reformats the field after every edit into its digits alone, in groups of four separated by
 * single spaces, and puts the cursor back after the same number of digits it followed before. Any
 * other character typed is dropped. The watcher sets a flag around its own replace, so the change
 * it makes does not start another round of formatting.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText for bank card numbers that shows the digits in groups of four ("6222 0200 1234"),
 * so read the number with the spaces removed.
 */
public class BankCardNumerEditText extends EditText {
    private static final int GROUP = 4;

    /**
     * Set only while afterTextChanged rewrites the text; the replace calls the watcher again, and
     * this flag makes that nested call return at once.
     */
    private boolean formatting;

    public BankCardNumerEditText(Context context) {
        super(context);
        init();
    }

    public BankCardNumerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String grouped = group(s);
                // Text that is already grouped returns here, so the method leaves well-formed text
                // and cursor alone.
                if (grouped.contentEquals(s)) {
                    return;
                }
                // Keep the cursor after the same number of digits as before.
                int digitsBeforeCursor = countDigits(s, Math.max(0, getSelectionEnd()));
                formatting = true;
                s.replace(0, s.length(), grouped);
                formatting = false;
                // Example: "12345" becomes "1234 5", and 5 digits before the cursor map to
                // position 6, after the last digit.
                setSelection(positionAfterDigits(grouped, digitsBeforeCursor));
            }
        });
    }

    private static String group(CharSequence text) {
        StringBuilder grouped = new StringBuilder();
        int digits = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                continue;
            }
            // A space goes before the 5th, 9th and later group starts, never at the start or end,
            // so "12345678" gives "1234 5678".
            if (digits > 0 && digits % GROUP == 0) {
                grouped.append(' ');
            }
            grouped.append(c);
            digits++;
        }
        return grouped.toString();
    }

    private static int countDigits(CharSequence text, int end) {
        int digits = 0;
        for (int i = 0; i < Math.min(end, text.length()); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits++;
            }
        }
        return digits;
    }

    /**
     * Returns the index just after the given count of non-space characters: in "1234 5", 4 digits
     * give 4 (before the space) and 5 give 6; more digits than the text holds give its length.
     */
    private static int positionAfterDigits(String grouped, int digits) {
        int seen = 0;
        for (int i = 0; i < grouped.length(); i++) {
            if (seen == digits) {
                return i;
            }
            if (grouped.charAt(i) != ' ') {
                seen++;
            }
        }
        return grouped.length();
    }
}
