/*
 * A comment input dialog with friend mentions. Tapping the @ icon, or showing the dialog with goAt
 * true, opens ChooseFriendActivity for up to 5 friends, or LoginActivity when not logged in.
 * Picked friends arrive as a DialogEvent on the RxBus, which is only subscribed between onStart
 * and onStop. They are added to the edit text as mentions and rebuilt into the mention string.
 * Deleting a mention calls delpos, and Send hands the trimmed text plus the mention string to the
 * listener.
 */
package com.norsanex.mokavideo.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.ChooseFriendActivity;
import com.norsanex.mokavideo.activity.LoginActivity;
import com.norsanex.mokavideo.bean.FollowBean;
import com.norsanex.mokavideo.parser.AtRichParser;
import com.norsanex.mokavideo.parser.RichParserManager;
import com.norsanex.mokavideo.rxbus.event.DialogEvent;
import com.norsanex.mokavideo.utils.SelectFriendUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mokavideo.widget.AtEditText;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CommentDialog extends Dialog implements AtEditText.DelPos {

    @BindView(R.id.iv_aite)
    ImageView mIvAite;
    @BindView(R.id.et_comment)
    AtEditText etComment;
    @BindView(R.id.tv_comment_send)
    TextView tvCommentSend;
    /**
     * The mention string sent with each comment. The constructor sets it, and every DialogEvent
     * replaces it.
     */
    private String mAtUidxNickName;
    private List<FollowBean> mSelectFriendList;
    private Context mContext;
    private String mComment;
    private String nickname;
    private CommentDialogListener mListener;
    /**
     * Set by show(boolean) and consumed once in onStart, so the friend picker opens as the dialog
     * appears.
     */
    private boolean goAt;

    public CommentDialog(@NonNull Context context) {
        super(context, R.style.DialogComment);
        this.mContext = context;

    }

    public CommentDialog(@NonNull Context context, String mComment, String nickname, String atUidxNickName, boolean isLandscape) {
        super(context, R.style.DialogComment);
        this.mAtUidxNickName = atUidxNickName;
        this.nickname = nickname;
        this.mComment = mComment;
        this.mContext = context;
        // Each call to this constructor registers another AtRichParser with the shared manager.
        RichParserManager richParserManager = RichParserManager.getManager();
        richParserManager.registerRichParser(new AtRichParser());
    }

    @Override
    protected void onStart() {
        RxBus rxBus = RxBus.getIntanceBus();
        // The subscription is keyed by this dialog, so unSubscribe(this) in onStop removes it.
        // Events are only received while the dialog is started.
        rxBus.addSubscription(this, rxBus.doSubscribe(DialogEvent.class, new Consumer<DialogEvent>() {
            @Override
            public void accept(DialogEvent o) throws Exception {
                // The event's string is assigned first and then overwritten from the friend list
                // below, so the list decides the final value.
                mAtUidxNickName = o.getAtUidxNickName();
                mSelectFriendList = o.getSelectFriendList();
                etComment.addAT(mSelectFriendList);
                //利用list输出的atBeans字符串
                mAtUidxNickName = SelectFriendUtils.getAtUidxNickName(mSelectFriendList);
            }
        }));
        // Cleared before calling goAt, so a later restart of the dialog does not reopen the
        // picker.
        if (goAt) {
            goAt = false;
            goAt();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        RxBus rxBus = RxBus.getIntanceBus();
        rxBus.unSubscribe(this);
        super.onStop();
    }

    @Override
    public void delpos(int position) {
        // The position argument is compared with each friend's getUidx, not with a list index. The
        // loop breaks right after remove, so the iterator is not advanced over the modified list.
        Iterator<FollowBean> iterator = mSelectFriendList.iterator();
        while (iterator.hasNext()) {
            FollowBean next = iterator.next();
            int currentPosition = next.getUidx();
            if (currentPosition == position) {
                mSelectFriendList.remove(next);
                break;
            }
        }
        LogUtils.e("delpos", "size=" + mSelectFriendList.size());
    }

    /**
     * Returns an empty string when the edit text holds no text.
     */
    public String getCommentText() {
        if (etComment.getText() != null) {
            return etComment.getText().toString();
        }
        return "";
    }

    /**
     * For example, show(true) sets goAt, and onStart then clears it and opens the picker once.
     */
    public void show(boolean goAt) {
        this.goAt = goAt;
        super.show();
    }

    public void setCommentDialogListerner(CommentDialogListener commentDialogListener) {
        this.mListener = commentDialogListener;
    }

    @OnClick({R.id.iv_aite, R.id.tv_comment_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_aite:
                goAt();
                break;
            case R.id.tv_comment_send:
                // Whitespace-only input trims to empty, shows a toast and sends nothing.
                String etComment = this.etComment.getText().toString().trim();
                if (TextUtils.isEmpty(etComment)) {
                    ToastUtils.showToast(mContext, mContext.getString(R.string.video_detail_tv_comment_text));
                    return;
                }
                // Without a listener, tapping Send does nothing. The input is never cleared here;
                // clearInput has to be called separately.
                if (mListener != null)
                    mListener.onClick(etComment, mAtUidxNickName);
                break;
        }
    }

    private void goAt() {
        if (!ToolUtils.isLogin(mContext)) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }
        // Multi-select is capped at 5 friends. The cast below requires the dialog to have been
        // built with an Activity context, and the result goes to that activity under request code
        // 9158.
        Intent intent = new Intent(mContext, ChooseFriendActivity.class);
        intent.putExtra("isMoreSelect", true);
        intent.putExtra("max_count", 5);
        ((Activity) mContext).startActivityForResult(intent, 9158);
    }

    /**
     * Receives the trimmed comment and the current mention string. That string is null if no
     * friend was picked and none was passed to the constructor.
     */
    public interface CommentDialogListener {
        void onClick(String comment, String atBeans);
    }

    //清空内容
    public void clearInput() {
        etComment.clear();
    }

    @Override @SuppressLint("SetTextI18n")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        ButterKnife.bind(this);

        //@符号的监听和评论框的弹出监听
        new Timer().schedule(new TimerTask() {
            public void run() {
                // Runs on a Timer thread 100 ms after onCreate, so the keyboard is requested only
                // once the edit text has been set up.
                InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etComment, 0);
            }
        }, 100);

        // Registers this dialog as the DelPos callback, so removing a mention from the text
        // reaches delpos, and caps the content length at 480.
        etComment.setDelPos(this, mContext);
        etComment.setMaxContentLen(480);
    }
}
