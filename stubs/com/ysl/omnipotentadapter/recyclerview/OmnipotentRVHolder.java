/* Stand-in for the omnipotent adapter library's RecyclerView holder (no artifact found): view lookup and chainable setters for one row. */
package com.ysl.omnipotentadapter.recyclerview;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class OmnipotentRVHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public OmnipotentRVHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public OmnipotentRVHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public OmnipotentRVHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /** false hides the view with GONE. */
    public OmnipotentRVHolder setVisible(int viewId, boolean visible) {
        return setVisible(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public OmnipotentRVHolder setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public OmnipotentRVHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public OmnipotentRVHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public OmnipotentRVHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(view.getContext()).load(url).into(view);
        return this;
    }

    /** Loads the image at url with Glide, showing placeholderResId until it arrives. */
    public OmnipotentRVHolder setImageUrl(int viewId, String url, int placeholderResId) {
        ImageView view = getView(viewId);
        Glide.with(view.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(placeholderResId))
                .into(view);
        return this;
    }

    /** Loads the image at url with Glide, cropped to a circle. */
    public OmnipotentRVHolder setRoundImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        Glide.with(view.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(view);
        return this;
    }

    /** Sets a color or drawable resource as the background; 0 removes it. */
    public OmnipotentRVHolder setBackgroundColorRes(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public OmnipotentRVHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
