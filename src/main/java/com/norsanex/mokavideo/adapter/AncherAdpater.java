/*
 * Lists anchors from four parallel lists: avatar URLs in image, ids in id_, online states in
 * online, and display names in name. Optional header and footer views can surround them. The row
 * count is image.size() plus one for each decoration that is set, and getItemViewType uses that
 * count to place the footer last. Binding converts an adapter position to a list index by
 * subtracting one when a header exists. Normal rows load a circular avatar with Glide and map the
 * online code to a pair of state backgrounds. When a listener is registered, a tap reports the
 * row's index and id.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.utils.GlideCircleTransform;
import com.zhihu.matisse.GlideApp;
import com.zhihu.matisse.GlideRequests;

import java.util.List;

public class AncherAdpater extends RecyclerView.Adapter<AncherAdpater.MyViewHodler> {

    /**
     * Its size drives getItemCount, so id_, online and name must each hold at least as many
     * entries.
     */
    private List<String> image;
    public static final int TYPE_HEADER = 0;  //广告位
    public static final int TYPE_FOOTER = 1;  //底部View
    public static final int TYPE_NORMAL = 2;  //普通品类

    private OnItemClickListener mOnItemClickListener;
    private Context context;
    private View mFooterView;
    private View mHeaderView;

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // Reports a single insertion at position 0 instead of a full refresh, so existing rows
        // keep their views and move down by one.
        notifyItemInserted(0);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public void setFooterView(View footerView) {
        this.mFooterView = footerView;
        // getItemCount already counts the new footer at this point, so getItemCount() - 1 is the
        // footer's own position. For example, 4 images with a header give position 5.
        notifyItemInserted(getItemCount() - 1);
    }

    List<String> id_;
    List<Integer> online;
    List<String> name;

    public AncherAdpater(Context context, List<String> image, List<String> id, List<Integer> online, List<String> names) {
        this.image = image;
        this.id_ = id;
        this.online = online;
        this.name = names;
        this.context = context;
    }

    /**
     * Position 0 is the header only when a header is set; the last position is the footer only
     * when a footer is set.
     */
    @Override
    public int getItemViewType(int position) {
        //index==0的时候为广告位
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0 && mHeaderView != null) {
            return TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && mFooterView != null) {
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;
    }

    @Override
    public MyViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new MyViewHodler(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new MyViewHodler(mFooterView);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_vancher_state, parent, false);
        MyViewHodler holder = new MyViewHodler(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHodler holder, final int position) {
        // Normal rows read index position - 1 when a header occupies position 0, else position.
        final int index = mHeaderView == null ? position : position - 1;
        // Only TYPE_NORMAL rows are bound. Header and footer holders keep null view fields,
        // because the constructor skips their lookups.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof MyViewHodler) {
                GlideRequests requests = GlideApp.with(context);
                requests
                        .load(image.get(index))
                        .transform(new GlideCircleTransform(context))
                        .dontAnimate()
                        .placeholder(R.drawable.moka_head)
                        .into(((MyViewHodler) holder).iv_my_headimg);
                // Online code 0 uses the follow_zaixian icon, 1 or 3 use follow_lixian with the
                // second state shape, and 2 uses follow_manglu. Any other code sets neither
                // background.
                if (online.get(index).intValue() == 0) {
                    holder.iv_state.setBackgroundResource(R.drawable.follow_zaixian);
                    holder.iv_ancher_state.setBackgroundResource(R.drawable.shape_ancher_state);
                } else if (online.get(index).intValue() == 1 || online.get(index).intValue() == 3) {
                    holder.iv_state.setBackgroundResource(R.drawable.follow_lixian);
                    holder.iv_ancher_state.setBackgroundResource(R.drawable.shape_ancher_state2);
                } else if (online.get(index).intValue() == 2) {
                    holder.iv_state.setBackgroundResource(R.drawable.follow_manglu);
                    holder.iv_ancher_state.setBackgroundResource(R.drawable.shape_ancher_state);
                }

                // The click listener is attached only if one was registered before this bind, so
                // registering later affects only rows bound afterwards. The captured value is the
                // list index, not the adapter position, and the same index looks up the chat room
                // id in id_.
                if (mOnItemClickListener != null) {
                    holder.rl_ancher.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            mOnItemClickListener.onItemClick(index, id_.get(index));
                        }
                    });
                }
                ((MyViewHodler) holder).tv_name.setVisibility(View.GONE);
                ((MyViewHodler) holder).iv_state.setVisibility(View.VISIBLE);
                // The visible name goes into textView2, while tv_name is hidden and iv_state shown
                // for every normal row.
                holder.textView2.setText(name.get(index));
            }
        } else if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
    }

    @Override
    public int getItemCount() {
        //根据 mHeaderView mFooterView 两个值进行判断的
        if (mHeaderView == null && mFooterView == null) {
            // Example: 3 images with only a header give 4 rows, and positions 1 to 3 map to
            // indices 0 to 2.
            return image.size();
        } else if (mHeaderView == null && mFooterView != null) {
            return image.size() + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return image.size() + 1;
        } else {
            return image.size() + 2;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the header-adjusted list index and the id_ entry at that index.
         */
        void onItemClick(int position, String chatRoomId);
    }

    class MyViewHodler extends RecyclerView.ViewHolder {

        ImageView iv_my_headimg, iv_state;
        ImageView iv_ancher_state;
        TextView tv_name;
        TextView textView2;
        RelativeLayout rl_ancher;

        public MyViewHodler(View itemView) {
            super(itemView);
            // Header and footer views are supplied as complete views, so the id lookups are
            // skipped and their fields stay null.
            if (itemView == mHeaderView) {
                return;
            }
            if (itemView == mFooterView) {
                return;
            }
            iv_my_headimg = (ImageView) itemView.findViewById(R.id.iv_my_headimg);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            textView2 = (TextView) itemView.findViewById(R.id.textView2);
            iv_state = (ImageView) itemView.findViewById(R.id.iv_state);
            iv_ancher_state = (ImageView) itemView.findViewById(R.id.iv_ancher_state);
            rl_ancher = (RelativeLayout) itemView.findViewById(R.id.rl_ancher);

        }

    }
}
