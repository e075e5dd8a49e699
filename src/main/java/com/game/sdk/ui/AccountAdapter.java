/*
 * Feeds the account list of AccountsUI: each row reads owner.accounts by position and shows the
 * avatar, account name, last login time and a selection mark. Avatars load from the download
 * folder when the file is already there. Otherwise a FileDownloadTask fetches them, and an
 * AvatarCallback sets the image if the row's tag still matches. The owner's selectedAccount is
 * shared state: the adapter reads it and, while it is null, fills it with the row matching
 * SdkUtil.getAccount().
 */
package com.game.sdk.ui;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.sdk.config.FileDownloadTask;
import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;
import com.game.sdk.tool.IdCardUtil;
import com.game.sdk.tool.SdkUtils;
import com.game.sdk.view.RoundImageView;

import java.io.File;

/**
 * 游戏账号适配器
 */
public final class AccountAdapter extends BaseAdapter {

    /**
     * The adapter keeps no list of its own, so count, items and selection all come from this owner
     * and change with it.
     */
    private AccountsUI owner;
    private LayoutInflater inflater;

    public AccountAdapter(AccountsUI owner, LayoutInflater inflater) {
        this.owner = owner;
        this.inflater = inflater;
    }

    @Override
    public final int getCount() {
        return owner.accounts.size();
    }

    @Override
    public final Object getItem(int position) {
        return owner.accounts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are plain positions, so they are not stable when owner.accounts changes.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only new rows inflate the layout and look up their children; recycled rows reuse the
        // holder stored in the view's tag.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(SdkUtil.getLayoutId(owner.getActivity(), "game_sdk_item_account"), null);
            holder.avatar = (RoundImageView) SdkUtil.findChildView(convertView, "game_sdk_item_thumb");
            holder.name = (TextView) SdkUtil.findChildView(convertView, "game_sdk_item_name");
            holder.lastTime = (TextView) SdkUtil.findChildView(convertView, "game_sdk_item_last_time");
            holder.selectIcon = (ImageView) SdkUtil.findChildView(convertView, "game_sdk_item_select");
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        UserInfo userInfo = owner.accounts.get(position);
        ImageView itemThumb = holder.avatar;
        String path = userInfo.avatar;
        // The row may be a recycled one: it shows this account's avatar, or the default one, and
        // a download still pending for the row's earlier account does not set its image.
        itemThumb.setTag(path);
        itemThumb.setImageResource(SdkUtil.getDrawableId(owner.getActivity(), "game_sdk_user_default"));
        if (!IdCardUtil.isEmpty(path)) {
            File file = new File(SdkUtils.getDownloadPath(path));
            // Any file at the download path for this avatar's remote path counts as already
            // downloaded and is decoded directly.
            if (file.exists()) {
                itemThumb.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            } else {
                // Downloads run on the shared thread pool, so several rows can fetch avatars at
                // the same time.
                FileDownloadTask task = new FileDownloadTask(path, new AvatarCallback(this, itemThumb, path));
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        holder.name.setText(userInfo.account);
        holder.lastTime.setText(userInfo.lastLogin);

        boolean selected;
        // Once a selection exists, rows compare by account name. Otherwise the signed-in account
        // becomes the selection the first time its row is bound. For example, binding 'a' then 'b'
        // while signed in as 'b' sets selectedAccount on the 'b' row.
        if (owner.selectedAccount != null) {
            selected = owner.selectedAccount.account.equals(userInfo.account);
        } else {
            selected = userInfo.account.equals(SdkUtil.getAccount());
            if (selected) {
                owner.selectedAccount = userInfo;
            }
        }
        holder.selectIcon.setSelected(selected);
        return convertView;
    }

}
