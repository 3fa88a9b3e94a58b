/*
 * Lists fee-detail groups handed over in the launching intent beneath a total-fee text, in a list
 * that does not scroll by itself. FeeDetailGroup is the parcelable holder for one group: column
 * labels, rows of string arrays and a view type that defaults to 1.
 */
package com.talravia.android.ui.assets;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivityFeeDetailBinding;
import com.talravia.android.ui.assets.adapter.FeeDetailAdapter;
import com.talravia.android.ui.base.BaseActivity;

import java.util.ArrayList;

public class FeeDetailActivity extends BaseActivity {
    private ActivityFeeDetailBinding binding;
    private ArrayList<FeeDetailGroup> details;

    /**
     * Sets up the fee list with its layout frozen and nested scrolling off, so it does not scroll
     * on its own, and with a size that may change with content. FeeDetailAdapter reads details, so
     * details must be read first, as onCreate does.
     */
    private void initTitleBar() {
        RecyclerView rv = binding.feeList;
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setLayoutFrozen(true);
        rv.setNestedScrollingEnabled(false);
        rv.setHasFixedSize(false);
        rv.setAdapter(new FeeDetailAdapter(this, details));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fee_detail);
        // The "detail" extra is read as a Serializable and cast to a raw ArrayList, so the sender
        // must put an ArrayList; a missing extra leaves details null.
        details = (ArrayList)getIntent().getSerializableExtra("detail");
        binding.totalFee.setText(getIntent().getStringExtra("totalFee"));
        initTitleBar();
    }

    public static class FeeDetailGroup implements Parcelable {
        public int viewType = 1;
        public FeeDetailGroup(String[] labels, ArrayList<String[]> rows) {
            this.labels = labels;
            this.rows = rows;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }

        public String[] labels;
        public ArrayList<String[]> rows;

        /**
         * Reads fields in the order writeToParcel writes them: labels, rows, then viewType.
         * Changing the order on one side alone would misread the parcel.
         */
        protected FeeDetailGroup(Parcel in) {
            labels = in.createStringArray();
            rows = new ArrayList<>();
            in.readList(rows, String[].class.getClassLoader());
            viewType = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringArray(labels);
            dest.writeList(rows);
            dest.writeInt(viewType);
        }

        public static final Creator<FeeDetailGroup> CREATOR = new Creator<FeeDetailGroup>() {
            @Override
            public FeeDetailGroup createFromParcel(Parcel in) {
                return new FeeDetailGroup(in);
            }

            @Override
            public FeeDetailGroup[] newArray(int size) {
                return new FeeDetailGroup[size];
            }
        };
    }
}
