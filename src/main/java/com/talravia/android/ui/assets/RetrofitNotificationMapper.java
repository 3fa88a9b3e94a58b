/*
 * Stateless singleton Func1 used in flatMap chains: it casts each input to Notification and maps
 * it to the Observable returned by VirtualAssetsFragment.markRead. An input of any other type
 * fails the cast.
 */
package com.talravia.android.ui.assets;

import com.talravia.android.services.retrofit.model.Notification;

import rx.functions.Func1;

final class RetrofitNotificationMapper implements Func1 {
	private static final RetrofitNotificationMapper INSTANCE = new RetrofitNotificationMapper();

	private RetrofitNotificationMapper() {
	}

	@Override
	public Object call(Object object) {
		return VirtualAssetsFragment.markRead((Notification) object);
	}

	public static Func1 instance() {
		return INSTANCE;
	}
}
