/*
 * Shows a list of named animated thumbnails and marks one entry as selected with a tinted mask.
 * Every inflated row sends its clicks to the adapter itself. Each bind stores the row's position
 * in the view tag, and onClick reads it back to notify the optional listener and move the
 * selection. m_selected_position is the state that onBindViewHolder reads to decide which row
 * shows the mask. setM_selected_position and resetState change it from outside and redraw every
 * row.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.ImageResourceObj;
import com.zhihu.matisse.GlideApp;

import java.util.List;

public class FilterRecyclerViewAdapter extends RecyclerView.Adapter<FilterRecyclerViewAdapter.ViewHolder> implements View.OnClickListener{
    /**
     * Index of the highlighted row; starting at 0 means the first item is selected until something
     * else is chosen.
     */
    public int m_selected_position = 0;
    private List<ImageResourceObj> m_data_list;
    private Context mContext;
    private OnItemClickListener m_on_item_click_listener = null;

    public void setM_selected_position(int m_selected_position){
        this.m_selected_position = m_selected_position;
        this.notifyDataSetChanged();
    }

    public void resetState(){
        this.m_selected_position = 0;
        this.notifyDataSetChanged();
    }

    public FilterRecyclerViewAdapter(List<ImageResourceObj> data, Context context) {
        m_data_list = data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_line_fx_list_item, parent, false);
        // One listener, the adapter, serves all rows, so the clicked position must come from the
        // view tag rather than from a captured variable.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mTextView.setText(m_data_list.get(position).imageName);
        // The tag is rewritten on every bind because rows are recycled, so it always matches the
        // position the row currently shows.
        holder.itemView.setTag(position);

        // Loaded as a GIF; the RESOURCE strategy caches the decoded result on disk rather than the
        // original download.
        GlideApp.with(mContext)
                .asGif()
                .load(m_data_list.get(position).normalImage)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.mImageView);

        if (m_selected_position == position){

            holder.mImageMask.setVisibility(View.VISIBLE);

            // SRC_IN keeps the mask drawable's shape and fills it with the item's chooseColor
            // resource.
            holder.mImageMask.getBackground().setColorFilter(mContext.getResources().getColor(m_data_list.get(position).chooseColor), PorterDuff.Mode.SRC_IN);
        } else {
            // Hiding the mask explicitly matters because a recycled row may still have it visible
            // from an earlier selected position.
            holder.mImageMask.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return m_data_list == null ? 0 : m_data_list.size();
    }

    @Override
    public void onClick(View v) {
        // The listener runs before the selection moves, so during the callback m_selected_position
        // still holds the previous index.
        if (m_on_item_click_listener != null) {
            // 注意这里使用getTag方法获取数据
            m_on_item_click_listener.onItemClick(v,(Integer) v.getTag());
        }

        // The old row and the new row are rebound so that only the new one shows the mask. For
        // example, with 2 selected, tapping 5 rebinds rows 2 and 5. Tapping the selected row
        // rebinds it twice.
        notifyItemChanged(m_selected_position);

        m_selected_position = (Integer)v.getTag();

        notifyItemChanged(m_selected_position);
    }

    /**
     * Caches the thumbnail, name and mask views looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView mTextView;

        ImageView mImageMask;

        public ViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.image_view);
            mTextView = view.findViewById(R.id.text_view);

            mImageMask = view.findViewById(R.id.image_view_mask);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.m_on_item_click_listener= onItemClickListener;
    }
}
