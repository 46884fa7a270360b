/*
 * Binds comments shown in a dialog, with quoted replies, clickable nicknames, translation states
 * and a one-time highlight. Each nickname span is set up through TextViewUtils.makeTextViewCLick
 * and opens FollowDetailActivity with the tapped id under buidx. A nickname tap inside the main
 * comment stamps the shared lastClickTime, and the comment text's own click handler reads it to
 * drop a tap that follows within 200 ms. The translation blocks for both the reply and the comment
 * follow the item's translate state, so callers change that state and rebind the row to move
 * between states.
 */
package com.norsanex.mokavideo.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.FollowDetailActivity;
import com.norsanex.mokavideo.bean.CommentBean;
import com.norsanex.mokavideo.bean.TranslateState;
import com.norsanex.mokavideo.common.OnChildItemLongClickListener;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mokavideo.utils.IdViewListener;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mokavideo.utils.TextViewUtils;
import com.norsanex.mutils.ToolUtils;
import com.umeng.analytics.MobclickAgent;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

import java.util.List;

public class VideoDialogCommentAdapter extends OmnipotentRVAdapter<CommentBean> {
    /**
     * Receives taps on the whole row and on the comment text, both with the bound position and
     * item.
     */
    private OnRvItemClickListener mOnRvItemClickListener;
    /**
     * Receives long presses on the quoted reply and on the comment text.
     */
    private OnChildItemLongClickListener<CommentBean> onChildItemLongClickListener;

    public void setOnRvItemClickListener(OnRvItemClickListener onRvItemClickListener) {
        this.mOnRvItemClickListener = onRvItemClickListener;
    }

    public void setOnChildItemLongClickListener(OnChildItemLongClickListener<CommentBean> onChildItemLongClickListener) {
        this.onChildItemLongClickListener = onChildItemLongClickListener;
    }

    public VideoDialogCommentAdapter(Context context, int... layoutRes) {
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

    /**
     * Time of the last nickname tap in a main comment, shared by all rows. The comment text's
     * click handler compares against it.
     */
    private long lastClickTime;

    @Override
    protected void onBindData(OmnipotentRVHolder holder, final int position, final CommentBean item) {
        // identify 1 marks a reply, which shows the quoted user's name, their comment and an
        // optional translation of it. Other values hide both the quote and the reply translation.
        if (item.getIdentify() == 1) {
            holder.setVisible(R.id.item_ll_comment_other_name, true);
            holder.setText(R.id.item_tv_comment_other_name, item.getBnickname());
            holder.setText(R.id.item_tv_other_comment_content, item.getBcomment());
            //使评论中的名称可以被点击
            TextView tvOtherComment = holder.getView(R.id.item_tv_other_comment_content);
            // The names given by getReplyUidxNickName are highlighted in the quote. clickId
            // expects a numeric id because it parses it with Integer.parseInt.
            TextViewUtils.makeTextViewCLick(tvOtherComment, item.getReplyUidxNickName(),
                    ContextCompat.getColor(mContext,R.color.colorAccent), false, mContext, new IdViewListener() {

                        @Override
                        public void onClick(View widget) {

                        }

                        @Override
                        public void clickId(String id) {
                            Intent intent = new Intent(mContext, FollowDetailActivity.class);
                            intent.putExtra("buidx", Integer.parseInt(id));
                            mContext.startActivity(intent);
                        }
                    });
            // Returning true consumes the long press even when no listener is set.
            holder.getView(R.id.item_tv_other_comment_content).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onChildItemLongClickListener != null)
                        onChildItemLongClickListener.onChildItemLongClick(v, position, item);
                    return true;
                }
            });
            CommentBean.CommentTranslate replyTranslateInfo = item.getRelpyTranslateInfo();
            // Null info or the Original state hides the reply translation. InTranslate shows the
            // spinner with empty text, and any other state shows the finished text.
            if (replyTranslateInfo != null && replyTranslateInfo.state != TranslateState.Original) {
                if (replyTranslateInfo.state == TranslateState.InTranslate) {
                    holder.setVisible(R.id.ll_reply_translate, View.VISIBLE);
                    holder.setVisible(R.id.item_reply_translate_progress, View.VISIBLE);
                    holder.setText(R.id.item_tv_reply_translate_content, "");
                } else {

                    holder.setVisible(R.id.ll_reply_translate, View.VISIBLE);
                    holder.setVisible(R.id.item_reply_translate_progress, View.GONE);
                    // Html.fromHtml turns markup in the translation into styled text, and
                    // String.valueOf then drops that styling. The result is plain text, on which
                    // the nickname spans are applied next.
                    holder.setText(R.id.item_tv_reply_translate_content,
                            String.valueOf(Html.fromHtml(replyTranslateInfo.translateText)));
                    TextView itemTvReplyTranslateContent = (TextView) holder.getView(R.id.item_tv_reply_translate_content);
                    TextViewUtils.makeTextViewCLick(itemTvReplyTranslateContent, item.getReplyUidxNickName(),
                            ContextCompat.getColor(mContext,R.color.colorAccent), false, mContext, new IdViewListener() {

                                @Override
                                public void onClick(View widget) {

                                }

                                @Override
                                public void clickId(String id) {
                                    Intent intent = new Intent(mContext, FollowDetailActivity.class);
                                    intent.putExtra("buidx", Integer.parseInt(id));
                                    mContext.startActivity(intent);
                                }
                            });


                }

            } else {
                holder.setVisible(R.id.ll_reply_translate, View.GONE);
            }

        } else {
            holder.setVisible(R.id.item_ll_comment_other_name, false);
            holder.setVisible(R.id.ll_reply_translate, View.GONE);
        }


        // A row is highlighted when its cid equals its flashId. It gets the flash color and an
        // alpha pulse from 1.0 to 0.5 and back to 1.0 over 500 ms.
        if(item.getCid()==item.getFlashId()){
            final View itemView=holder.getView(R.id.item_rl_comment);
            itemView.setBackgroundColor(mContext.getResources().getColor(R.color.item_falsh_color));
            ObjectAnimator alphaAnimation = null;
            alphaAnimation = ObjectAnimator.ofFloat(itemView, "alpha", 1.0f,0.5F,1.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setRepeatMode(ObjectAnimator.RESTART);
            alphaAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the pulse ends, the background goes back to white.
                    if(itemView!=null) {
                        itemView.setBackgroundColor(Color.WHITE);
                    }
                    // 防止一直闪烁，闪烁一次停止
                    item.setFlashId(-1);
                }
            });
            alphaAnimation.start();
        }

        String head = "";
        if (!TextUtils.isEmpty(item.getHeadphoto())) {
            head = SingletonUtils.getInstance().getBase(item.getHeadphoto());
        }
        // An empty head photo leaves the URL empty, so the moka_head placeholder is shown.
        holder.setImageUrl(R.id.item_tv_comment_head, head, R.drawable.moka_head);
        holder.setText(R.id.item_tv_comment_name,item.getNickname());
        String comment = item.getComment();
        holder.setText(R.id.item_tv_comment_content,ToolUtils.getdecode(comment));

        holder.getView(R.id.item_tv_comment_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the home_004 analytics event, then opens the profile screen for a result
                // with request code 555. The cast requires mContext to be an Activity.
                MobclickAgent.onEvent(mContext,"home_004");
                Intent intent = new Intent(mContext, FollowDetailActivity.class);
                intent.putExtra("buidx", item.getUidx());
                ((Activity)mContext).startActivityForResult(intent,555);
            }
        });

        TextView itemTvCommentContent = holder.getView(R.id.item_tv_comment_content);

        // Names from getAtUidxNickName become tappable. Each tap records lastClickTime before
        // starting the profile screen, which lets the text click below tell the two apart.
        TextViewUtils.makeTextViewCLick(itemTvCommentContent, item.getAtUidxNickName(),
                ContextCompat.getColor(mContext,R.color.colorAccent), false, mContext, new IdViewListener() {

                    @Override
                    public void onClick(View widget) {

                    }

                    @Override
                    public void clickId(String id) {
                        lastClickTime = System.currentTimeMillis();
                        Intent intent = new Intent(mContext, FollowDetailActivity.class);
                        intent.putExtra("buidx", Integer.parseInt(id));
                        mContext.startActivity(intent);
                    }
                });

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRvItemClickListener != null) {
                    mOnRvItemClickListener.onItemClick(v, position, item);
                }
            }
        });

        // Example: a nickname tap at time t stamps lastClickTime, and a text click arriving at
        // t+50 ms is dropped because 50 < 200. A plain tap more than 200 ms after any nickname tap
        // reaches the row listener.
        holder.getView(R.id.item_tv_comment_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果时间间隔很短就不响应这个事件（防止@点击)
                if (System.currentTimeMillis() - lastClickTime < 200) {
                    return;
                }
                if (mOnRvItemClickListener != null) {
                    mOnRvItemClickListener.onItemClick(view, position, item);
                }
            }
        });
        // Returning true consumes the long press even when no listener is set.
        holder.getView(R.id.item_tv_comment_content).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onChildItemLongClickListener != null)
                    onChildItemLongClickListener.onChildItemLongClick(v, position, item);
                return true;
            }
        });

        CommentBean.CommentTranslate translateInfo = item.getTranslateInfo();
        // Handles the comment's own translation with the same three states as the reply
        // translation, but highlights the names from getAtUidxNickName.
        if (translateInfo != null && translateInfo.state != TranslateState.Original) {
            if (translateInfo.state == TranslateState.InTranslate) {
                holder.setVisible(R.id.ll_translate, View.VISIBLE);
                holder.setVisible(R.id.item_translate_progress, View.VISIBLE);
                holder.setText(R.id.item_tv_translate_content, "");
            } else {

                holder.setVisible(R.id.ll_translate, View.VISIBLE);
                holder.setVisible(R.id.item_translate_progress, View.GONE);
                holder.setText(R.id.item_tv_translate_content,
                        String.valueOf(Html.fromHtml(translateInfo.translateText)));

                TextView itemTvTranslateContent = (TextView) holder.getView(R.id.item_tv_translate_content);
                TextViewUtils.makeTextViewCLick(itemTvTranslateContent, item.getAtUidxNickName(),
                        ContextCompat.getColor(mContext,R.color.colorAccent), false, mContext, new IdViewListener() {

                            @Override
                            public void onClick(View widget) {

                            }

                            @Override
                            public void clickId(String id) {
                                Intent intent = new Intent(mContext, FollowDetailActivity.class);
                                intent.putExtra("buidx", Integer.parseInt(id));
                                mContext.startActivity(intent);
                            }
                        });
            }

        } else {
            holder.setVisible(R.id.ll_translate, View.GONE);
        }
    }

}
