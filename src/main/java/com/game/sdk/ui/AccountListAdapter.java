/*
 * Feeds registerUI.accountHistory into a list view, one account name per row. It reads the list
 * live on every call, so changes appear after notifyDataSetChanged. Recycled row views keep their
 * holder in the view tag.
 */
package com.game.sdk.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.game.sdk.config.SdkUtil;
import com.game.sdk.data.UserInfo;

public final class AccountListAdapter extends BaseAdapter {
    private RegisterUI registerUI;
    private LayoutInflater inflater;


    public AccountListAdapter(RegisterUI ui, LayoutInflater inflater) {
        registerUI = ui;
        this.inflater = inflater;

    }

    public final int getCount() {
        return registerUI.accountHistory.size();
    }

    public final Object getItem(int position) {
        return registerUI.accountHistory.get(position);
    }

    /**
     * The position doubles as the row id, so ids shift whenever the list changes.
     */
    public final long getItemId(int position) {
        return position;
    }


    public final View getView(int position, View view, ViewGroup parent) {
        final AccountViewHolder holder;
        // A row is inflated only when there is no recycled view to reuse. The holder is stored in
        // the tag so findChildView runs once per row view.
        if (view == null) {
            holder = new AccountViewHolder(this);
            view = inflater.inflate(SdkUtil.getLayoutId(registerUI.getActivity(), "game_sdk_item_account_sign"), null);
            holder.nameView = (TextView) SdkUtil.findChildView(view, "game_sdk_item_name");
            view.setTag(holder);
        } else {
            holder = (AccountViewHolder) view.getTag();
        }

        final UserInfo info = registerUI.accountHistory.get(position);
        holder.nameView.setText(info.account);
        return view;
    }
}
