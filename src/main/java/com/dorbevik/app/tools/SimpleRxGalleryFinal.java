/*
 * Keeps a single process-wide listener, set by init; a later init replaces it, and while none is
 * set, crop results are dropped. A result with the crop request code maps RESULT_OK to success
 * with the returned Uri and RESULT_CANCELED to cancel. Any other result code becomes an error with
 * a fixed message.
 */
package com.dorbevik.app.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Hands the result of an image crop to the screen's listener. Every other activity result is left
 * to the screen.
 */
public class SimpleRxGalleryFinal {
    private static final int REQUEST_CROP = 19002;
    private static final SimpleRxGalleryFinal instance = new SimpleRxGalleryFinal();
    private RxGalleryFinalCropListener listener;

    public static SimpleRxGalleryFinal get() {
        return instance;
    }

    public void init(RxGalleryFinalCropListener listener) {
        this.listener = listener;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CROP || listener == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // A successful result without an Intent still counts as success, with a null Uri.
            listener.onCropSuccess(data == null ? null : data.getData());
        } else if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCropCancel();
        } else {
            listener.onCropError("裁剪失败");
        }
    }

    public interface RxGalleryFinalCropListener {
        @NonNull
        Activity getSimpleActivity();

        void onCropSuccess(@Nullable Uri uri);

        void onCropError(@NonNull String errorMessage);

        void onCropCancel();
    }
}
