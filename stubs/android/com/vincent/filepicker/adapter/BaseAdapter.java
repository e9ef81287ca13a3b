// Stand-in for MultiTypeFilePicker (com.vincent.filepicker) written for this project, not the library's code.
package com.vincent.filepicker.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/** A picker list over the given items, with a listener for selection changes. */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected ArrayList<T> mList;
    protected OnSelectStateListener<T> mListener;

    public BaseAdapter(Context context, ArrayList<T> list) {
        mContext = context;
        mList = list;
    }

    public void setOnSelectStateListener(OnSelectStateListener<T> listener) {
        mListener = listener;
    }
}
