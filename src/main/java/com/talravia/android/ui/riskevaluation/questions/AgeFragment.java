/*
 * Shows one of three wheel-picker questions, chosen by the "type" argument: 0, 1 and 2 each set
 * their own title and load a different string array into the wheel. The fragment keeps the last
 * index the wheel reported and returns it as the answer. Each time the view is built, the wheel
 * scrolls back to that index, so the choice survives view recreation while the instance lives. It
 * never notifies the listener and always counts as answered.
 */
package com.talravia.android.ui.riskevaluation.questions;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.talravia.android.R;
import com.talravia.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AgeFragment extends AbstractQuestionFragment {
    private WheelCurvedPicker wheelPicker;
    /**
     * Stays 1 when no arguments are set. Any value other than 0, 1 or 2 leaves the title and the
     * wheel data unset by the switch.
     */
    private int questionType = 1;

    /**
     * Starts at 1, so a wheel the user never moves answers "1". onWheelSelected overwrites it with
     * each new pick.
     */
    private int selectedIndex = 1;


    private List<String> toList(String[] str) {
        List<String> result = new ArrayList<>();
        for (String s : str) {
            result.add(s);
        }
        return result;
    }

    /**
     * The type is stored in the arguments under "type" and read back in onViewCreated, so it
     * applies again whenever the view is rebuilt.
     */
    public static AgeFragment newInstance(int type) {
        AgeFragment ageFragment = new AgeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        ageFragment.setArguments(args);
        return ageFragment;
    }

    @Override
    public String getAnswer() {
        return String.valueOf(selectedIndex);
    }

    @Override
    public boolean isAnswered() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.survey_age_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            questionType = getArguments().getInt("type");
        }
        TextView titleAge = (TextView) view.findViewById(R.id.tvTitleAge);
        wheelPicker = (WheelCurvedPicker) view.findViewById(R.id.ageWheel);

        switch (questionType) {
            case 0:
                titleAge.setText("如果获得稳定收益\n您倾向于投资多久?");
                String[] array_item = getResources().getStringArray(R.array.survey_timerlimit);
                // Only the case 0 wheel gets an explicit text size here; the other two keep the
                // picker's own size.
                wheelPicker.setTextSize(AppUtils.dpToPx(28f));
                wheelPicker.setData(toList(array_item));
                break;
            case 1:
                titleAge.setText("您有多久的\n股票或基金投资经验?");
                String[] array_item2 = getResources().getStringArray(R.array.survey_age);
                wheelPicker.setData(toList(array_item2));
                break;
            case 2:
                titleAge.setText("您每年总收入?");
                String[] array_item3 = getResources().getStringArray(R.array.survey_earnings);
                wheelPicker.setData(toList(array_item3));
                break;
        }

        wheelPicker.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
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

        // Runs after the change listener is attached. It restores the previous pick, or index 1 on
        // first display.
        wheelPicker.setItemIndex(selectedIndex);
    }
}
