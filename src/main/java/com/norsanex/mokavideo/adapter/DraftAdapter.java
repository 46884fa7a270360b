/*
 * Binds rows of saved drafts with a cover image, a description and a shortened creation time. An
 * empty description is replaced by a fixed title string. refresh and clear only delegate to the
 * base adapter.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.daobean.DraftDataBean;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

import java.util.List;

public class DraftAdapter extends OmnipotentRVAdapter<DraftDataBean> {
    private Context context;

    public DraftAdapter(Context context, @LayoutRes int... mLayouts) {
        super(context, mLayouts);
        this.context = context;
    }

    @Override
    public void refresh(List<DraftDataBean> results) {
        super.refresh(results);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, int position, DraftDataBean item) {
        Glide.with(context).load(item.getCoverPicPath()).into((ImageView) holder.getView(R.id.iv_item_music_head));
        if (!TextUtils.isEmpty(item.getVideoDesc())) {
            holder.setText(R.id.tv_draft_content, item.getVideoDesc());
        } else {
            // A null or empty description shows the title_isnull string instead.
            holder.setText(R.id.tv_draft_content, context.getString(R.string.title_isnull));
        }
        // The creation time is cut at its last colon, so "12:34:56" shows as "12:34"; a time with
        // no colon gives lastIndexOf -1, and substring then throws.
        holder.setText(R.id.tv_draft_create_time, item.getCreateTime().substring(0, item.getCreateTime().lastIndexOf(":")));
    }
}
