/*
 * Generic list adapter: getView gets a reusable row holder from ConvertViewHolder for layoutId and
 * hands it with the item to the subclass's convert, which binds the data. Row ids are plain
 * positions. The items list must be non-null because getCount and getItem use it directly.
 */
package com.alvovik.zforgan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvovik.zforgan.util.ConvertViewHolder;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;
    protected final int layoutId;

    /**
     * Subclasses fill the row's views here. It runs on every getView call, also for recycled rows,
     * so it must reset any view state it changes.
     */
    public abstract void convert(ConvertViewHolder convertViewHolder, T t);

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public T getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConvertViewHolder viewHolder = getViewHolder(position, convertView, parent);
        convert(viewHolder, getItem(position));
        return viewHolder.getConvertView();
    }

    /**
     * ConvertViewHolder decides whether convertView is reused or a new row is inflated; this
     * adapter only passes layoutId and the position through.
     */
    private ConvertViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
        return ConvertViewHolder.get(this.context, convertView, parent, this.layoutId, position);
    }
}
