/*
 * Builds the main screen's tab row in code: each tab is a FrameLayout holding an icon over a title
 * in its centre, plus a small red oval dot near the top, and every tab gets an equal share of the
 * width. Views inside a tab are found again by their tags "title" and "dot". setCurrentTab marks
 * one tab selected, recolours every title, then tells the listener; taps on a tab go through the
 * same method. setTabs must run before tabs can be selected or badged, and it clears the current
 * tab.
 */
package com.talravia.android.ui.widgets;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talravia.android.R;

/**
 * The bottom tab bar of the main screen: equal-width tabs, each an icon over a title with a dot
 * that can be shown for unread news. Tapping a tab selects it.
 */
public class BottomTabsLayout extends LinearLayout {

    /** Told when another tab becomes the current one. */
    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    private OnTabSelectedListener listener;
    /**
     * -1 means no tab is current, so after setTabs selecting any valid index counts as a change.
     */
    private int currentTab = -1;

    public BottomTabsLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomTabsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Replaces the tabs with one per title and icon; no tab is current afterwards. */
    public void setTabs(int[] titleIds, int[] iconIds) {
        removeAllViews();
        currentTab = -1;
        // Titles and icons are paired by index, so iconIds needs at least as many entries as
        // titleIds; zero width with weight 1 splits the row equally, e.g. four tabs take a quarter
        // each.
        for (int i = 0; i < titleIds.length; i++) {
            addView(createTab(i, titleIds[i], iconIds[i]), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Makes the tab current; when that changes the current tab, the listener is told. */
    public void setCurrentTab(int index) {
        // Out-of-range indices are ignored, and so is choosing the tab that is already current, so
        // the listener is not told twice for the same tab.
        if (index < 0 || index >= getChildCount() || index == currentTab) {
            return;
        }
        currentTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == index);
            TextView title = (TextView) tab.findViewWithTag("title");
            title.setTextColor(getResources().getColor(i == index ? R.color.colorAccent : R.color.color_97));
        }
        // Called only after every tab has been restyled, so the listener sees the new state.
        if (listener != null) {
            listener.onTabSelected(index);
        }
    }

    /** Shows or hides the dot on a tab. */
    public void setBadgeVisible(int index, boolean visible) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        // The dot starts hidden when the tab is created.
        getChildAt(index).findViewWithTag("dot").setVisibility(visible ? VISIBLE : GONE);
    }

    private View createTab(final int index, int titleId, int iconId) {
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(context);
        icon.setImageResource(iconId);
        icon.setDuplicateParentStateEnabled(true);
        content.addView(icon, new LayoutParams(dp(24), dp(24)));

        TextView title = new TextView(context);
        title.setTag("title");
        title.setText(titleId);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        title.setTextColor(getResources().getColor(R.color.color_97));
        title.setGravity(Gravity.CENTER);
        content.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        View dot = new View(context);
        dot.setTag("dot");
        GradientDrawable dotShape = new GradientDrawable();
        dotShape.setShape(GradientDrawable.OVAL);
        dotShape.setColor(getResources().getColor(R.color.asset_color_red));
        dot.setBackground(dotShape);
        dot.setVisibility(GONE);

        FrameLayout tab = new FrameLayout(context);
        tab.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // The dot is centred at the top and pushed 16dp right and 4dp down, which puts it beside
        // the upper edge of the 24dp icon.
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dp(8), dp(8),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        dotParams.topMargin = dp(4);
        dotParams.leftMargin = dp(16);
        tab.addView(dot, dotParams);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured index makes each tab select its own position, through the same
                // checks as a call from code.
                setCurrentTab(index);
            }
        });
        return tab;
    }

    private int dp(float value) {
        // Converts dp to whole pixels, at least 1; e.g. 24dp at density 2 gives 48 px.
        return Math.max(1, Math.round(value * getResources().getDisplayMetrics().density));
    }
}
