/*
 * Keeps the views of the activity_advisor layout in step with one IntelligentDetailResponse. The
 * constructor resolves the views once into final fields, then invalidateAll marks the binding
 * dirty and asks for a rebind. setResponse, or setVariable with id 74, stores a new response and
 * marks it dirty the same way. executeBindings later takes and clears the dirty bits under the
 * object lock. It reads the response and its mobility and riskPreference parts without failing on
 * null, then writes six text views and the root visibility. The response field and mDirtyFlags are
 * the state the setters and executeBindings share.
 */
package com.talravia.android.databinding;

import com.talravia.android.R;
import com.talravia.android.services.retrofit.model.response.IntelligentDetailResponse;

public class AdvisorActivityBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings gets null here and resolves views from this layout
     * alone.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array built by the constructor. These slots
     * run from 7 to 62, which with slots 0 to 6 gives the 63 entries passed to mapBindings.
     */
    private static final android.util.SparseIntArray sparseIntArray;
    static {
        sparseIntArray = new android.util.SparseIntArray();
        sparseIntArray.put(R.id.swipeRefreshLayout, 7);
        sparseIntArray.put(R.id.myScrollView, 8);
        sparseIntArray.put(R.id.container, 9);
        sparseIntArray.put(R.id.banner_configurtion, 10);
        sparseIntArray.put(R.id.banner_one_img, 11);
        sparseIntArray.put(R.id.lable_layout, 12);
        sparseIntArray.put(R.id.lable_one_image, 13);
        sparseIntArray.put(R.id.lableone, 14);
        sparseIntArray.put(R.id.lable_two_image, 15);
        sparseIntArray.put(R.id.labletwo, 16);
        sparseIntArray.put(R.id.lable_three_image, 17);
        sparseIntArray.put(R.id.lablethree, 18);
        sparseIntArray.put(R.id.talravia_layout, 19);
        sparseIntArray.put(R.id.talravia_name_line, 20);
        sparseIntArray.put(R.id.talravia_name, 21);
        sparseIntArray.put(R.id.huisheng_name, 22);
        sparseIntArray.put(R.id.redioGroup_layout, 23);
        sparseIntArray.put(R.id.radio_threemonth, 24);
        sparseIntArray.put(R.id.radio_all, 25);
        sparseIntArray.put(R.id.layout_sanyue, 26);
        sparseIntArray.put(R.id.lineChart, 27);
        sparseIntArray.put(R.id.date_layout, 28);
        sparseIntArray.put(R.id.date_one, 29);
        sparseIntArray.put(R.id.date_two, 30);
        sparseIntArray.put(R.id.date_three, 31);
        sparseIntArray.put(R.id.date_four, 32);
        sparseIntArray.put(R.id.date_five, 33);
        sparseIntArray.put(R.id.layout_all, 34);
        sparseIntArray.put(R.id.risktype_img, 35);
        sparseIntArray.put(R.id.empty_txt, 36);
        sparseIntArray.put(R.id.rvInvestments, 37);
        sparseIntArray.put(R.id.expanded_listview, 38);
        sparseIntArray.put(R.id.celue, 39);
        sparseIntArray.put(R.id.dialog_click_layout, 40);
        sparseIntArray.put(R.id.risk, 41);
        sparseIntArray.put(R.id.mobility, 42);
        sparseIntArray.put(R.id.guize, 43);
        sparseIntArray.put(R.id.opinion_layout, 44);
        sparseIntArray.put(R.id.newsRecyclerView, 45);
        sparseIntArray.put(R.id.goyinmi_layout, 46);
        sparseIntArray.put(R.id.lable_layout_top, 47);
        sparseIntArray.put(R.id.toplable_one_image, 48);
        sparseIntArray.put(R.id.toplableone, 49);
        sparseIntArray.put(R.id.toplable_two_image, 50);
        sparseIntArray.put(R.id.toplabletwo, 51);
        sparseIntArray.put(R.id.toplable_three_image, 52);
        sparseIntArray.put(R.id.toplablethree, 53);
        sparseIntArray.put(R.id.bottom_button_layout, 54);
        sparseIntArray.put(R.id.top_line, 55);
        sparseIntArray.put(R.id.left_layout, 56);
        sparseIntArray.put(R.id.line_fee, 57);
        sparseIntArray.put(R.id.shengou, 58);
        sparseIntArray.put(R.id.top_tar, 59);
        sparseIntArray.put(R.id.go_back, 60);
        sparseIntArray.put(R.id.my_title, 61);
        sparseIntArray.put(R.id.to_change, 62);
    }
    // views
    public final com.talravia.android.ui.widgets.ConfigurationBanner bannerConfiguration;
    public final android.widget.ImageView bannerOneImage;
    public final android.widget.LinearLayout bottomButtonLayout;
    public final android.widget.LinearLayout celueLayout;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView dateFive;
    public final android.widget.TextView dateFour;
    public final android.widget.LinearLayout dateLayout;
    public final android.widget.TextView dateOne;
    public final android.widget.TextView dateThree;
    public final android.widget.TextView dateTwo;
    public final android.widget.LinearLayout dialogClickLayout;
    public final android.widget.TextView emptyText;
    public final com.talravia.android.ui.widgets.CustomExpandableListView expandedListview;
    public final android.widget.TextView feeRateText;
    public final android.widget.ImageView goBack;
    public final android.widget.LinearLayout goyinmiLayout;
    public final android.widget.LinearLayout guizeLayout;
    public final android.widget.LinearLayout talraviaLayout;
    public final android.widget.TextView talraviaName;
    public final android.view.View talraviaNameLine;
    public final android.widget.TextView huishengName;
    public final android.widget.LinearLayout lableLayout;
    public final android.widget.LinearLayout lableLayoutTop;
    public final android.widget.ImageView lableOneImage;
    public final android.widget.ImageView lableThreeImage;
    public final android.widget.ImageView lableTwoImage;
    public final android.widget.TextView lableOne;
    public final android.widget.TextView lableThree;
    public final android.widget.TextView lableTwo;
    public final android.widget.RelativeLayout layoutAll;
    public final android.widget.RelativeLayout layoutSanyue;
    public final android.widget.LinearLayout leftLayout;
    public final com.github.mikephil.charting.charts.LineChart lineChart;
    public final android.view.View lineFee;
    /**
     * These three text views are private, so executeBindings is the only code that writes them.
     * They sit in slots 2, 4 and 6 and receive riskPreference.content, mobility.content and
     * discount.
     */
    private final android.widget.TextView feeRateLabel;
    private final android.widget.TextView contentLabel;
    private final android.widget.TextView discountText;
    public final android.widget.LinearLayout mobilityLayout;
    public final android.widget.TextView myTitle;
    public final android.widget.TextView nameText;
    public final android.support.v7.widget.RecyclerView newsRecyclerView;
    public final android.support.v4.widget.NestedScrollView myScrollView;
    public final android.widget.LinearLayout opinionLayout;
    public final android.widget.RadioButton radioAll;
    public final android.widget.RadioButton radioThreeMonth;
    public final android.widget.RadioGroup radioGroup;
    public final android.widget.LinearLayout riskLayout;
    public final android.widget.ImageView risktypeImage;
    public final android.support.v7.widget.RecyclerView rvInvestments;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final android.widget.TextView toChange;
    public final android.view.View topLine;
    public final android.widget.RelativeLayout topTar;
    public final android.widget.ImageView toplableOneImage;
    public final android.widget.ImageView toplableThreeImage;
    public final android.widget.ImageView toplableTwoImage;
    public final android.widget.TextView toplableOne;
    public final android.widget.TextView toplableThree;
    public final android.widget.TextView toplableTwo;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView titleText;
    public final android.widget.TextView shengouButton;
    // variables
    private IntelligentDetailResponse response;

    /**
     * The super constructor gets 0 because this binding tracks no observable fields, only the
     * plain response variable.
     */
    public AdvisorActivityBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // Slots 7 to 62 come from the id table above. Slots 0 to 6 are the views executeBindings
        // writes to, with slot 0 holding rootLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 63, includes, sparseIntArray);
        this.bannerConfiguration = (com.talravia.android.ui.widgets.ConfigurationBanner) bindings[10];
        this.bannerOneImage = (android.widget.ImageView) bindings[11];
        this.bottomButtonLayout = (android.widget.LinearLayout) bindings[54];
        this.celueLayout = (android.widget.LinearLayout) bindings[39];
        this.container = (android.widget.LinearLayout) bindings[9];
        this.dateFive = (android.widget.TextView) bindings[33];
        this.dateFour = (android.widget.TextView) bindings[32];
        this.dateLayout = (android.widget.LinearLayout) bindings[28];
        this.dateOne = (android.widget.TextView) bindings[29];
        this.dateThree = (android.widget.TextView) bindings[31];
        this.dateTwo = (android.widget.TextView) bindings[30];
        this.dialogClickLayout = (android.widget.LinearLayout) bindings[40];
        this.emptyText = (android.widget.TextView) bindings[36];
        this.expandedListview = (com.talravia.android.ui.widgets.CustomExpandableListView) bindings[38];
        this.feeRateText = (android.widget.TextView) bindings[5];
        // Each view in slots 0 to 6 has its tag reset to null once stored. Views found through the
        // id table keep their tags.
        this.feeRateText.setTag(null);
        this.goBack = (android.widget.ImageView) bindings[60];
        this.goyinmiLayout = (android.widget.LinearLayout) bindings[46];
        this.guizeLayout = (android.widget.LinearLayout) bindings[43];
        this.talraviaLayout = (android.widget.LinearLayout) bindings[19];
        this.talraviaName = (android.widget.TextView) bindings[21];
        this.talraviaNameLine = (android.view.View) bindings[20];
        this.huishengName = (android.widget.TextView) bindings[22];
        this.lableLayout = (android.widget.LinearLayout) bindings[12];
        this.lableLayoutTop = (android.widget.LinearLayout) bindings[47];
        this.lableOneImage = (android.widget.ImageView) bindings[13];
        this.lableThreeImage = (android.widget.ImageView) bindings[17];
        this.lableTwoImage = (android.widget.ImageView) bindings[15];
        this.lableOne = (android.widget.TextView) bindings[14];
        this.lableThree = (android.widget.TextView) bindings[18];
        this.lableTwo = (android.widget.TextView) bindings[16];
        this.layoutAll = (android.widget.RelativeLayout) bindings[34];
        this.layoutSanyue = (android.widget.RelativeLayout) bindings[26];
        this.leftLayout = (android.widget.LinearLayout) bindings[56];
        this.lineChart = (com.github.mikephil.charting.charts.LineChart) bindings[27];
        this.lineFee = (android.view.View) bindings[57];
        this.feeRateLabel = (android.widget.TextView) bindings[2];
        this.feeRateLabel.setTag(null);
        this.contentLabel = (android.widget.TextView) bindings[4];
        this.contentLabel.setTag(null);
        this.discountText = (android.widget.TextView) bindings[6];
        this.discountText.setTag(null);
        this.mobilityLayout = (android.widget.LinearLayout) bindings[42];
        this.myTitle = (android.widget.TextView) bindings[61];
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.newsRecyclerView = (android.support.v7.widget.RecyclerView) bindings[45];
        this.myScrollView = (android.support.v4.widget.NestedScrollView) bindings[8];
        this.opinionLayout = (android.widget.LinearLayout) bindings[44];
        this.radioAll = (android.widget.RadioButton) bindings[25];
        this.radioThreeMonth = (android.widget.RadioButton) bindings[24];
        this.radioGroup = (android.widget.RadioGroup) bindings[23];
        this.riskLayout = (android.widget.LinearLayout) bindings[41];
        this.risktypeImage = (android.widget.ImageView) bindings[35];
        this.rvInvestments = (android.support.v7.widget.RecyclerView) bindings[37];
        this.swipeRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[7];
        this.toChange = (android.widget.TextView) bindings[62];
        this.topLine = (android.view.View) bindings[55];
        this.topTar = (android.widget.RelativeLayout) bindings[59];
        this.toplableOneImage = (android.widget.ImageView) bindings[48];
        this.toplableThreeImage = (android.widget.ImageView) bindings[52];
        this.toplableTwoImage = (android.widget.ImageView) bindings[50];
        this.toplableOne = (android.widget.TextView) bindings[49];
        this.toplableThree = (android.widget.TextView) bindings[53];
        this.toplableTwo = (android.widget.TextView) bindings[51];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.shengouButton = (android.widget.TextView) bindings[58];
        // Registers this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Schedules the first pass before any response exists, so the six text views get null text
        // and the root is set to GONE until setResponse supplies data.
        invalidateAll();
    }

    /**
     * Replaces all dirty bits with 0x2, the full-refresh bit. A pending 0x1 from setResponse is
     * dropped, but 0x2 passes the same 0x3 test in executeBindings, so no update is skipped.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, that is between a setter or invalidateAll and the
     * executeBindings pass that zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only a view whose tag equals "layout/activity_advisor_0". Any other view, including
     * one with a null tag, throws RuntimeException before any view is mapped.
     */
    public static AdvisorActivityBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_advisor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdvisorActivityBinding(bindingComponent, view);
    }
    /**
     * Sets bit 0x1 and notifies listeners with id 74, the same id setVariable routes here.
     * requestRebind then schedules executeBindings.
     */
    public void setResponse(IntelligentDetailResponse Response) {
        this.response = Response;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    /**
     * Id 74 is passed to setResponse with a cast, so a non-null value of another type throws
     * ClassCastException. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 74 :
                setResponse((IntelligentDetailResponse) variable);
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a setter running during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0 is View.VISIBLE, so the root stays visible unless the response is null.
        int rootVisibility = 0;
        java.lang.String responseDiscount = null;
        com.talravia.android.services.retrofit.model.response.IntelligentDetailResponse.RiskPreference responseRiskPreference = null;
        java.lang.String responseFeeRate = null;
        com.talravia.android.services.retrofit.model.response.IntelligentDetailResponse.Mobility responseMobility = null;
        com.talravia.android.services.retrofit.model.response.IntelligentDetailResponse response = this.response;
        java.lang.String responseRiskPreferenceName = null;
        java.lang.String responseMobilityContent = null;
        java.lang.String responseRiskPreferenceContent = null;
        java.lang.String responseMobilityName = null;

        // 0x3 covers bit 0x1 (new response) and bit 0x2 (full refresh); with neither set, no view
        // is touched. Example: after setResponse alone the flags are 0x1, 0x1 & 0x3 is 1, and
        // every value below is read again.
        if ((dirtyFlags & 0x3L) != 0) {
            // read response == null
            boolean responseNull = (response) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(responseNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // Each part is read only from a non-null response. With a null response every string
            // stays null.
            if (response != null) {
                responseMobility = response.mobility;
                responseDiscount = response.discount;
                responseRiskPreference = response.riskPreference;
                responseFeeRate = response.feeRate;
            }
            // the whole layout is hidden while there is no response
            if (responseNull) {
                rootVisibility = android.view.View.GONE;
            }
            // A missing mobility or riskPreference leaves its name and content null, so the
            // matching text views are cleared rather than keeping their old text.
            if (responseMobility != null) {
                responseMobilityName = responseMobility.name;
                responseMobilityContent = responseMobility.content;
            }
            if (responseRiskPreference != null) {
                responseRiskPreferenceName = responseRiskPreference.name;
                responseRiskPreferenceContent = responseRiskPreference.content;
            }
        }
        // feeRateText takes feeRate and discountText takes discount. nameText and contentLabel
        // take mobility name and content, and titleText and feeRateLabel take riskPreference name
        // and content.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.feeRateText, responseFeeRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.feeRateLabel, responseRiskPreferenceContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentLabel, responseMobilityContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.discountText, responseDiscount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, responseMobilityName);
            // Example: set GONE while the response is null, then a later non-null response gives 0
            // and shows the root again.
            this.rootLayout.setVisibility(rootVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, responseRiskPreferenceName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
