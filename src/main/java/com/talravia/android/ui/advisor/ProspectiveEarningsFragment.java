/*
 * Plots a projected-earnings chart from an AssetsDocResponse passed in the "assetsDoc" argument,
 * and sizes its content panel from the parent container's height. onCreate reads the argument,
 * onCreateView keeps the container, and onViewCreated sizes the panel, at once or just before the
 * first draw, and then plots the points.
 */
package com.talravia.android.ui.advisor;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.talravia.android.R;
import com.talravia.android.databinding.FragmentProspectiveEarningsBinding;
import com.talravia.android.services.retrofit.model.response.AssetsDocResponse;
import com.talravia.android.ui.base.BaseFragment;
import com.talravia.android.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ProspectiveEarningsFragment extends BaseFragment {

    private FragmentProspectiveEarningsBinding binding;
    private AssetsDocResponse                  assetsDoc;

    private boolean    firstLoad = true;
    private ViewGroup  container;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Kept for updatePanelHeight; the fragment must be added to a container, because
        // onViewCreated reads this container's height.
        this.container = container;
        return inflater.inflate(R.layout.fragment_prospective_earnings,
                                container,
                                false);
    }

    @Override
    public void onViewCreated(View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = DataBindingUtil.bind(view);

        // A height of 0 means the container has not been laid out yet; the pre-draw listener
        // removes itself so it runs once, and returns true so the frame still draws.
        if (container.getHeight() == 0) {
            container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    container.getViewTreeObserver().removeOnPreDrawListener(this);
                    updatePanelHeight();
                    return true;
                }
            });
        } else {
            updatePanelHeight();
        }

        bindPoints();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Read in onCreate, which runs before onViewCreated; bindPoints there needs assetsDoc
            // to be set.
            assetsDoc = getArguments().getParcelable("assetsDoc");
        }
    }

    private void updatePanelHeight() {
        ViewGroup.LayoutParams params = binding.content.getLayoutParams();
        // Panel height is the container height less 160 dp: a 1920 px container with dpToPx(160)
        // giving 480 leaves 1440 px.
        params.height = container.getHeight() - AppUtils.dpToPx(160);
        binding.content.setLayoutParams(params);
    }

    public void bindPoints() {
        // Every line3 string must parse as a float, since Float.valueOf throws
        // NumberFormatException otherwise.
        List<String> strings = assetsDoc.getLines().getLine3();
        List<Float> doubles = new ArrayList<>(strings.size());

        for (String string : strings) {
            doubles.add(Float.valueOf(string));
        }

        // The x labels are always five consecutive years starting at the current year Y (Y through
        // Y+4), however many values line3 holds.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> xVals = new ArrayList<>(strings.size());
        for (int i = 0; i < 5; i++) {
            xVals.add(String.valueOf(year + i));
        }

        String pointMoney = assetsDoc.getPointMoney();
        binding.prospectiveEarningsChart.setPointMonet(pointMoney);
        binding.prospectiveEarningsChart.setPoints(doubles, xVals, false);
    }
}
