/*
 * Base adapter over a List that supplies the count, the items and position-based ids; each
 * subclass adds getView.
 */
package com.peldavan.freightdriver.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 以 List 为数据的 Adapter 基类, 子类只需实现 getView
 */
public abstract class CustomBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;

    public CustomBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows, so the list view never asks getItem for an item in that
        // case.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever rows are inserted or removed.
        return position;
    }
}
