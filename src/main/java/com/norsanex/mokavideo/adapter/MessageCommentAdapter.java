/*
 * Lists comment and mention notifications in a multi-type RecyclerView adapter from the NIM UI
 * kit. getViewType sends each CommentBean to one of two holders: a bean with a non-empty comment
 * uses CommentViewHolder with the comment layout, and any other bean uses AtUserViewHolder with
 * the like-list layout. Both holders fill the avatar, name, date, video picture and unread dot,
 * and both register the avatar for the adapter's child click callback. getItemKey gives each bean
 * a string key built from its rdt value and its hash code.
 */
package com.norsanex.mokavideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.CommentBean;
import com.norsanex.mutils.ToolUtils;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.zhihu.matisse.GlideApp;

import java.util.List;

public class MessageCommentAdapter extends BaseMultiItemQuickAdapter<CommentBean, BaseViewHolder> {

    public MessageCommentAdapter(RecyclerView rv, List<CommentBean> data) {
        super(rv, data);

        // Both view types must be registered here, before any item is bound, so that every value
        // getViewType returns has a layout and a holder class.
        addItemType(ViewType.VIEW_TYPE_COMMENT, R.layout.item_message_comment_list, CommentViewHolder.class);
        addItemType(ViewType.VIEW_TYPE_AT, R.layout.item_message_like_list, AtUserViewHolder.class);
    }

    @Override
    protected int getViewType(CommentBean commentBean) {
        // A null or empty comment counts as a mention; for example, a bean whose comment is "" is
        // shown by AtUserViewHolder.
        return TextUtils.isEmpty(commentBean.getComment()) ? ViewType.VIEW_TYPE_AT : ViewType.VIEW_TYPE_COMMENT;
    }

    @Override
    protected String getItemKey(CommentBean commentBean) {
        // This is string concatenation, so getRdt returns a String; a bean with rdt "r1" and hash
        // code 42 gets the key "r142".
        return commentBean.getRdt() + commentBean.hashCode();
    }

    interface ViewType {
        int VIEW_TYPE_COMMENT = 1;
        int VIEW_TYPE_AT = 2;
    }

    public static class CommentViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, CommentBean> {
        public CommentViewHolder(BaseQuickAdapter adapter) {
            super(adapter);
        }

        @Override
        public void convert(BaseViewHolder holder, CommentBean data, int position, boolean isScrolling) {
            String headPhoto = null;
            String videoPicUrl;
            String content = null;

            // Avatar and comment pass through ToolUtils only when they are non-empty. Otherwise
            // null goes on, so Glide gets a null model and the content view gets null text.
            if (!TextUtils.isEmpty(data.getHeadphoto())) {
                headPhoto = ToolUtils.getBase(data.getHeadphoto());
            }

            videoPicUrl = data.getVideoPicUrl();

            if (!TextUtils.isEmpty(data.getComment())) {
                content = ToolUtils.getdecode(data.getComment());
            }

            holder.addOnClickListener(R.id.item_tv_message_comment_head);

            GlideApp.with(holder.getContext())
                    .asBitmap()
                    .load(headPhoto)
                    .placeholder(R.drawable.moka_head)
                    .into((ImageView) holder.getView(R.id.item_tv_message_comment_head));
            holder.setText(R.id.item_tv_message_comment_name, data.getNickname())
                    .setText(R.id.item_tv_message_comment_date, data.getCdate())
                    .setText(R.id.item_tv_message_comment_content, content);

            // The video picture uses plain Glide with no placeholder, unlike the avatar.
            Glide.with(holder.getContext())
                    .asBitmap()
                    .load(videoPicUrl)
                    .into((ImageView) holder.getView(R.id.item_iv_message_comment_video_pic));

            // The unread dot is set both ways on every bind, because a recycled row keeps the last
            // item's state.
            holder.setVisible(R.id.iv_no_read_tag, !data.isRead());

            // 根据内容类型显示不同的提示文字
            if (data.getIdentify() == 0) {
                holder.setText(R.id.item_tv_message_comment_hint, R.string.message_comment_tv_content_text);
            } else {
                holder.setText(R.id.item_tv_message_comment_hint, R.string.message_comment_tv_content_text_2);
            }
        }
    }

    public static class AtUserViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, CommentBean> {

        public AtUserViewHolder(BaseQuickAdapter adapter) {
            super(adapter);
        }

        @Override
        public void convert(BaseViewHolder holder, CommentBean data, int position, boolean isScrolling) {
            // videoPicUrl stays null when the bean's url is empty, and that null is still passed
            // to Glide with the moka_head placeholder.
            String videoPicUrl = null;
            String nickname;
            String cdate;

            // 根据内容类型显示文字
            if (data.getIdentify() == 0) {
                holder.setText(R.id.item_tv_message_like_hint, R.string.message_at_tv_content_text);
            } else {
                holder.setText(R.id.item_tv_message_like_hint, R.string.message_comment_tv_content_text_1);
            }

            if (!TextUtils.isEmpty(data.getVideoPicUrl())) {
                videoPicUrl = data.getVideoPicUrl();
            }

            nickname = data.getNickname();
            cdate = data.getCdate();

            // Unlike CommentViewHolder, this holder passes the avatar value to ToolUtils.getBase
            // even when it is empty.
            String headImg = ToolUtils.getBase(data.getHeadphoto());

            holder.addOnClickListener(R.id.item_tv_message_like_head);

            GlideApp.with(holder.getContext())
                    .asBitmap()
                    .load(headImg)
                    .placeholder(R.drawable.moka_head)
                    .into((ImageView) holder.getView(R.id.item_tv_message_like_head));
            holder.setText(R.id.item_tv_message_like_name, nickname)
                    .setText(R.id.item_tv_message_like_date, cdate);

            holder.setVisible(R.id.iv_no_read_tag, !data.isRead());

            GlideApp.with(holder.getContext())
                    .asBitmap()
                    .load(videoPicUrl)
                    .placeholder(R.drawable.moka_head)
                    .into((ImageView) holder.getView(R.id.item_iv_message_like_video_pic));
        }
    }
}
