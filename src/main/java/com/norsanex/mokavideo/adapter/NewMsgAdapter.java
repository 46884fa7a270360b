/*
 * Renders recent contacts from the NetEase NIM SDK as chat rows with a title, avatar, message
 * digest with emoji and tags, time and unread badge. Title and avatar depend on the session type.
 * System and chat-room sessions get fixed labels and icons. P2P sessions use the user-info
 * provider, falling back to the contact id. Contacts tagged 2 are collapsed to zero height rather
 * than removed, and descOfMsg supplies the digest text the bind shows.
 */
package com.norsanex.mokavideo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.utils.SizeUtils;
import com.norsanex.mokavideo.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

import java.util.List;

public class NewMsgAdapter extends OmnipotentRVAdapter<RecentContact>{
    public Context mContext;

    public NewMsgAdapter(Context c, List<RecentContact> data,int... viewHolerIds) {
        super(c, data,viewHolerIds);
        mContext = c;
    }

    @Override
    public void refresh(List<RecentContact> data) {
        super.refresh(data);
    }

    @Override
    public boolean addAll(List<RecentContact> data) {
        return super.addAll(data);
    }

    @Override
    public boolean remove(RecentContact data) {
        return super.remove(data);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onBindData(OmnipotentRVHolder orvHolder, final int position, RecentContact recentContact) {

        String name = null;
        // Session types other than System, ChatRoom and P2P leave name null, and that null is what
        // the title is set to.
        if (SessionTypeEnum.System.equals(recentContact.getSessionType())) {
            name = mContext.getString(R.string.moka_helper);
            orvHolder.setImageResource(R.id.iv_head,R.drawable.ic_msg_helper);
        }else if (SessionTypeEnum.ChatRoom.equals(recentContact.getSessionType())){
            name = mContext.getString(R.string.stranger_msg);
            orvHolder.setImageResource(R.id.iv_head,R.drawable.ic_msg_stranger1);
        }
        else
        {
            if (SessionTypeEnum.P2P.equals(recentContact.getSessionType())) {
                UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(recentContact.getContactId());
                // When the provider has no record, the raw contact id becomes the title.
                name = info == null ? recentContact.getContactId() : info.getName();
                HeadImageView iv_head = orvHolder.getView(R.id.iv_head);
                iv_head.loadBuddyAvatar(recentContact.getContactId());
            }
        }
        // Collapsing keeps the item in the data set, so positions still line up with the list held
        // by the adapter.
        if (recentContact.getTag() == 2L){
            //不显示
            View rl = orvHolder.getView(R.id.rl);
            ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
            if (layoutParams!=null){
                // The height changes only when layout params already exist; null params are passed
                // back unchanged.
                layoutParams.height = 0;
            }
            rl.setLayoutParams(layoutParams);
        }else{
            //显示
            View rl = orvHolder.getView(R.id.rl);
            ViewGroup.LayoutParams layoutParams = rl.getLayoutParams();
            if (layoutParams!=null){
                // 70 dp is converted to pixels for the device density, which also restores a
                // recycled row that was collapsed before.
                layoutParams.height = SizeUtils.dp2px(mContext, 70);
            }
            rl.setLayoutParams(layoutParams);
        }

        orvHolder.setText(R.id.tv_title,name);

        // 显示消息摘要
        MoonUtil.identifyRecentVHFaceExpressionAndTags(mContext, orvHolder.getView(R.id.tv_content), descOfMsg(recentContact), -1, 0.45f);

        // 设置时间
        if (recentContact.getTime() != 0) {
            // A zero time skips this step, so no time text is set for that row.
            String time = TimeUtil.getTimeShowString(recentContact.getTime(), false);
            orvHolder.setText(R.id.tv_time,time);
        }

        // 显示未读消息数
        if (recentContact.getUnreadCount() > 0) {
            orvHolder.getView(R.id.tv_follow_number).setVisibility(View.VISIBLE);
            // Counts over 99 are capped, so 150 shows "99+" and 7 shows "7".
            orvHolder.setText(R.id.tv_follow_number, recentContact.getUnreadCount() > 99 ? "99+" : String.valueOf(recentContact.getUnreadCount()));
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
            // shift.
            orvHolder.getView(R.id.tv_follow_number).setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Text messages use their content; non-text messages with an attachment get the digest from
     * the UI kit's recent customization; anything else falls back to the content.
     */
    String descOfMsg(RecentContact recent) {
        if (recent.getMsgType() == MsgTypeEnum.text) {
            return recent.getContent();
        } else if (recent.getAttachment() != null) {
            return NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);
        } else {
            return recent.getContent();
        }
    }


}
