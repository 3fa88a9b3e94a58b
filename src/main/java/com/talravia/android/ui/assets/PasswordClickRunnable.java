/*
 * Runnable that calls performClick on the GridPasswordView it holds, so a tap on that view can be
 * handed to any API that accepts a Runnable; build it with of(view).
 */
package com.talravia.android.ui.assets;

import com.jungly.gridpasswordview.GridPasswordView;

final class PasswordClickRunnable implements Runnable {
	private final GridPasswordView view;

	private PasswordClickRunnable(GridPasswordView view) {
		this.view = view;
	}

	public static Runnable of(GridPasswordView view) {
		return new PasswordClickRunnable(view);
	}

	@Override
	public void run() {
		view.performClick();
	}
}
