/*
 * Callback that writes one chart Entry's text into a TextView.
 */
package com.talravia.android.services.common;

import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;

public interface EntryTextBinder {
    void bindEntry(Entry entry, TextView textView);
}
