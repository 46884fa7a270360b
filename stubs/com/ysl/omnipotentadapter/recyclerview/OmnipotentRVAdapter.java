/*
 * Stand-in for the omnipotent adapter library's RecyclerView adapter (no artifact found): a list of
 * items bound by onBindData into rows of the first given layout, with row and child-view click
 * listeners that receive the row's item.
 */
package com.ysl.omnipotentadapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ysl.omnipotentadapter.helper.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class OmnipotentRVAdapter<T> extends RecyclerView.Adapter<OmnipotentRVHolder> {

    protected Context mContext;
    protected List<T> mList;
    private final int[] mLayoutIds;
    private OnViewClickListener mItemClickListener;
    private final SparseArray<OnViewClickListener> mChildClickListeners = new SparseArray<>();

    public OmnipotentRVAdapter(Context context, int... layoutIds) {
        this(context, null, layoutIds);
    }

    /** The given list is used as is, so changes the caller makes to it show after a notify. */
    public OmnipotentRVAdapter(Context context, List<T> list, int... layoutIds) {
        mContext = context;
        mList = list == null ? new ArrayList<T>() : list;
        mLayoutIds = layoutIds;
    }

    protected abstract void onBindData(OmnipotentRVHolder holder, int position, T item);

    public List<T> getList() {
        return mList;
    }

    /** Replaces the items with the given ones. */
    public void refresh(List<T> list) {
        if (list != mList) {
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public boolean addAll(List<T> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        int start = mList.size();
        mList.addAll(list);
        notifyItemRangeInserted(start, list.size());
        return true;
    }

    public boolean remove(T item) {
        int index = mList.indexOf(item);
        if (index < 0) {
            return false;
        }
        mList.remove(index);
        // A full rebind keeps the positions the rows were bound with up to date.
        notifyDataSetChanged();
        return true;
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /** Called with the clicked row's view, position and item. */
    public void setOnItemClickListener(OnViewClickListener listener) {
        mItemClickListener = listener;
    }

    /** Called when the child view viewId of a row is clicked, with that view. */
    public void setOnItemClickListener(int viewId, OnViewClickListener listener) {
        mChildClickListeners.put(viewId, listener);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public OmnipotentRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutIds[viewType], parent, false);
        return new OmnipotentRVHolder(view);
    }

    @Override
    public void onBindViewHolder(OmnipotentRVHolder holder, int position) {
        T item = mList.get(position);
        if (mItemClickListener != null) {
            holder.getItemView().setOnClickListener(new ClickForwarder(position, item, mItemClickListener));
        }
        for (int i = 0; i < mChildClickListeners.size(); i++) {
            View child = holder.getView(mChildClickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(new ClickForwarder(position, item, mChildClickListeners.valueAt(i)));
            }
        }
        // Listeners the subclass sets while binding replace the ones above.
        onBindData(holder, position, item);
    }

    /**
     * Reports the position and item the row was bound with: that is the position in this
     * adapter's list even when a wrapping adapter (XRecyclerView headers) shifts the rows.
     */
    private static class ClickForwarder implements View.OnClickListener {
        private final int mPosition;
        private final Object mItem;
        private final OnViewClickListener mListener;

        ClickForwarder(int position, Object item, OnViewClickListener listener) {
            mPosition = position;
            mItem = item;
            mListener = listener;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onClick(View v) {
            mListener.onItemClick(v, mPosition, mItem);
        }
    }
}
