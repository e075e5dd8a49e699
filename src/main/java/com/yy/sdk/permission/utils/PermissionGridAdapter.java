/*
 * Adapter for a grid of permission items: each cell is inflated from a layout found by name and
 * shows the item's icon and name. A click posts that item's description to the handler given at
 * construction, so whoever owns the handler can show it.
 */
package com.yy.sdk.permission.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.sdk.utils.ResourceHelper;

import java.util.List;

/**
 * The permission groups of YYPermissionDialog: icon and name; a click sends message 9999 with the
 * item's description to the handler.
 */
public class PermissionGridAdapter extends BaseAdapter {
    private Context context;
    private List<PermissionItemData> items;
    /**
     * Click messages go through this handler, so they are handled on the thread of its looper.
     */
    private Handler handler;

    public PermissionGridAdapter(Context context, List<PermissionItemData> items, Handler handler) {
        this.context = context;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the item ID, so IDs change if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // item is final so the click listener can capture it, and each cell sends its own
        // description.
        final PermissionItemData item = items.get(position);
        View view = LayoutInflater.from(context).inflate(ResourceHelper.getIdentifier(context, "R.layout.yy_permission_grid_item"), parent, false);
        ((ImageView) view.findViewById(ResourceHelper.getIdentifier(context, "R.id.yy_permission_item_img"))).setImageResource(ResourceHelper.getIdentifier(context, item.icon));
        ((TextView) view.findViewById(ResourceHelper.getIdentifier(context, "R.id.yy_permission_item_name"))).setText(item.name);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendMessage(handler.obtainMessage(9999, item.desc));
            }
        });
        return view;
    }

    /**
     * icon is a drawable name written "R.drawable.name".
     */
    public static class PermissionItemData {
        /**
         * icon goes through ResourceHelper.getIdentifier in getView, so a name without two dots
         * makes getView throw ArrayIndexOutOfBoundsException.
         */
        private String icon;
        private String name;
        private String desc;

        public PermissionItemData(String icon, String name, String desc) {
            this.icon = icon;
            this.name = name;
            this.desc = desc;
        }
    }
}
