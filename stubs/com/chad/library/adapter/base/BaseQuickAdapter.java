/*
 * Stand-in for the BaseRecyclerViewAdapterHelper 2.x class of the same name (not served in this
 * package): a RecyclerView adapter over a data list with optional header and footer rows, item and
 * child click listeners, and load-more that asks for the next page when the last data row is bound.
 * Positions handed to listeners are data positions (header not counted). K must be BaseViewHolder.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int HEADER_VIEW = -1001;
    private static final int FOOTER_VIEW = -1002;

    private static final int LOAD_MORE_IDLE = 0;
    private static final int LOAD_MORE_LOADING = 1;
    private static final int LOAD_MORE_END = 2;

    protected List<T> mData;
    protected Context mContext;
    private final int mLayoutResId;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable;
    private int mLoadMoreState = LOAD_MORE_IDLE;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadMoreState = LOAD_MORE_IDLE;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(getHeaderLayoutCount() + start, newData.size());
    }

    public void addHeaderView(View header) {
        boolean created = mHeaderLayout == null;
        if (created) {
            mHeaderLayout = newRowLayout(header.getContext());
        }
        mHeaderLayout.addView(header);
        if (created) {
            notifyItemInserted(0);
        }
    }

    public void addFooterView(View footer) {
        boolean created = mFooterLayout == null;
        if (created) {
            mFooterLayout = newRowLayout(footer.getContext());
        }
        mFooterLayout.addView(footer);
        if (created) {
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    public int getHeaderLayoutCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
    }

    /** The requested page has arrived; the next bind of the last row may ask again. */
    public void loadMoreComplete() {
        mLoadMoreState = LOAD_MORE_IDLE;
    }

    /** No more pages: nothing is asked for again until setNewData. */
    public void loadMoreEnd() {
        mLoadMoreState = LOAD_MORE_END;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // No load-more row is counted here, unlike the library's 2.x adapter, which adds one for
        // its loading and end view while load more is enabled.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        int dataPosition = position - getHeaderLayoutCount();
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return FOOTER_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        K holder;
        if (viewType == HEADER_VIEW) {
            holder = createBaseViewHolder(detach(mHeaderLayout));
        } else if (viewType == FOOTER_VIEW) {
            holder = createBaseViewHolder(detach(mFooterLayout));
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            final K itemHolder = holder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v,
                                itemHolder.getLayoutPosition() - getHeaderLayoutCount());
                    }
                }
            });
        }
        holder.mAdapter = this;
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Always a plain BaseViewHolder, so a K subclass fails with ClassCastException once used
        // as K; the library builds K itself by reflection.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            return;
        }
        int dataPosition = position - getHeaderLayoutCount();
        convert(holder, mData.get(dataPosition));
        if (dataPosition == mData.size() - 1) {
            requestLoadMore(holder.itemView);
        }
    }

    private void requestLoadMore(View boundView) {
        if (!mLoadMoreEnable || mLoadMoreListener == null || mLoadMoreState != LOAD_MORE_IDLE) {
            return;
        }
        mLoadMoreState = LOAD_MORE_LOADING;
        // Posted so the listener never changes the data while the RecyclerView is laying out.
        (mRecyclerView != null ? mRecyclerView : boundView).post(new Runnable() {
            @Override
            public void run() {
                mLoadMoreListener.onLoadMoreRequested();
            }
        });
    }

    /** Header and footer rows span every column of a staggered grid. */
    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if ((viewType == HEADER_VIEW || viewType == FOOTER_VIEW) && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }
}
