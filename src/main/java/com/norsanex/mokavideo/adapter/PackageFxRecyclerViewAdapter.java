package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.ImageResourceObj;
import com.zhihu.matisse.GlideApp;

import java.util.List;

/**
 * Filter effect list of the filter editor. An effect is applied while its item is held down: a
 * long press reports the position, and the activity's touch listener ends the effect on release.
 * Each item view carries its position as tag, which that touch listener reads.
 */
public class PackageFxRecyclerViewAdapter extends RecyclerView.Adapter<PackageFxRecyclerViewAdapter.ViewHolder> implements View.OnLongClickListener {
    private List<ImageResourceObj> m_data_list;
    private Context mContext;
    private OnItemLongPressListener m_on_item_long_press_listener = null;

    /**
     * The list is kept by reference. Changing it needs a notify call so positions and tags are
     * refreshed.
     */
    public PackageFxRecyclerViewAdapter(List<ImageResourceObj> data, Context context) {
        m_data_list = data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_line_fx_list_item, parent, false);
        // One listener, the adapter itself, serves every item and tells them apart only by the tag
        // set in onBindViewHolder.
        view.setOnLongClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTextView.setText(m_data_list.get(position).imageName);
        // The tag must be rewritten on every bind because recycled views move between positions.
        holder.itemView.setTag(position);

        // Glide ties the load to mContext's lifecycle and cancels any earlier load into this
        // recycled ImageView.
        GlideApp.with(mContext)
                .load(m_data_list.get(position).normalImage)
                .into(holder.mImageView);
    }

    @Override
    public int getItemCount() {
        return m_data_list.size();
    }

    @Override
    public boolean onLongClick(View v) {
        if (m_on_item_long_press_listener != null) {
            // The tag holds the position from the last bind. It goes stale if items move without a
            // rebind, and it throws if the view was never bound.
            m_on_item_long_press_listener.onItemLongPress(v, (Integer) v.getTag());
        }
        // Returning true consumes the long press, so releasing the finger fires no click as well.
        return true;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView mTextView;

        public ViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.image_view);
            mTextView = view.findViewById(R.id.text_view);
        }
    }

    public interface OnItemLongPressListener {
        void onItemLongPress(View view, int position);
    }

    /**
     * Passing null stops long presses from being reported.
     */
    public void setOnItemLongPressListener(final OnItemLongPressListener onItemLongPressListener) {
        this.m_on_item_long_press_listener = onItemLongPressListener;
    }
}
