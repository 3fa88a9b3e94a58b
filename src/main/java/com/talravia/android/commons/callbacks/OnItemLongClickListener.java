/*
 * Callback for a long press on a list item, receiving its view and position.
 */
package com.talravia.android.commons.callbacks;

import android.view.View;

public interface OnItemLongClickListener {

    void onItemLongClick(View view, int position);

}
