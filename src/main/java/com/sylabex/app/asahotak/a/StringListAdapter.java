/*
 * Backs a list view with a string array: the count is the array length, and each item and its id
 * are the element and its position. Each row is a TextView with fixed padding, 18sp text and black
 * colour.
 */
package com.sylabex.app.asahotak.a;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A list adapter over a String[]: one plain text row per string.
 */
public class StringListAdapter extends BaseAdapter {
    private final String[] items;

    public StringListAdapter(String[] items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; any other kind is dropped and a
        // new TextView made.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        row.setPadding(24, 24, 24, 24);
        row.setTextSize(18);
        row.setTextColor(Color.BLACK);
        row.setText(items[position]);
        return row;
    }
}
