/*
 * Binds system and challenge messages in an OmnipotentRVAdapter, choosing one of several row looks
 * from each MessageBean's stype. Every item gets the avatar, time and unread dot. Then one branch
 * sets the visibility of the join button, video picture, challenge sentence and plain content, and
 * sets the title text. The join button and the whole row each report to their own listener, set
 * through the two setters. The list methods refresh, addAll, remove and clear are overridden only
 * to call the base class.
 */
package com.norsanex.mokavideo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.MessageBean;
import com.norsanex.mokavideo.common.NoMultiClickListener;
import com.norsanex.mokavideo.common.OnItemClickListener;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mutils.ToolUtils;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

import java.util.List;

public class MsgAdapter extends OmnipotentRVAdapter<MessageBean> {
    private OnRvItemClickListener mOnRvItemClickListener;
    private OnItemClickListener mOnVideoItemClickListener;

    public void setOnRvItemClickListener(OnRvItemClickListener onRvItemClickListener) {
        mOnRvItemClickListener = onRvItemClickListener;
    }

    public void setOnVideoItemClickListener(OnItemClickListener listener) {
        mOnVideoItemClickListener = listener;
    }

    public MsgAdapter(Context context, int... layoutIds) {
        super(context, layoutIds);

        mContext = context;
    }

    @Override
    public void refresh(List<MessageBean> list) {
        super.refresh(list);
    }

    @Override
    public boolean addAll(List<MessageBean> list) {
        return super.addAll(list);
    }

    @Override
    public boolean remove(MessageBean object) {
        return super.remove(object);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onBindData(OmnipotentRVHolder holder, int position, MessageBean item) {
        String headimg = item.getHeadimg();
        headimg = ToolUtils.getBase(headimg);
        item.getLinkUrl();
        String videoPicUrl = item.getVideoPicUrl();
        // headimg goes through ToolUtils.getBase before loading, with moka_head as the
        // placeholder.
        holder.setImageUrl(R.id.iv_msg_logo, headimg, R.drawable.moka_head)
                .setText(R.id.tv_createTime, item.getCreateTime());
        holder.setVisible(R.id.iv_no_read_tag, !item.isRead());
        final TextView textView = holder.getView(R.id.tv_msg_challenge_content);
        // The challenge sentence is built for every item, although only stype 3 shows it. For des
        // "dance" it is text_1 + "#dance" + text_2, and matcherSearchTitle receives "#dance" as
        // the part to find.
        String tagName = "#" + item.getDes();
        String content = mContext.getString(R.string.challenge_novice_guide_text_1)
                + tagName
                + mContext.getString(R.string.challenge_novice_guide_text_2);
        final SpannableStringBuilder builder = ToolUtils.matcherSearchTitle(content, tagName);
        // Every branch sets the visibility of tv_join, iv_msg_video_img, ll_msg_challenge_content
        // and tv_msg_content, because a recycled row keeps whatever the last item set.
        if (item.getStype() == 2) {// 邀您加入挑战列表
            holder.setVisible(R.id.tv_join, true)
                    .setText(R.id.tv_join, mContext.getResources().getString(R.string.msg_tv_join_name_text))
                    .setVisible(R.id.iv_msg_video_img, false)
                    .setText(R.id.tv_msg_content, item.getDes())
                    .setVisible(R.id.ll_msg_challenge_content, false)
                    .setVisible(R.id.tv_msg_content, true)
                    .setText(R.id.tv_msg_name, "#" + item.getTitle());
        } else if (item.getStype() == 3) {
            // stype 3 shows the challenge sentence and the video picture with the system name as
            // title. tv_msg_content keeps its old text but is hidden.
            holder.setVisible(R.id.tv_join, false)
                    .setVisible(R.id.iv_msg_video_img, true);

            textView.setText(builder);
            holder.setVisible(R.id.ll_msg_challenge_content, true)
                    .setVisible(R.id.tv_msg_content, false)
                    .setImageUrl(R.id.iv_msg_video_img, videoPicUrl)
                    .setText(R.id.tv_msg_name, mContext.getString(R.string.upgrade_msg_system_text));
        } else if (item.getStype() == 4 || item.getStype() == 5 || item.getStype() == 6) {
            // 4, 5 and 6 share one look: the description, the video picture and the system name.
            holder.setVisible(R.id.tv_join, false)
                    .setVisible(R.id.iv_msg_video_img, true)
                    .setText(R.id.tv_msg_content, item.getDes())
                    .setVisible(R.id.ll_msg_challenge_content, false)
                    .setVisible(R.id.tv_msg_content, true)
                    .setImageUrl(R.id.iv_msg_video_img, videoPicUrl)
                    .setText(R.id.tv_msg_name, mContext.getString(R.string.upgrade_msg_system_text));
        } else if (item.getStype() == 7) {
            // stype 7 looks like 4 to 6 but shows the item's own title without a "#".
            holder.setVisible(R.id.tv_join,false)
                    .setVisible(R.id.iv_msg_video_img,true)
                    .setText(R.id.tv_msg_content,item.getDes())
                    .setVisible(R.id.ll_msg_challenge_content,false)
                    .setVisible(R.id.tv_msg_content,true)
                    .setImageUrl(R.id.iv_msg_video_img, videoPicUrl)
                    .setText(R.id.tv_msg_name,item.getTitle());
        }else if (item.getStype() == 0) {
            // stype 0 uses the join button for the detail text. Only stypes 2 and 0 set the
            // button's text, and every other branch hides it.
            holder.setVisible(R.id.tv_join, true)
                    .setText(R.id.tv_join, mContext.getResources().getString(R.string.msg_tv_detail_name_text))
                    .setVisible(R.id.iv_msg_video_img, false)
                    .setText(R.id.tv_msg_content, item.getDes())
                    .setVisible(R.id.ll_msg_challenge_content, false)
                    .setVisible(R.id.tv_msg_content, true)
                    .setText(R.id.tv_msg_name, "#" + item.getTitle());
        } else {
            // Any other stype, for example 1 or 8, shows only the description and the "#" title,
            // with no button or picture.
            holder.setVisible(R.id.tv_join, false)
                    .setVisible(R.id.iv_msg_video_img, false)
                    .setText(R.id.tv_msg_content, item.getDes())
                    .setVisible(R.id.ll_msg_challenge_content, false)
                    .setVisible(R.id.tv_msg_content, true)
                    .setText(R.id.tv_msg_name, "#" + item.getTitle());
        }

        // Attached on every row even when tv_join is hidden; it reports the position and item
        // captured when the row was bound.
        holder.setOnClickListener(R.id.tv_join, new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View v) {
                if (mOnVideoItemClickListener != null) {
                    mOnVideoItemClickListener.onItemClick(v, position, item);
                }
            }
        });
        // The whole row reports to the row listener if one is set.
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
