/*
 * Caches the child views of one account row, so AccountAdapter skips the lookups when it reuses a
 * row.
 */
package com.game.sdk.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.view.RoundImageView;

final class ViewHolder {
    public ImageView selectIcon;
    public RoundImageView avatar;
    public TextView name;
    public TextView lastTime;

    ViewHolder(AccountAdapter adapter) {
    }
}
