/*
 * Shows a video's comments in a bottom dialog where a logged-in user can page through them, post
 * comments and replies, delete their own, copy text and toggle translations. Every list load goes
 * through getCommentData. It pages by the minCid cursor and uses the isRefresh and isLoading
 * flags, set by the refresh and load-more callbacks, to choose between replacing and appending
 * rows. Posting and deleting call the server, post a ChangeCommentEvent on the RxBus, adjust the
 * count in the title and reload from cursor 0. A bus subscription held from onStart to onStop
 * merges @-mention names into the inline comment field.
 */
package com.norsanex.mokavideo.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SizeUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.LoginActivity;
import com.norsanex.mokavideo.adapter.VideoDialogCommentAdapter;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.CommentBean;
import com.norsanex.mokavideo.bean.TranslateState;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.common.OnChildItemLongClickListener;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.rxbus.event.ChangeCommentEvent;
import com.norsanex.mokavideo.rxbus.event.DialogEvent;
import com.norsanex.mokavideo.utils.InitView;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mokavideo.utils.TranslateUtil;
import com.norsanex.mutils.ITranslateUtil;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.http.ProxyPostHttpRequest;
import com.norsanex.mutils.rxbus.RxBus;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.util.sys.ClipboardUtil;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:   播放页评论弹窗
 */

public class VideoCommentDialog extends Dialog {

    private Context mContext;
    /**
     * Video whose comments are listed; its vid keys every request and its comment count feeds the
     * title. Only the four-argument constructor sets it, and getCommentData does nothing while it
     * is null.
     */
    private VideoBean.ResultBean currentVideo;
    @BindView(R.id.pb)
    FrameLayout mPb;
    @BindView(R.id.tv_dialog_video_comment_title)
    TextView tvDialogVideoCommentTitle;
    @BindView(R.id.iv_dialog_video_comment_cancel)
    ImageView ivDialogVideoCommentCancel;
    @BindView(R.id.rv_dialog_video_comment_list)
    XRecyclerView rvDialogVideoCommentList;
    @BindView(R.id.et_dialog_video_comment)
    EditText etDialogVideoComment;
    @BindView(R.id.iv_dialog_video_comment_at_user)
    ImageView ivDialogVideoCommentAtUser;

    /**
     * Reused top-level comment editor, created lazily by showCommentDialog. Reply editors are
     * separate local instances made per click.
     */
    private CommentDialog commentDialog;
    /**
     * Paging cursor sent to the comment list request. It is 0 for the first page, or the anchor
     * comment id when one was given, and after each non-empty page it becomes the smallest cid in
     * that page.
     */
    private int minCid = 0;
    /**
     * Set by pull-to-refresh and after a delete, so the next response replaces the list and ends
     * the refresh animation; getCommentData clears it again.
     */
    private boolean isRefresh = false;
    /**
     * True while a load-more request is pending; the next response then appends instead of
     * replacing.
     */
    private boolean isLoading = false;
    private boolean isFirstShow = true;
    private String informNickName = "";
    private String informUidx = "";
    private AddCommentListener addCommentListener;
    private VideoDialogCommentAdapter adapter = null;
    /**
     * Comment id passed in to anchor the first load, or -1 for none. After the first non-empty
     * page it is reset to -1, so later refreshes start from cursor 0.
     */
    private int mCommentId = -1;
    /**
     * Mention info whose part after the first '-' is shown as the nickname. onStart's bus handler
     * overwrites it with each DialogEvent's value.
     */
    private String mAtUidxNickName = "";

    private ITranslateUtil translateUtil;

    @BindView(R.id.root_view)
    RelativeLayout rootView;

    /**
     * One-time translate hint popup, shown by showPop and closed by dismiss or by the timer below.
     */
    private PopupWindow translateGuidePopup;
    /**
     * Closes the hint popup after three seconds; it is cancelled when the popup or this dialog is
     * dismissed, so it never fires on a closed popup.
     */
    private CountDownTimer dismissPopTimer;

    public VideoCommentDialog(@NonNull Context context) {
        super(context, R.style.DialogShare);
        mContext = context;
    }

    /**
     * When atCommentId is not -1 it also seeds minCid, so the first request starts from that
     * comment rather than from cursor 0. An empty atUidxNickName leaves the field at its default.
     */
    public VideoCommentDialog(@NonNull Context context, VideoBean.ResultBean videoBean, int atCommentId, String atUidxNickName) {
        super(context, R.style.DialogShare);
        mContext = context;
        currentVideo = videoBean;
        mCommentId = atCommentId;
        if (mCommentId != -1) {
            minCid = mCommentId;
        }
        if (!TextUtils.isEmpty(atUidxNickName)) {
            mAtUidxNickName = atUidxNickName;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_comment);
        // Binding must come before any use of the annotated views below.
        ButterKnife.bind(this);
        mPb.setVisibility(View.VISIBLE);

        translateUtil = new TranslateUtil();

        // XRecyclerView adds its own refresh arrow and load-more footer around the vertical list.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDialogVideoCommentList.setLayoutManager(manager);
        rvDialogVideoCommentList.setArrowImageView(R.drawable.anim_progresbar);
        rvDialogVideoCommentList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh clears isLoading so the response takes the replace path, and it resets
                // the cursor to the anchor comment if one is still pending, otherwise to 0.
                isRefresh = true;
                isLoading = false;
                if (mCommentId != -1) {
                    minCid = mCommentId;
                } else {
                    minCid = 0;
                }
                getCommentData();
                // The request is sent even when the network state reads 0; the toast only tells
                // the user.
                if (SingletonUtils.getInstance().getNetworkState(mContext) == 0) {
                    ToastUtils.showToast(mContext, mContext.getString(R.string.no_network));
                }
            }

            @Override
            public void onLoadMore() {
                // A second load-more while one is pending is not queued. It clears the flag and
                // marks the list as having no more rows.
                if (!isLoading) {
                    isLoading = true;
                    getCommentData();
                    if (SingletonUtils.getInstance().getNetworkState(mContext) == 0) {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.no_network));
                    }
                } else {
                    //没有更多数据
                    isLoading = false;
                    rvDialogVideoCommentList.setNoMore(true);
                }
            }

            @Override
            public void onAutoScrolled() {

            }

            @Override
            public void onBannerScrolled(int position, int number) {

            }

            @Override
            public void onAutoPlayVideo() {

            }
        });
        // The adapter must exist before the first response arrives, because getCommentData skips
        // list updates when adapter is null.
        showComment();
        getCommentData();
        if (!TextUtils.isEmpty(mAtUidxNickName)) {
            try {
                // split("-")[1] throws when the text has no '-', and the catch then leaves the
                // default hint. For example "12-Ann" gives the hint text followed by " Ann: ".
                String nickName = mAtUidxNickName.split("-")[1];
                etDialogVideoComment.setHint(getContext().getString(R.string.video_detail_tv_comment_other_text) + " " + nickName + ": ");
            } catch (Exception ignored) {

            }
        }
        // Title is the video's comment count followed by a localized suffix; add and delete keep
        // it in step by changing the count on currentVideo itself.
        tvDialogVideoCommentTitle.setText(currentVideo.getCNum() + mContext.getString(R.string.video_dialog_title_text));
    }

    /**
     * Deletes one comment of the current video and, when the server answers "00000:ok", lowers the
     * count and reloads the list from the first page.
     */
    @SuppressLint("SetTextI18n")
    private void deleteVideoComment(int cid) {
        RetrofitFactory.getInstance()
                .deleteVideoComment(ProxyPostHttpRequest.getInstance().deleteVideoComment(cid, currentVideo.getVid()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        String errorcode = bean.getErrorcode();
                        //刷新播放页评论数
                        RxBus.getIntanceBus().post(new ChangeCommentEvent(-1));
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            // Resetting the cursor with isRefresh set makes the reload replace the
                            // whole list, so the deleted row disappears.
                            minCid = 0;
                            ToastUtils.showToast(mContext, mContext.getString(R.string.video_dialog_delete_success_text));
                            currentVideo.setCNum(currentVideo.getCNum() - 1);
                            tvDialogVideoCommentTitle.setText(currentVideo.getCNum() + mContext.getString(R.string.video_dialog_title_text));
                            isRefresh = true;
                            getCommentData();

                        } else {
                            ToastUtils.showToast(mContext, mContext.getString(R.string.video_dialog_delete_fail_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Posts a comment for the current video as the user id stored in preferences. The caller picks
     * the meaning through the arguments: a top-level comment passes the video owner, flashId 0 and
     * informID 0, and a reply passes the replied user, flashId 1 and that comment's cid.
     */
    private void addComment(int informUidx, String informContent, int flashId, int informID, int comment_type, String atUidx, String atUidxNickName) {
        int userID = SPUtil.getInstance(mContext).getInt("user_id");
        RetrofitFactory.getInstance()
                .addtVideoComment(ProxyPostHttpRequest.getInstance().addtVideoComment(userID, informUidx, currentVideo.getVid(), informContent, flashId, informID, comment_type, atUidx, atUidxNickName))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        //刷新播放页评论数
                        RxBus.getIntanceBus().post(new ChangeCommentEvent(1));
                        String errorcode = bean.getErrorcode();
                        if (errorcode.equals("00000:ok")) {
                            ToastUtils.showToast(mContext, mContext.getString(R.string.video_detail_tv_comment_success));
                            //刷新播放对话框评论数
                            currentVideo.setCNum(currentVideo.getCNum() + 1);
                            tvDialogVideoCommentTitle.setText(currentVideo.getCNum() + mContext.getString(R.string.video_dialog_title_text));
                            // Cursor goes back to 0 without setting either flag, so getCommentData
                            // takes its plain replace path and the new comment is loaded from the
                            // first page.
                            minCid = 0;
                            getCommentData();
                            if (addCommentListener != null) {
                                addCommentListener.onSuccess();
                            }
                            // Both editors are cleared after success so the posted text is not
                            // restored into the field later.
                            if (commentDialog != null) {
                                commentDialog.clearInput();
                            }
                            etDialogVideoComment.getText().clear();
                        } else {
                            ToastUtils.showToast(mContext, mContext.getString(R.string.video_detail_tv_comment_fail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 评论列表
     */
    private void showComment() {
        // Builds the adapter and wires item clicks (delete own comment or reply to others) and
        // long clicks (copy or translate) before attaching it to the list.
        adapter = new VideoDialogCommentAdapter(mContext, R.layout.item_upgrade_video_comment_list);
        adapter.setOnRvItemClickListener(new OnRvItemClickListener<CommentBean>() {
            @Override
            public void onItemClick(View view, int position, final CommentBean data) {
                // Logged-out users are sent to login and no menu or editor opens.
                if (!ToolUtils.isLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                int loginUserId = SPUtil.getInstance(mContext).getInt("user_id");
                // A comment by the logged-in user offers only a delete option; any other comment
                // opens a reply editor.
                if (data.getUidx() == loginUserId) {
                    new IosBottomDialog.Builder(mContext)
                            .addOption(mContext.getString(R.string.video_detail_more_tv_delete_text), Color.parseColor("#0077ff"), new IosBottomDialog.OnOptionClickListener() {
                                @Override
                                public void onOptionClick() {
                                    deleteVideoComment(data.getCid());
                                }
                            }).create().show();
                } else {
                    // A fresh editor per reply, seeded with the inline field's text and the
                    // target's nickname. Its listener sends the reply with that comment's uidx and
                    // cid.
                    final CommentDialog commentDialog = new CommentDialog(mContext, etDialogVideoComment.getText().toString(), data.getNickname(), mAtUidxNickName, true);
                    InitView.initBottomDialog(commentDialog);
                    InitView.setDialogMatchParent(commentDialog);
                    commentDialog.setCommentDialogListerner(new CommentDialog.CommentDialogListener() {
                        @Override
                        public void onClick(String content, String atUserInfo) {
                            if (TextUtils.isEmpty(content)) {
                                ToastUtils.showToast(mContext, mContext.getString(R.string.video_detail_tv_comment_text));
                                return;
                            }
                            //发起评论
                            addComment(data.getUidx(), content, 1, data.getCid(), 0, "", atUserInfo);
                            commentDialog.dismiss();
                        }
                    });
                    // Whatever is left in the reply editor when it closes is copied back into the
                    // inline field, so unsent text survives.
                    commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            String commentText = commentDialog.getCommentText();
                            etDialogVideoComment.setText(commentText);
                        }
                    });
                    commentDialog.show();
                }
            }
        });
        adapter.setOnChildItemLongClickListener(new OnChildItemLongClickListener<CommentBean>() {
            @Override
            public void onChildItemLongClick(View view, int position, CommentBean data) {
                // The clicked child view decides whether the top comment text or the quoted reply
                // text is acted on. The position is shifted by one and later passed to
                // notifyItemChanged.
                if (view.getId() == R.id.item_tv_comment_content) {
                    onCommentLongClick(position + 1, data, false);
                } else if (view.getId() == R.id.item_tv_other_comment_content) {
                    onCommentLongClick(position + 1, data, true);
                }
            }
        });
        rvDialogVideoCommentList.setAdapter(adapter);
    }

    /**
     * Builds a long-press menu with a copy item and one translate or hide-translation item.
     * isReplay selects the reply text and its translation state instead of the comment's.
     */
    private void onCommentLongClick(int position, CommentBean data, boolean isReplay) {

        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext());
        customAlertDialog.setCancelable(true);
        customAlertDialog.setCanceledOnTouchOutside(true);
        // Reply text is copied as stored, while comment text is first passed through
        // ToolUtils.getdecode.
        addCopyItem(isReplay ? data.getBcomment() : ToolUtils.getdecode(data.getComment()), customAlertDialog);
        if (isReplay) {
            addTranslateReplyItem(position, data, customAlertDialog);
        } else {
            addTranslateCommentItem(position, data, customAlertDialog);
        }
        customAlertDialog.show();
    }

    //评论项翻译：添加按钮
    private void addTranslateCommentItem(int position, final CommentBean data, CustomAlertDialog customAlertDialog) {
        // Captured when the menu is built. The click handler below tests this snapshot for null
        // but then reads and writes the bean's current translate info.
        final CommentBean.CommentTranslate translateInfo = data.getTranslateInfo();
        // Translation state moves through Original, InTranslate and Translated. An already
        // translated comment gets a hide item instead of a translate item.
        if (translateInfo != null && translateInfo.state == TranslateState.Translated) {
            // 隐藏翻译
            customAlertDialog.addItem(getContext().getString(R.string.im_hide_translate), new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    // Hiding only sets the state back to Original and keeps translateText, so a
                    // later translate shows the cached text without a new request.
                    data.getTranslateInfo().state = TranslateState.Original;
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            // 添加翻译按钮
            customAlertDialog.addItem(getContext().getString(R.string.im_translate), new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    //player_plus_copy_language_Translate
                    MobclickAgent.onEvent(mContext, "home_038");
                    boolean isCallTranslate;
                    // Three cases: no info yet creates one and requests; info with empty text
                    // marks InTranslate and requests; info with cached text shows it at once and
                    // skips the request.
                    if (translateInfo == null) {
                        data.setTranslateInfo(new CommentBean.CommentTranslate());
                        isCallTranslate = true;
                    } else {
                        if (TextUtils.isEmpty(data.getTranslateInfo().translateText)) {
                            data.getTranslateInfo().state = TranslateState.InTranslate;
                            isCallTranslate = true;
                        } else {
                            // 本地已经有翻译文案则直接显示
                            data.getTranslateInfo().state = TranslateState.Translated;
                            isCallTranslate = false;
                        }
                    }
                    // Redraws the row immediately so the pending or cached state shows before the
                    // asynchronous result arrives.
                    adapter.notifyItemChanged(position);
                    if (!isCallTranslate) {
                        return;
                    }
                    // 调用SDK翻译
                    translateUtil.translateToLocalLanguage(data.getTransformComment(), new ITranslateUtil.CallBack() {
                        @Override
                        public void onSuccess(CharSequence transedText) {
                            data.getTranslateInfo().state = TranslateState.Translated;
                            data.getTranslateInfo().translateText = transedText.toString();
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailed(String error) {
                            data.getTranslateInfo().state = TranslateState.Original;
                            data.getTranslateInfo().translateText = "";
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }

    //回复中翻译：添加按钮
    private void addTranslateReplyItem(int position, final CommentBean data, CustomAlertDialog customAlertDialog) {
        // Same flow as the comment translation, but on the reply's separate translate info and
        // reply text, so a comment and its quoted reply toggle independently.
        final CommentBean.CommentTranslate translateInfo = data.getRelpyTranslateInfo();
        if (translateInfo != null && translateInfo.state == TranslateState.Translated) {
            // 隐藏翻译
            customAlertDialog.addItem(getContext().getString(R.string.im_hide_translate), new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    data.getRelpyTranslateInfo().state = TranslateState.Original;
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            // 添加翻译按钮
            customAlertDialog.addItem(getContext().getString(R.string.im_translate), new CustomAlertDialog.onSeparateItemClickListener() {
                @Override
                public void onClick() {
                    //player_plus_copy_language_Translate
                    MobclickAgent.onEvent(mContext, "home_038");
                    boolean isCallTranslate;
                    // A missing reply translate info is created here and a request follows,
                    // exactly as for comments.
                    if (translateInfo == null) {
                        data.setRelpyTranslateInfo(new CommentBean.CommentTranslate());
                        isCallTranslate = true;
                    } else {
                        if (TextUtils.isEmpty(data.getRelpyTranslateInfo().translateText)) {
                            data.getRelpyTranslateInfo().state = TranslateState.InTranslate;
                            isCallTranslate = true;
                        } else {
                            // 本地已经有翻译文案则直接显示
                            data.getRelpyTranslateInfo().state = TranslateState.Translated;
                            isCallTranslate = false;
                        }
                    }
                    adapter.notifyItemChanged(position);
                    if (!isCallTranslate) {
                        return;
                    }
                    // 调用SDK翻译
                    translateUtil.translateToLocalLanguage(data.getTransformReplyComment(), new ITranslateUtil.CallBack() {
                        @Override
                        public void onSuccess(CharSequence transedText) {
                            data.getRelpyTranslateInfo().state = TranslateState.Translated;
                            data.getRelpyTranslateInfo().translateText = transedText.toString();
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailed(String error) {
                            data.getRelpyTranslateInfo().state = TranslateState.Original;
                            data.getRelpyTranslateInfo().translateText = "";
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            });
        }
    }

    /**
     * Shows the translate hint at most once, judged by a preference flag. It is called each time a
     * non-empty page loads, and does nothing while this dialog is not showing.
     */
    private void showPop() {
        if (!isShowing()) {
            //dialog不显示
            return;
        }
        boolean isShow = SPUtil.getInstance(mContext).getBoolean("guide_comment_translate", false);
        if (isShow) return;
        // The flag is written before the popup is built, so even a popup that is dismissed at once
        // never appears again.
        SPUtil.getInstance(mContext).setBoolean("guide_comment_translate", true);
        View translateView = LayoutInflater.from(mContext).inflate(R.layout.pop_comment_translate_guide, null, false);
        translateGuidePopup = new PopupWindow(translateView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        translateGuidePopup.setOutsideTouchable(true);
        translateGuidePopup.setTouchable(true);
        translateGuidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissPopTimer != null) {
                    dismissPopTimer.cancel();
                }
            }
        });
        translateGuidePopup.setAnimationStyle(R.style.ShowCommentTranslatePopupAnimation);
        // Measuring with both specs 0 (UNSPECIFIED) yields the content's natural width, needed to
        // center it before it is shown.
        translateView.measure(0, 0);
        final int contentWidth = translateView.getMeasuredWidth();

        final int[] viewPosi = new int[2];
        rootView.getLocationOnScreen(viewPosi);
        // x centers the popup over the root view: a root at screen x 0 and 1080 px wide with 400
        // px content gives 0 + 540 - 200 = 340. y is fixed at 28 dp from the top of the screen.
        translateGuidePopup.showAtLocation(rootView, Gravity.NO_GRAVITY, viewPosi[0] + rootView.getWidth() / 2 - contentWidth / 2, SizeUtils.dp2px(mContext, 28));
        // Only onFinish acts: three seconds after showing, the popup closes unless it was
        // dismissed earlier.
        dismissPopTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (translateGuidePopup != null) {
                    translateGuidePopup.dismiss();
                }
            }
        };

        dismissPopTimer.start();
    }

    /**
     * Adds a menu item that puts msg on the system clipboard when tapped.
     */
    private void addCopyItem(final String msg, CustomAlertDialog customAlertDialog) {
        customAlertDialog.addItem(getContext().getString(R.string.copy_has_blank), new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                ClipboardUtil.clipboardCopyText(getContext(), msg);
            }
        });
    }

    /**
     * Loads one page of 20 comments older than or from the minCid cursor and puts it into the
     * adapter. Replace or append depends on isRefresh and isLoading, and minCid is advanced to the
     * page's smallest cid.
     */
    private void getCommentData() {
        if (currentVideo == null) {
            return;
        }
        RetrofitFactory.getInstance()
                .getVideoCommentList(minCid, currentVideo.getVid(), 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<CommentBean>>() {
                    @Override
                    public void accept(BaseBean<CommentBean> bean) throws Exception {
                        // The full-screen progress view is hidden on the first response of any
                        // kind.
                        mPb.setVisibility(View.GONE);
                        String errorcode = bean.getErrorcode();
                        if (errorcode.equals("00000:ok")) {
                            List<CommentBean> list = null;
                            if (bean.getResult() != null) {
                                //加载评论列表
                                list = bean.getResult();
                                if (list.size() > 0) {
                                    // The loop tracks the running minimum cid. With an anchor
                                    // pending, each row's flashId is set to that minimum before
                                    // its own cid is counted: cids 50, 40, 45 give flashIds 50,
                                    // 50, 40 and leave minCid at 40.
                                    minCid = list.get(0).getCid();
                                    for (int i = 0; i < list.size(); i++) {
                                        if (mCommentId != -1) {
                                            list.get(i).setFlashId(minCid);
                                        }
                                        int cid = list.get(i).getCid();
                                        if (minCid > cid) {
                                            minCid = cid;
                                        }
                                    }
                                    // The anchor applies to one page only; afterwards paging and
                                    // refresh behave as without it.
                                    mCommentId = -1;
                                }

                                // An empty page ends paging with the no-more footer. A non-empty
                                // one may trigger the one-time translate hint.
                                if (list.size() == 0) {
                                    rvDialogVideoCommentList.setNoMore(true);
                                } else {
                                    showPop();
                                }

                                // Refresh path: replace the rows and stop the pull-to-refresh
                                // animation.
                                if (isRefresh && adapter != null) {
                                    isRefresh = false;
                                    isFirstShow = true;
                                    adapter.refresh(list);
                                    rvDialogVideoCommentList.refreshComplete();
                                }

                                // Load-more appends and stops the footer spinner. Any other
                                // response replaces the list, and this includes a refresh, whose
                                // rows were already replaced above.
                                if (isLoading && adapter != null) {
                                    isLoading = false;
                                    isFirstShow = false;
                                    adapter.addAll(list);
                                    rvDialogVideoCommentList.loadMoreComplete();
                                } else {
                                    if (adapter != null) {
                                        isRefresh = false;
                                        isLoading = false;
                                        adapter.refresh(list);
                                    }
                                }

                            }
                        } else if (errorcode.equals("10007")) {
                            if (isRefresh && adapter != null) {
                                isRefresh = false;
                                isFirstShow = true;
                                adapter.refresh(new ArrayList());
                                rvDialogVideoCommentList.refreshComplete();
                            }
                            rvDialogVideoCommentList.setNoMore(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (adapter != null) {
                            isRefresh = false;
                            isLoading = false;
                            rvDialogVideoCommentList.loadMoreComplete();
                            rvDialogVideoCommentList.refreshComplete();
                        }
                        mPb.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Three bound views: the inline field and the @-user icon open the shared editor after a login
     * check, and the close icon dismisses the dialog. Each tap logs its own analytics event.
     */
    @OnClick({R.id.et_dialog_video_comment, R.id.iv_dialog_video_comment_cancel, R.id.iv_dialog_video_comment_at_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_dialog_video_comment:
                MobclickAgent.onEvent(mContext, "home_005");
                if (!ToolUtils.isLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // The field passes false and the @-user icon passes true to showCommentDialog.
                showCommentDialog(false);
                break;
            case R.id.iv_dialog_video_comment_cancel:
                //视频播放页，评论弹框关闭
                MobclickAgent.onEvent(mContext, "home_007");
                dismiss();
                break;
            case R.id.iv_dialog_video_comment_at_user:
                MobclickAgent.onEvent(mContext, "home_006");
                if (!ToolUtils.isLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                showCommentDialog(true);
                break;
            default:
                break;
        }
    }

    /**
     * The editor is built once and reused, so its nickname, seed text and listeners are fixed at
     * the first call. Later calls only show it again.
     */
    private void showCommentDialog(boolean isShowKeyboard) {
        if (commentDialog == null) {
            String atUidxNickName = "";
            try {
                // The nickname is taken only while an anchor comment is still pending; after the
                // first loaded page mCommentId is -1 and it stays empty.
                if (mCommentId != -1) {
                    atUidxNickName = mAtUidxNickName.split("-")[1];
                }
            } catch (Exception ignored) {
            }
            commentDialog = new CommentDialog(mContext, etDialogVideoComment.getText().toString(), atUidxNickName, mAtUidxNickName, false);
            InitView.initBottomDialog(commentDialog);
            InitView.setDialogMatchParent(commentDialog);
            commentDialog.setCommentDialogListerner(new CommentDialog.CommentDialogListener() {
                @Override
                public void onClick(String content, String atUserInfo) {
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.video_detail_tv_comment_text));
                        return;
                    }
                    String atUidx = "";
                    if (!TextUtils.isEmpty(informUidx)) {
                        atUidx = informUidx;
                    }
                    // A top-level comment is addressed to the video's owner with flashId 0 and
                    // informID 0. atUidx stays empty unless informUidx holds a value.
                    addComment(currentVideo.getUidx(), content, 0, 0, 0, atUidx, atUserInfo);
                    commentDialog.dismiss();
                }
            });

            // Copies the editor's remaining text back into the inline field on close, as the reply
            // editors do.
            commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    String commentText = commentDialog.getCommentText();
                    etDialogVideoComment.setText(commentText);
                }
            });
        }

        commentDialog.show(isShowKeyboard);
    }

    /**
     * An empty value restores the default hint. Any other value is written into the field as text,
     * not as a hint.
     */
    public void setHintText(String hintText) {
        if (TextUtils.isEmpty(hintText)) {
            etDialogVideoComment.setHint(mContext.getString(R.string.video_detail_et_hint_text));
        } else {
            etDialogVideoComment.setText(hintText);
        }
    }

    public void setAddCommentListener(AddCommentListener listener) {
        addCommentListener = listener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Subscribes under this dialog as key so onStop can remove it; events come in only while
        // the dialog is started.
        RxBus rxBus = RxBus.getIntanceBus();
        rxBus.addSubscription(this, rxBus.doSubscribe(DialogEvent.class, new Consumer<DialogEvent>() {
            @Override
            public void accept(DialogEvent dialogEvent) throws Exception {
                String hintText = dialogEvent.getNickName();
                if (!TextUtils.isEmpty(hintText)) {
                    // Mention names are merged rather than replacing typed text. With the field
                    // "hi @A" and the event " @A @B", split gives "", "A" and "B"; the empty part
                    // is skipped, A is already present, and the field becomes "hi @A @B".
                    String[] split = hintText.split(" @");
                    Editable text = etDialogVideoComment.getText();
                    if (text != null && text.toString().length() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(text.toString());
                        String textString = text.toString();
                        for (String str : split) {
                            if (!TextUtils.isEmpty(str)) {
                                if (textString.indexOf(" @" + str) > -1) {
                                    continue;
                                }
                                stringBuilder.append(" @");
                                stringBuilder.append(str);
                            }
                        }
                        etDialogVideoComment.setText(stringBuilder.toString());
                    } else {
                        etDialogVideoComment.setText(hintText);
                    }
                } else {
                    etDialogVideoComment.setHint(mContext.getString(R.string.video_detail_et_hint_text));
                }
                // Replaced on every event, including one with an empty nickname.
                mAtUidxNickName = dialogEvent.getAtUidxNickName();
            }
        }));
    }

    @Override
    public void dismiss() {
        // The hint popup and its timer belong to this dialog and are closed with it, so the timer
        // cannot dismiss a popup after the dialog has gone.
        super.dismiss();
        if (translateGuidePopup != null) {
            translateGuidePopup.dismiss();
        }
        if (dismissPopTimer != null) {
            dismissPopTimer.cancel();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the DialogEvent subscription added in onStart.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    /**
     * Callback run after a comment posted from this dialog is accepted by the server.
     */
    public interface AddCommentListener {
        void onSuccess();
    }

}
