/*
 * Binds rows of a friend picker showing an avatar, a name, a signature and a selection mark. The
 * isType flag chooses which pair of FollowBean getters supplies the avatar and the name:
 * getHeadImg/getNickName or getHeadimg/getNickname. The avatar field is Base64-decoded into a
 * string that Glide loads with a circular transform. getSelectedCount counts the selected items in
 * the current list.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.FollowBean;
import com.norsanex.mokavideo.utils.GlideCircleTransform;
import com.norsanex.mokavideo.widget.CircleImageView;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;
import com.zhihu.matisse.GlideApp;

import java.util.List;

/**
 * @Description 选择朋友
 */
public class ChooseFriendAdapter extends OmnipotentRVAdapter<FollowBean> {
    /**
     * Kept for Glide and the circle transform; the signature fallback uses the base class's
     * mContext instead.
     */
    private Context context;
    // 选择读取头像和昵称所用的字段
    private boolean isType = true;

    public ChooseFriendAdapter(Context context, @LayoutRes int... mLayouts) {
        super(context, mLayouts);
        this.context = context;
    }

    /**
     * 设置收到的信息的类型
     */
    public void setEditType(boolean isType) {
        // Calls notifyDataSetChanged so every visible row is bound again from the other set of
        // fields.
        this.isType = isType;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, int position, FollowBean item) {
        CircleImageView headImg = (CircleImageView) holder.getView(R.id.iv_choose_friend_headimg);
        ImageView selectView = (ImageView) holder.getView(R.id.iv_choose_friend_select);
        String base;
        String name;
        if (isType) {
            if (TextUtils.isEmpty(item.getHeadImg())) {
                // An empty avatar field gives null instead of being decoded.
                base = null;
            } else {
                // The decoded bytes become a String in the platform's default charset, and that
                // string is what Glide loads.
                base = new String(Base64.decode(item.getHeadImg(), Base64.DEFAULT));
            }
            name = item.getNickName();
        } else {
            if (TextUtils.isEmpty(item.getHeadimg())) {
                base = null;
            } else {
                base = new String(Base64.decode(item.getHeadimg(), Base64.DEFAULT));
            }
            name = item.getNickname();
        }

        String signature = item.getSignature();
        // An empty or null signature is replaced by a fixed string resource.
        String signatureContent = TextUtils.isEmpty(signature) ? mContext.getString(R.string.follow_detail_tv_other_content) : signature;

        GlideApp.with(context).load(base).transform(new GlideCircleTransform(context)).into(headImg);
        holder.setText(R.id.tv_friend_name, name);
        holder.setText(R.id.tv_friend_signature, signatureContent);
        // The select view's selected state comes only from the item, so a recycled row never keeps
        // an earlier row's mark.
        selectView.setSelected(item.isSelect());
    }

    /**
     * Scans the whole list each time; a null list gives 0, and for example three items with two
     * selected gives 2.
     */
    public int getSelectedCount() {
        int count = 0;
        if (mList == null) {
            return count;
        }
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelect()) {
                count++;
            }
        }
        return count;
    }
}
