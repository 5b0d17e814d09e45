package com.ixveza.secretmeet.view.login.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.TextView;

import com.ixveza.secretmeet.R;
import com.ixveza.secretmeet.base.activity.BaseActivity;
import com.ixveza.secretmeet.utils.TitleBar;

import java.io.ByteArrayOutputStream;

/**
 * Real-person check: the user takes a photo of the face with the camera, and the photo goes back
 * to the caller as base64 JPEG in the extra "faceUrl".
 */
public class RealCertificationActivity extends BaseActivity {

    private static final int REQUEST_TAKE_PHOTO = 1;

    private TextView tvConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_certification;
    }

    @Override
    protected void initView() {
        tvConfirm = findViewById(R.id.tv_confirm);
        new TitleBar(this).setTitle("真人认证");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onClick() {
        tvConfirm.setOnClickListener(v -> {
            try {
                // No output file is given, so the camera returns only a small bitmap. A device
                // with no camera app throws ActivityNotFoundException.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
            } catch (ActivityNotFoundException e) {
                showToast("未找到相机");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On cancel or another request the screen stays open and no result is set.
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Without an output file the camera returns a small bitmap under "data".
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG quality 90 of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Base64.DEFAULT inserts line breaks into the encoded text. The caller reads it under
        // "faceUrl".
        setResult(RESULT_OK, new Intent().putExtra("faceUrl", Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)));
        finish();
    }
}
