package com.norsanex.mokavideo.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.norsanex.mokavideo.activity.LoginActivity;
import com.norsanex.mokavideo.dialog.ArBeautyDialog;
import com.norsanex.mokavideo.dialog.AudienceListDialog;
import com.norsanex.mokavideo.dialog.InitDialog;
import com.norsanex.mokavideo.dialog.PersonInfoCardDialog;
import com.norsanex.mokavideo.listener.SimpleRangeSeekBarChangeListener;
import com.norsanex.mokavideo.widget.rangeSeekbar.RangeSeekBar;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.ToolUtils;
import com.netease.nim.avchatkit.bean.ChatRoomUserBean;
import com.netease.nim.avchatkit.utils.AvChatAction;
import com.netease.nim.avchatkit.utils.OnDialogDismiss;
import com.ysl.omnipotentadapter.helper.OnViewClickListener;

import java.util.Set;

import gogo.kotlin.com.beauty.BeautyBean;
import gogo.kotlin.com.beauty.BeautyBeanUtils;
import gogo.kotlin.com.beauty.BeautyManager;
import gogo.kotlin.com.beauty.BeautyWtImp;

/**
 * 直播间里需要 app 提供的功能: the app's user card, audience list and beauty dialogs, login,
 * and the live share link. Registered with AVChatKit.regestAvChatAction and created by the
 * live room for each visit.
 */
public class AvchatImp implements AvChatAction {

    /**
     * These are held only between initActivity and onDestroy. onDestroy clears both, so the
     * dialogs no longer reach the room after that.
     */
    private Activity mActivity;
    private OnClickListener mOnClickListener;

    @Override
    public void initActivity(Activity activity, OnClickListener listener) {
        mActivity = activity;
        mOnClickListener = listener;
    }

    /**
     * 个人信息卡片; its gift, @, kick, mute and follow actions go to the room's listener.
     */
    @Override
    public void showPersonInfoCardDialog(ChatRoomUserBean userBean, ChatRoomUserBean myUserBean) {
        PersonInfoCardDialog dialog = new PersonInfoCardDialog(mActivity, userBean, myUserBean);
        dialog.setOnClickListener(mOnClickListener);
        dialog.show();
    }

    /**
     * 观众列表; a tapped user opens the card with the same listener.
     */
    @Override
    public void showAllAudience(Set<ChatRoomUserBean> userBeans, ChatRoomUserBean myUserBean) {
        AudienceListDialog dialog = new AudienceListDialog(mActivity, userBeans, myUserBean);
        dialog.setOnClickListener(mOnClickListener);
        dialog.show();
    }

    /**
     * 美颜: the app's beauty dialog as a bottom sheet (the live room is an RxAppCompatActivity, as
     * the dialog needs). Chosen effects and levels go to the beauty engine as on the camera; the
     * saved style is kept under "my_beauty_style", and the room is told when the dialog closes.
     */
    @Override
    public void showBeauty(final OnDialogDismiss onDialogDismiss) {
        // Each dialog gets its own engine, and init runs before any effect or level is set on it.
        final BeautyManager beautyManager = new BeautyWtImp(mActivity);
        beautyManager.init();
        ArBeautyDialog beautyDialog = new ArBeautyDialog(mActivity);
        InitDialog.initiBottomDialog(beautyDialog);
        InitDialog.setDialogMatchParent(beautyDialog);
        beautyDialog.setOnItemClickListener(new OnViewClickListener<BeautyBean>() {
            @Override
            public void onItemClick(View view, int position, BeautyBean item) {
                // Types below 900 are single effects; a style (900 and up) sets each of its parts.
                if (item.getEffectType() < 900) {
                    beautyManager.setEffectEnable(item.getEffectType(), true);
                    return;
                }
                // A style applies every part with its stored progress. Each part goes through
                // setLevel, so negative-range parts are mapped the same way as slider values.
                for (BeautyBean.ResultBean part : item.getResult()) {
                    setLevel(beautyManager, part.getType(), part.getProgress());
                }
            }
        });
        beautyDialog.setOnSeekBarChangeListener(new SimpleRangeSeekBarChangeListener<BeautyBean>() {
            @Override
            public void onProgressChanged(RangeSeekBar rangeSeekBar, int newProgress, boolean fromUser, BeautyBean type) {
                setLevel(beautyManager, type.getEffectType(), type.getBeautyLevel());
            }
        });
        beautyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // onDialogDismiss may be null; the room is then not told that the dialog closed.
                if (onDialogDismiss != null) {
                    onDialogDismiss.dismiss();
                }
            }
        });
        beautyDialog.show();
    }

    /**
     * Negative-range effects take a level from -100 to 100, mapped to 0..100 as on the camera.
     */
    private static void setLevel(BeautyManager beautyManager, int effectType, int level) {
        // The mapping for negative-range effects is (level + 100) / 2 in integer division: -100
        // becomes 0, 0 becomes 50, 100 stays 100, and -99 becomes 0. Other effects pass the level
        // through unchanged. The value is sent as a decimal string.
        beautyManager.setEffectArgs(effectType, (BeautyBeanUtils.isNagetiveEffectType(effectType) ? (level + 100) / 2 : level) + "", null);
    }

    /**
     * Returns true when nobody is logged in; the login screen is opened instead.
     */
    @Override
    public boolean goLogin() {
        if (ToolUtils.isLogin(mActivity)) {
            return false;
        }
        // true is returned as soon as the login screen is started. The result of the login is not
        // waited for.
        mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
        return true;
    }

    /**
     * 直播间分享链接 in the app's language, ending with the room id.
     */
    @Override
    public String getLiveShareUrl(int roomId) {
        int language = ToolUtils.getLanguage(mActivity);
        String url;
        // Any language other than these three gets the English link.
        if (language == Contact.CHINESE) {
            url = Contact.SHARE_LIVE_CHINA;
        } else if (language == Contact.THAILAND) {
            url = Contact.SHARE_LIVE_THAIL;
        } else if (language == Contact.AR) {
            url = Contact.SHARE_LIVE_ALB;
        } else {
            url = Contact.SHARE_LIVE_ENGLISH;
        }
        // The room id is appended in decimal with no separator, so the base link must end exactly
        // where the id begins.
        return url + roomId;
    }

    @Override
    public void copyLink(String text) {
        SingletonUtils.getInstance().copyLink(mActivity, text);
        // The confirmation toast is shown after every copy.
        ToastUtils.showToast(mActivity, mActivity.getString(com.norsanex.mokavideo.R.string.video_detail_share_text_link_succeed));
    }

    @Override
    public void onDestroy() {
        mActivity = null;
        mOnClickListener = null;
    }
}
