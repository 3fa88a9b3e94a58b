package com.talravia.android.ui.personal.bank;

/**
 * Runs {@link BranchBankActivity$1#refresh()} so the filtered branch list is shown.
 */
final class BranchBankRunnable implements Runnable {
    private final BranchBankActivity$1 watcher;

    private BranchBankRunnable(BranchBankActivity$1 watcher) {
        this.watcher = watcher;
    }

    public static Runnable create(BranchBankActivity$1 watcher) {
        return new BranchBankRunnable(watcher);
    }

    @Override
    public void run() {
        watcher.refresh();
    }
}
