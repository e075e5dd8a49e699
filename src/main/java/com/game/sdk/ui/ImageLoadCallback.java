/*
 * Sets a downloaded image on an ImageView once the download reports completion with a progress
 * value above 100.
 */
package com.game.sdk.ui;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.game.sdk.callback.Callback;
import com.game.sdk.tool.SdkUtils;

/**
 * 图片加载
 */
final class ImageLoadCallback implements Callback {

    private ImageView imageView;
    private String path;

    ImageLoadCallback(AbsUI ui, ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public final void failure(String message) {
    }

    @Override
    public final void success(Object result) {
        // There is no tag check here, so the image is set on whatever the view shows by then;
        // decode errors are ignored.
        Integer progress = (Integer) result;
        try {
            if (progress > 100) {
                imageView.setImageBitmap(BitmapFactory.decodeFile(SdkUtils.getDownloadPath(path)));
            }
        } catch (Exception e) {
            // 忽略
        }
    }

}
