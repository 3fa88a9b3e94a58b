/*
 * Wheel-picker question for earnings. After the first layout, the picker is given a text width
 * derived from the screen width, and the wheel is placed at selectedIndex. The answer is read
 * straight from the picker, so it always reflects the wheel's current position. The fragment
 * always counts as answered and never notifies the listener.
 */
package com.talravia.android.ui.riskevaluation.questions;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker_rn;
import com.talravia.android.R;
import com.talravia.android.util.AppUtils;

public class EarningFragment extends AbstractQuestionFragment {
    private WheelCurvedPicker_rn earningsPicker;

    /**
     * Starts at 1 and follows onWheelSelected. It is used only to place the wheel when the view is
     * built, so a rebuilt view returns to the last selection.
     */
    private int selectedIndex = 1;


    @Override
    public String getAnswer() {
        // Reads the picker directly, so this needs onViewCreated to have run first. Before the
        // user scrolls, it gives "1", the index set below.
        return String.valueOf(earningsPicker.getItemIndex());
    }

    @Override
    public boolean isAnswered() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.survey_earnings_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        earningsPicker = (WheelCurvedPicker_rn) view.findViewById(R.id.earningsWheel);
        // Runs once, after the first layout pass. Width is the screen width minus the picker padding minus
        // 110dp, e.g. 1080 px screen, no padding, 110dp as 330 px: 750 px.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                earningsPicker.setTxtScreenW(AppUtils.getScreenWidth() - earningsPicker.getPaddingLeft() - earningsPicker.getPaddingRight() - AppUtils.dpToPx(110f));
                earningsPicker.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        earningsPicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolling(float v, float v1) {

            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }

            @Override
            public void onWheelSelected(int i, String s) {
                selectedIndex = i;

            }
        });

        earningsPicker.setItemIndex(selectedIndex);
    }
}
