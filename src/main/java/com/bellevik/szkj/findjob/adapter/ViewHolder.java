/*
 * Wraps one inflated row for BaseListAdapter. obtain builds a holder for a new row or takes the
 * holder tagged on a recycled row, and each setter finds its view through a per-row cache and
 * returns this so calls chain. loadImage fetches an image with Picasso, showing the deep drawable
 * while loading and on error.
 */
package com.bellevik.szkj.findjob.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellevik.szkj.findjob.R;
import com.squareup.picasso.Picasso;

public class ViewHolder {
    private Context context;
    private int position;
    /**
     * Maps view ids to views already found in rootView; a recycled row keeps its cache.
     */
    private SparseArray<View> views;
    private View rootView;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how obtain finds this holder again when the row comes back as convertView.
        rootView.setTag(this);
    }

    /**
     * A non-null convertView must have been built here, or the tag cast fails.
     */
    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.position = position;
            return holder;
        }
    }

    public View getRootView() {
        return rootView;
    }

    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: asking for the wrong type fails with ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    public ViewHolder setVisibility(int id, int visibility) {
        View view = findView(id);
        view.setVisibility(visibility);
        return this;
    }

    public ViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        View view = findView(id);
        view.setOnClickListener(listener);
        return this;
    }
    public ViewHolder setOnCheckedChangeListener(int id, CompoundButton.OnCheckedChangeListener listener) {
        CheckBox checkBox = findView(id);
        checkBox.setOnCheckedChangeListener(listener);
        return this;
    }

    public ViewHolder setSelectedTag(int id, Object tag, boolean selected, int selectedDrawable, int defaultDrawable) {
        View view = findView(id);
        view.setSelected(selected);
        view.setTag(tag);
        // -1 in either drawable skips the background change.
        if (selectedDrawable != -1 && defaultDrawable != -1) {
            view.setBackgroundResource(selected ? selectedDrawable : defaultDrawable);
        }
        return this;
    }
    public ViewHolder setText(int id, String content) {
        TextView view = findView(id);
        view.setText(content);
        return this;
    }

    public ViewHolder setClickable(int id, boolean clickable) {
        CheckBox checkBox = findView(id);
        checkBox.setClickable(clickable);
        return this;
    }
    public ViewHolder setBackgroundRes(int id, int resId) {
        View view = findView(id);
        view.setBackgroundResource(resId);
        return this;
    }

    public ViewHolder loadImage(int id, String path) {
        ImageView view = findView(id);
        view.setTag(path);
        // Picasso cancels an earlier load into the same view, so a recycled row does not get a
        // late image from its old item.
        Picasso.with(context).load(path).placeholder(R.drawable.deep).error(R.drawable.deep).into(view);
        return this;
    }

}
