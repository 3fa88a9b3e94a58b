/*
 * Filters the branch list of a BranchBankActivity as the search text changes. After each edit it
 * rebuilds activity.branches from activity.allBranches, restoring everything for an empty keyword
 * and otherwise keeping each branch whose name matches. It then passes itself to
 * BranchBankRunnable.create and runs the result with runOnUiThread.
 */
package com.talravia.android.ui.personal.bank;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.talravia.android.services.retrofit.model.BranchBankList;

import java.util.Iterator;

class BranchSearchWatcher implements TextWatcher {
    final BranchBankActivity activity;

    BranchSearchWatcher(BranchBankActivity activity) {
        this.activity = activity;
    }

    final void refresh() {
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String keyword = editable.toString();
        activity.branches.clear();
        if(TextUtils.isEmpty(keyword)) {
            activity.branches.addAll(activity.allBranches);
        } else {
            Iterator<BranchBankList> iterator = activity.allBranches.iterator();
            while (iterator.hasNext()) {
                BranchBankList branch = iterator.next();
                String branchName = branch.getBranchesName();
                // 关键字的字符按顺序出现在支行名中即算匹配
                int lastIndex = 0;
                int matchNum = 0;
                // Example: keyword "AC" against name "ABC" matches A, skips B, matches C, so
                // matchNum reaches 2 and the branch is kept; "CA" only matches C, ends at 1 and is
                // dropped. Characters are compared exactly, so case matters.
                while ((lastIndex < branchName.length()) && (matchNum < keyword.length())) {
                    if (branchName.charAt(lastIndex) == keyword.charAt(matchNum)) {
                        matchNum++;
                    }
                    lastIndex++;
                }
                if (matchNum == keyword.length()) {
                    activity.branches.add(branch);
                }
            }
        }
        activity.runOnUiThread(BranchBankRunnable.create(this));
    }
}
