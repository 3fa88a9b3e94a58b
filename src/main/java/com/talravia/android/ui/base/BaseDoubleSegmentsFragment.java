package com.talravia.android.ui.base;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.talravia.android.R;
import com.talravia.android.databinding.ToolbarSegmentBinding;
import com.talravia.android.ui.widgets.SegmentedGroup;

/**
 * Base Fragment class for double segment fragments.<br>
 * It displays a segmented group with two segments. Handling of segment changes is left to the subclass.
 * <br>
 * <br>
 * The title of segments are provided by {@link BaseDoubleSegmentsFragment#createTitles(int length)}
 * <br>
 * The children fragments are provided by {@link BaseDoubleSegmentsFragment#createFragments(int length)}.
 * <br>
 * The initially checked segment is read from the "segment_check" argument.
 */
public abstract class BaseDoubleSegmentsFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Id of every segment buttons
     */
    private int[] segmentIds;

    /**
     * Title of every segment
     */
    private String[] segmentTitles;

    /**
     * Content fragment of every segment
     */
    private BaseFragment[] segmentFragments;

    /**
     * Segmented group which manages and displays every segment buttons
     */
    private SegmentedGroup segmentGroup;


    /**
     * Override when the layout uses another id; the view found must be a SegmentedGroup, or the
     * cast in onViewCreated throws.
     */
    @IdRes
    protected int getSegmentGroupId() {
        return R.id.segmentsGroup;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * should provide the title for the segmented group, ordered by their position number.
     *
     * @param length number of segments the group should contains
     * @return return an array containing the segments title string orderly, with length equals to
     * length parameter.
     */
    protected abstract String[] createTitles(int length);

    /**
     * should provide corresponding contents for the segmented group, ordered by their position.
     *
     * @param length number of fragments paired with the segments
     * @return return an array containing the contents fragments of the segments orderly,
     * with length equals to length parameter.
     */
    protected abstract BaseFragment[] createFragments(int length);

    @Override @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Index 0 is the left segment and 1 the right, so "segment_check" must be 0 or 1; any
        // other value indexes past this array.
        segmentIds = new int[]{R.id.segmentLeft, R.id.segmentRight};
        // Titles and fragments are both requested with length 2 so that their positions line up
        // with segmentIds.
        segmentTitles = createTitles(2);
        segmentFragments = createFragments(2);
        segmentGroup = (SegmentedGroup) view.findViewById(getSegmentGroupId());

        ToolbarSegmentBinding binding = DataBindingUtil.bind(segmentGroup);
        binding.setSegmentTexts(segmentTitles);

        // A missing "segment_check" argument falls back to 0, the left segment.
        int checkId = getArguments() != null ? getArguments().getInt("segment_check", 0) : 0;
        // RadioGroup ignores check() on an already checked id, so the check is cleared first. The
        // listener is set after clearing so it sees only the initial selection.
        segmentGroup.clearCheck();
        segmentGroup.setOnCheckedChangeListener(this);
        segmentGroup.check(segmentIds[checkId]);
    }

}
