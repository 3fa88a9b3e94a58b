/*
 * Loads an image from a content Uri passed in the launching Intent's "source" extra and shows it
 * in a cropping view. When the menu's crop action is chosen, it returns the cropped, scaled bitmap
 * to the caller. The screen closes at once if the extra is missing or the Uri cannot be opened.
 */
package com.talravia.android.ui.personal;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.talravia.android.R;
import com.talravia.android.databinding.ActivityCropBinding;
import com.talravia.android.ui.base.BaseActivity;
import com.talravia.android.util.BitmapUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CropActivity extends BaseActivity {
    private ActivityCropBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_crop);
        // With no source there is nothing to crop, so the activity finishes without calling
        // setResult, and the caller gets the default cancelled result.
        Uri source = getIntent().getParcelableExtra("source");
        if (source != null) {
            try {
                // If the Uri cannot be opened, the error is logged and the screen closes.
                InputStream in = getContentResolver().openInputStream(source);
                try {
                    binding.cropImageView.setImageBitmap(BitmapFactory.decodeStream(in));
                } finally {
                    // The stream is closed in a finally block even if decoding throws; a failure
                    // while closing is ignored.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_crop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_crop) {
            Intent intent = new Intent();
            // The cropped image passes through BitmapUtils.scaleBitmapByDensity with the argument
            // 100 before being stored under "data", the key the caller must read.
            intent.putExtra("data", BitmapUtils.scaleBitmapByDensity(binding.cropImageView.getCroppedImage(),100));
            setResult(RESULT_OK, intent);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
