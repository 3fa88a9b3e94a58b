/*
 * Collects feedback text and an optional contact phone number, validates them, and sends them
 * through the Retrofit service while a loading dialog is shown. The request runs on an IO thread
 * and its callbacks arrive on the main thread. The submit button is enabled only while the
 * feedback field is non-empty, and a separate view opens the phone dialer with a fixed number. A
 * successful response closes the screen; a rejected response or an error leaves it open so the
 * user can try again.
 */
package com.talravia.android.ui.personal;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivityFeedbackBinding;
import com.talravia.android.services.retrofit.RetrofitProvider;
import com.talravia.android.services.retrofit.model.Response;
import com.talravia.android.ui.base.BasePermissionRequiredActivity;
import com.talravia.android.ui.widgets.LoadingDialog;
import com.talravia.android.ui.widgets.SafeClickListener;
import com.talravia.android.util.StringUtils;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends BasePermissionRequiredActivity {

	private ActivityFeedbackBinding binding;
	private LoadingDialog progressDialog;

	@Override
	protected boolean shouldCheckLogin() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);

		binding.etFeedbackContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// This runs after every edit, so clearing the text disables the button again.
				binding.btnSubmit.setEnabled(s.length() > 0);
			}
		});
		binding.toDetailPhone.setOnClickListener(new SafeClickListener() {
			@Override
			protected void onSafeClick(View v) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				Uri data = Uri.parse("tel:" + "010-55501234");
				intent.setData(data);
				startActivity(intent);
			}
		});
	}

	/**
	 * The phone is validated before the content, so an invalid number is reported even when the
	 * content is also empty; the empty-content check stays as a second guard.
	 */
	public void submit(View view) {
		String content = binding.etFeedbackContent.getText().toString();
		String phone = binding.etContact.getText().toString();
		// A placeholder number is sent when no contact is given
		if (TextUtils.isEmpty(phone))
			phone = "00000000000";
		else if (!StringUtils.isPhoneNumber(phone)) {
			showErrorToast(R.string.please_input_valid_phone_number);
			return;
		}
		if (content.isEmpty())
			showErrorToast(R.string.feedback_hint);
		else {
			// The dialog is created on the first submit and reused on later ones.
			if (progressDialog == null)
				progressDialog = LoadingDialog.create(this, getString(R.string.send_feedback));
			progressDialog.show();
			Subscription subscription = RetrofitProvider.getNrlcService().sendFeedback(phone, content)
					.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Response<Object>>() {
						@Override
						public void onCompleted() {
							progressDialog.dismiss();
						}

						@Override
						public void onError(Throwable e) {
							// Both the error and the completion paths dismiss the dialog, because
							// RxJava delivers exactly one of onCompleted or onError.
							handleError(e);
							progressDialog.dismiss();
						}

						@Override
						public void onNext(Response<Object> response) {
							// If checkResponse rejects the response, the screen stays open and
							// onCompleted dismisses the dialog. On success the message is shown
							// through showErrorToast with the success string, and then the
							// activity finishes.
							if (FeedbackActivity.this.checkResponse(response)) {
								showErrorToast(R.string.tip_send_feedback_successful);
								finish();
							}
						}
					});
			addSubscription(subscription);
		}
	}
}
