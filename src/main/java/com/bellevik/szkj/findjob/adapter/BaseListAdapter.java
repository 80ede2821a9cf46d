/*
 * Base for list adapters that keep a list of items and one row layout id. getView asks
 * ViewHolder.obtain for a holder, which inflates the layout for a new row or takes the holder
 * tagged on a recycled one, then hands the holder and the item at that position to the subclass's
 * bindItem and returns the holder's root view.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<T> items;
    private int resourceId;

    public BaseListAdapter(Context context, int resourceId, List<T> items) {
        this.context = context;
        this.resourceId = resourceId;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Runs on new and recycled rows alike, so it must set each view it uses.
     */
    protected abstract void bindItem(ViewHolder holder, T item);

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(context,  convertView, parent, resourceId, position);
        bindItem(holder, items.get(position));
        return holder.getRootView();
    }
}
