/*
 * Base screen with two toolbar segments, each of which swaps its own fragment into one container.
 * Subclasses supply the two titles and two fragments through createTitles and createFragments,
 * which run once in onPostCreate after the layout exists. The starting segment comes from the
 * segment_check intent extra and defaults to 0.
 */
package com.talravia.android.ui.base;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.talravia.android.R;
import com.talravia.android.databinding.ToolbarSegmentBinding;
import com.talravia.android.ui.widgets.SegmentedGroup;

public abstract class BaseDoubleSegmentsActivity extends BasePermissionRequiredActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Index i here matches titles[i] and fragments[i].
     */
    private static final int[] segmentIds = {
        R.id.segmentLeft,
        R.id.segmentRight
    };

    private SegmentedGroup segmentedGroup;
    private String[] titles;
    private BaseFragment[] fragments;

    protected abstract String[] createTitles(int size);

    protected abstract BaseFragment[] createFragments(int size);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_segments);
        setTitle("");
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        int segments = 2;
        titles = createTitles(segments);
        fragments = createFragments(segments);

        segmentedGroup = (SegmentedGroup) findViewById(R.id.segmentsGroup);
        ToolbarSegmentBinding binding = DataBindingUtil.bind(segmentedGroup);
        binding.setSegmentTexts(titles);

        // Any value other than 0 or 1 indexes past segmentIds and throws.
        int segmentChecked = getIntent().getIntExtra("segment_check", 0);
        // Clearing the check and attaching the listener before check() makes the first check fire
        // onCheckedChanged, so the starting fragment is always shown.
        segmentedGroup.clearCheck();
        segmentedGroup.setOnCheckedChangeListener(this);
        segmentedGroup.check(segmentIds[segmentChecked]);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < segmentIds.length; i++) {
            if (checkedId == segmentIds[i]) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // replace removes the fragment currently in the container; each segment reuses the
                // instance created in onPostCreate.
                ft.replace(R.id.main_fragment_container, fragments[i]).commit();
            }
        }
    }
}
