package com.talravia.android.ui.personal.bank;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.talravia.android.R;
import com.talravia.android.ui.base.BaseActivity;

/**
 * "Bind a card first": shown when an operation needs a bank card and the user has none. Its
 * button starts the bind flow at IdentificationVerifyActivity; once the card is bound this screen
 * answers its caller (request 444) with RESULT_OK and closes.
 */
public class UnbindCardActivity extends BaseActivity {

    public void bindCard(View view) {
        startActivityForResult(new Intent(this, IdentificationVerifyActivity.class), 444);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the bind flow returns here, so the user can try again or go back.
        if (requestCode == 444 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_unbind_card);
    }
}
