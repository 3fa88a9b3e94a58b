package com.talravia.android.ui.personal.bank;

/**
 * Runs {@link BranchSearchWatcher#refresh()} so the filtered branch list is shown.
 */
final class BranchBankRunnable implements Runnable {
    private final BranchSearchWatcher watcher;

    private BranchBankRunnable(BranchSearchWatcher watcher) {
        this.watcher = watcher;
    }

    public static Runnable create(BranchSearchWatcher watcher) {
        return new BranchBankRunnable(watcher);
    }

    @Override
    public void run() {
        watcher.refresh();
    }
}
