/*
 * Sets a downloaded avatar on a list-row image once the download reports completion, which arrives
 * as a progress value above 100.
 */
package com.game.sdk.ui;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.game.sdk.callback.Callback;
import com.game.sdk.tool.SdkUtils;

/**
 * 头像加载
 */
final class AvatarCallback implements Callback {

    private ImageView imageView;
    private String path;

    AvatarCallback(AccountAdapter adapter, ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public final void failure(String message) {
    }

    @Override
    public final void success(Object result) {
        int progress = (int) result;
        // The tag check drops the result if the row was recycled to another account while the
        // download ran.
        if (progress > 100 && path.equals(imageView.getTag())) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(SdkUtils.getDownloadPath(path)));
        }
    }

}
