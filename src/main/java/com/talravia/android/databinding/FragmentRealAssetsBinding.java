/*
 * Gives typed access to the views of the real-assets fragment layout, whose root is a
 * RelativeLayout, and binds no variables. The constructor has mapBindings walk the inflated tree
 * once, putting the view for each id in the static table into its slot of a 36-entry array, and
 * then casts each slot into a field; a field's declared type must match the view in the layout or
 * the cast throws ClassCastException. Two bind factories check the root tag, and one of them
 * supplies the default binding component. After construction the only state that changes is the
 * dirty-flag long, which invalidateAll sets and executeBindings clears.
 */
package com.talravia.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talravia.android.R;
import com.talravia.android.ui.widgets.RiseNumberTextView;
import com.talravia.android.ui.widgets.UnderlineTextView;

public class FragmentRealAssetsBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts, so mapBindings gets no include data for
     * this tree.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Holds 35 ids mapped to slots 1 to 35; slot 0 is the root, which is found by its layout tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final UnderlineTextView addAsset;
    public final NestedScrollView assetsScrollView;
    public final TextView btnLogin;
    public final LinearLayout buttonLayout;
    public final RelativeLayout container;
    public final LinearLayout emptyAssetsContainer;
    public final LinearLayout hongbaoLayout;
    public final ImageView iconTiyanj;
    public final ImageView ivAddAssets;
    public final LinearLayout jiaoyiLayout;
    /**
     * leftLine, txExplainLeft and txExplainRight are typed as plain View, so any view class at
     * those ids passes the cast.
     */
    public final View leftLine;
    public final LinearLayout llExplain;
    public final ImageView myImg;
    public final ContentLoadingProgressBar progressBar;
    public final RecyclerView rvAssets;
    public final TextView showAdding;
    public final TextView showTiyanj;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final LinearLayout tioacangLayout;
    public final ImageView toPerional;
    public final LinearLayout topButtonLayout;
    public final RelativeLayout topHongbaoLayout;
    public final ImageView topImgTiaocang;
    public final LinearLayout topJiaoyiLayout;
    public final RelativeLayout topTar;
    public final RelativeLayout topTioacangLayout;
    /**
     * The three amount fields are RiseNumberTextView, so the layout must declare that class at
     * their ids for the casts to succeed.
     */
    public final RiseNumberTextView tvAccProfit;
    public final RiseNumberTextView tvAsset;
    public final RiseNumberTextView tvYesterdayProfit;
    public final TextView txExplain;
    public final View txExplainLeft;
    public final View txExplainRight;
    public final TextView txtMoneyIc;
    public final LinearLayout unloginViewStub;
    public final TextView yearDateTxt;
    private long mDirtyFlags;
    /**
     * The layout's root in slot 0, private to this class; its tag is cleared during construction.
     */
    private final RelativeLayout rootLayout;

    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.assetsScrollView, 3);
        sViewsWithIds.put(R.id.txt_money_ic, 4);
        sViewsWithIds.put(R.id.tvYesterdayProfit, 5);
        sViewsWithIds.put(R.id.tvAsset, 6);
        sViewsWithIds.put(R.id.yearDate_txt, 7);
        sViewsWithIds.put(R.id.tvAccProfit, 8);
        sViewsWithIds.put(R.id.buttonLayout, 9);
        sViewsWithIds.put(R.id.hongbao_layout, 10);
        sViewsWithIds.put(R.id.tioacang_layout, 11);
        sViewsWithIds.put(R.id.jiaoyi_layout, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.rvAssets, 14);
        sViewsWithIds.put(R.id.emptyAssetsContainer, 15);
        sViewsWithIds.put(R.id.ivAddAssets, 16);
        sViewsWithIds.put(R.id.addAsset, 17);
        sViewsWithIds.put(R.id.unloginViewStub, 18);
        sViewsWithIds.put(R.id.btnLogin, 19);
        sViewsWithIds.put(R.id.top_buttonLayout, 20);
        sViewsWithIds.put(R.id.top_hongbao_layout, 21);
        sViewsWithIds.put(R.id.left_line, 22);
        sViewsWithIds.put(R.id.icon_tiyanj, 23);
        sViewsWithIds.put(R.id.show_tiyanj, 24);
        sViewsWithIds.put(R.id.top_tioacang_layout, 25);
        sViewsWithIds.put(R.id.top_img_tiaocang, 26);
        sViewsWithIds.put(R.id.show_adding, 27);
        sViewsWithIds.put(R.id.top_jiaoyi_layout, 28);
        sViewsWithIds.put(R.id.top_tar, 29);
        sViewsWithIds.put(R.id.to_perional, 30);
        sViewsWithIds.put(R.id.my_img, 31);
        sViewsWithIds.put(R.id.llExplain, 32);
        sViewsWithIds.put(R.id.txExplain_left, 33);
        sViewsWithIds.put(R.id.txExplain, 34);
        sViewsWithIds.put(R.id.txExplain_right, 35);
    }

    public FragmentRealAssetsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits set at first; invalidateAll at the end of the constructor replaces the value
        // with 1.
        this.mDirtyFlags = -1;
        // 36 slots: the root plus 35 ids. Each cast below reads the slot that the table gave its
        // id; for example tvAsset is registered at 6 and read from bindings[6].
        Object[] bindings = mapBindings(bindingComponent, root, 36, includedLayouts, sViewsWithIds);
        this.addAsset = (UnderlineTextView) bindings[17];
        this.assetsScrollView = (NestedScrollView) bindings[3];
        this.btnLogin = (TextView) bindings[19];

        this.buttonLayout = (LinearLayout) bindings[9];
        this.container = (RelativeLayout) bindings[1];
        this.emptyAssetsContainer = (LinearLayout) bindings[15];

        this.hongbaoLayout = (LinearLayout) bindings[10];
        this.iconTiyanj = (ImageView) bindings[23];
        this.ivAddAssets = (ImageView) bindings[16];

        this.jiaoyiLayout = (LinearLayout) bindings[12];
        this.leftLine = (View) bindings[22];
        this.llExplain = (LinearLayout) bindings[32];
        // The root passed in lands in slot 0, and its layout tag is cleared once the map is built.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.myImg = (ImageView) bindings[31];
        this.progressBar = (ContentLoadingProgressBar) bindings[13];
        this.rvAssets = (RecyclerView) bindings[14];
        this.showAdding = (TextView) bindings[27];
        this.showTiyanj = (TextView) bindings[24];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];

        this.tioacangLayout = (LinearLayout) bindings[11];
        this.toPerional = (ImageView) bindings[30];
        this.topButtonLayout = (LinearLayout) bindings[20];
        this.topHongbaoLayout = (RelativeLayout) bindings[21];
        this.topImgTiaocang = (ImageView) bindings[26];

        this.topJiaoyiLayout = (LinearLayout) bindings[28];
        this.topTar = (RelativeLayout) bindings[29];
        this.topTioacangLayout = (RelativeLayout) bindings[25];
        this.tvAccProfit = (RiseNumberTextView) bindings[8];
        this.tvAsset = (RiseNumberTextView) bindings[6];
        this.tvYesterdayProfit = (RiseNumberTextView) bindings[5];
        this.txExplain = (TextView) bindings[34];
        this.txExplainLeft = (View) bindings[33];
        this.txExplainRight = (View) bindings[35];
        this.txtMoneyIc = (TextView) bindings[4];
        this.unloginViewStub = (LinearLayout) bindings[18];
        this.yearDateTxt = (TextView) bindings[7];
        // Stores this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentRealAssetsBinding bind(View view) {
        // Delegates to the two-argument bind with whatever default component DataBindingUtil
        // holds.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRealAssetsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must be exactly this layout's tag ending in _0; otherwise a
        // RuntimeException carries the tag that was found.
        if ("layout/fragment_real_assets_0".equals(view.getTag())) {
            return new FragmentRealAssetsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bound expressions a pass has nothing to write into the views and only clears
            // the flags.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings use, so it sees
            // their latest write.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses; setting it and calling requestRebind
            // schedules a pass that clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
