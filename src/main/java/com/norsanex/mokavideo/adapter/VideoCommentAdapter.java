/*
 * Binds comment rows: avatar, name, decoded comment text and, for replies, the name of the user
 * being replied to. Row taps go to an optional listener along with the bound position and item.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.CommentBean;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mutils.ToolUtils;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

import java.util.List;

/**
 * 视频评论适配器
 * */
public class VideoCommentAdapter extends OmnipotentRVAdapter<CommentBean> {
    private OnRvItemClickListener mOnRvItemClickListener;

    public void setOnRvItemClickListener(OnRvItemClickListener onRvItemClickListener) {
        this.mOnRvItemClickListener = onRvItemClickListener;
    }

    public VideoCommentAdapter(Context context, int... layoutRes) {
        super(context, layoutRes);
    }

    @Override
    public void refresh(List<CommentBean> data) {
        super.refresh(data);
    }

    @Override
    public boolean addAll(List<CommentBean> data) {
        return super.addAll(data);
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, final int position, final CommentBean item) {
        // Only identify 1 shows the replied-to name block. Every other value hides it, so a
        // recycled row does not keep a stale name.
        if (item.getIdentify() == 1) {
            holder.setVisible(R.id.item_ll_comment_other_name,true);
            holder.setText(R.id.item_tv_comment_other_name, item.getBnickname());
        } else {
            holder.setVisible(R.id.item_ll_comment_other_name,false);
        }

        // An empty head photo leaves the URL empty, and setImageUrl receives moka_head as the
        // placeholder for that case.
        String head = "";
        if (!TextUtils.isEmpty(item.getHeadphoto())) {
            head = SingletonUtils.getInstance().getBase(item.getHeadphoto());
        }
        holder.setImageUrl(R.id.item_tv_comment_head, head, R.drawable.moka_head);
        holder.setText(R.id.item_tv_comment_name,item.getNickname());
        String comment = item.getComment();
        // The stored comment text goes through ToolUtils.getdecode before it is displayed.
        holder.setText(R.id.item_tv_comment_content, ToolUtils.getdecode(comment));

        // The listener is checked at click time, so a listener set after binding still receives
        // taps.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRvItemClickListener != null) {
                    mOnRvItemClickListener.onItemClick(v, position, item);
                }
            }
        });
    }
}
