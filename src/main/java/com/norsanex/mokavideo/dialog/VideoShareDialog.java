/*
 * Presents a sheet of share and action entries for a video: share targets, copy link, download,
 * and either privacy and delete or report, depending on who owns the video. Most entries log an
 * analytics event. Each entry then either handles itself (cancel, link copy, reward page) or
 * passes a ShareDialogType code to the listener and closes the dialog. setEditShow must be called
 * before the first show, because onCreate reads isShow once; the listener is read on each click.
 * When rewards are enabled and a video was given, onCreate starts a request, and its reply fills
 * the reward banner on the main thread.
 */
package com.norsanex.mokavideo.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.WebviewActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.ShareRewardsBean;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.config.AppConfig;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.UrlInfoUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 视频分享的Dialog
 */
public class VideoShareDialog extends Dialog {
    @BindView(R.id.ll_share_facebook)
    View llShareFacebook;
    @BindView(R.id.ll_share_line)
    View llShareLine;
    @BindView(R.id.ll_share_more)
    View llShareMore;
    @BindView(R.id.ll_share_link)
    View llShareLink;
    @BindView(R.id.ll_share_download)
    View llShareDownload;
    @BindView(R.id.tv_share_cancel)
    TextView tvShareCancel;
    @BindView(R.id.ll_share_rewards)
    View llShareRewards;//分享赢取彩金通栏
    @BindView(R.id.go_lottery)
    TextView goLottery;//查看彩金
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.share_title)
    TextView shareTitle;
    @BindView(R.id.share_msg)
    TextView shareMsg;
    @BindView(R.id.rl_hotspot_follow)
    View rl_hotspot_follow; //热点关注界面
    @BindView(R.id.rl_report)
    View rl_report;         //举报
    @BindView(R.id.rl_jurisdiction)
    View rl_jurisdiction;   //私密
    @BindView(R.id.rl_delete)
    View rl_delete;         //删除
    @BindView(R.id.ll_add)
    View ll_add;            // 分享编辑时候隐藏的部分
    @BindView(R.id.face_book_super_ic)
    ImageView faceBookSuperIc;
    @BindView(R.id.line_supper_ic)
    ImageView lineSupperIc;
    private Context mContext;
    /**
     * Only the constructor that takes a video sets this to true. Together with the config switch,
     * it decides whether the reward request is made.
     */
    private boolean isShareVideo = true;//判断是否是点击分享的视频
    /**
     * 判断是否为正在编辑的分享
     */
    private boolean isShow = false;
    /**
     * When this is null, the share, download, report, privacy, delete and hotspot entries do
     * nothing, not even dismiss. Cancel, link copy and the reward page still work.
     */
    private ShareDialogListener mListener;
    private ShareRewardsBean mShareRewardsBean;//分享彩金的bean
    /**
     * Stays null until onCreate calls shareData. The link text built on click reads it.
     */
    private String shareUrl = null;
    /**
     * Null when the no-video constructor is used. Each use below checks for null, and without a
     * video the owner-only entries stay hidden.
     */
    private VideoBean.ResultBean videoBean;

    public VideoShareDialog(@NonNull Context context) {
        super(context, R.style.DialogShare);
        this.mContext = context;
        isShareVideo = false;
    }

    public VideoShareDialog(@NonNull Context context, VideoBean.ResultBean videoBean) {
        super(context, R.style.DialogShare);
        this.mContext = context;
        this.videoBean = videoBean;
        isShareVideo = true;
    }

    /**
     * 设置点击按钮的监听事件的监听事件
     */
    public void setShareDialogListerner(ShareDialogListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置是否为正在编辑的分享
     */
    public void setEditShow(boolean isShow) {
        // Read only in onCreate, so changing it after the first show does not change the visible
        // entries.
        this.isShow = isShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_share);
        ButterKnife.bind(this);
        // Edit mode hides the download, link and more entries and the ll_add group. Nothing later
        // shows them again.
        if (isShow) {
            llShareDownload.setVisibility(View.GONE);
            llShareLink.setVisibility(View.GONE);
            llShareMore.setVisibility(View.GONE);
            ll_add.setVisibility(View.GONE);
        }
        //分享彩金：开启时显示分享彩金的链接
        if (AppConfig.isShowShareRewards() && isShareVideo) {
            loadData();
            // The spinner stays up until the reply is handled. It is hidden on success or on an
            // error, but stays visible when the reply's code is not "00000:ok".
            progressBar.setVisibility(View.VISIBLE);
            faceBookSuperIc.setVisibility(View.VISIBLE);
            lineSupperIc.setVisibility(View.VISIBLE);
        }

        // Owner check: when the stored user_id equals the video's getUidx (for example 42 and 42),
        // privacy and delete are shown and report is hidden. A different id, or no video, shows
        // only report.
        int user_id = SPUtil.getInstance(mContext).getInt("user_id");
        if (videoBean != null && user_id == videoBean.getUidx()) {
            rl_jurisdiction.setVisibility(View.VISIBLE);
            rl_delete.setVisibility(View.VISIBLE);
            rl_report.setVisibility(View.GONE);
        } else {
            rl_jurisdiction.setVisibility(View.GONE);
            rl_delete.setVisibility(View.GONE);
            rl_report.setVisibility(View.VISIBLE);
        }
        shareData(mContext);
        MobclickAgent.onEvent(mContext,"share_001");
    }

    /**
     * 获取赢取彩金的数据
     */
    @SuppressLint("CheckResult")
    private void loadData() {
        // The request runs off the main thread, and its result is delivered on the main thread,
        // where the views are updated.
        RetrofitFactory.getInstance().getShareRewards(SPUtil.getInstance(getContext()).getInt("user_id"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<ShareRewardsBean>>() {
                    @Override
                    public void accept(BaseBean<ShareRewardsBean> shareRewardsBeanBaseBean) throws Exception {
                        if (shareRewardsBeanBaseBean.getErrorcode().equals("00000:ok")) {
                            // Only the first element of the result list is used.
                            mShareRewardsBean = shareRewardsBeanBaseBean.getResult().get(0);
                            progressBar.setVisibility(View.GONE);
                            updateView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 加载分享解析完成的view
     */
    private void updateView() {
        if (mShareRewardsBean == null) {
            return;
        }
        //分享视频，得一张彩金刮刮乐（0/5）
        String title = mContext.getString(R.string.share_video) + "（" + mShareRewardsBean.getSharenums() + "/" + mShareRewardsBean.getAmount() + "）";
        shareTitle.setText(title);
        shareMsg.setText(mShareRewardsBean.getTitle());
        goLottery.setText(mShareRewardsBean.getBtntxt());
        llShareRewards.setVisibility(View.VISIBLE);
    }

    private void shareData(Context context) {
        shareUrl = UrlInfoUtils.getShareVideoUrl(context);
    }

    @OnClick({R.id.ll_share_facebook, R.id.ll_share_line, R.id.ll_share_more, R.id.ll_share_link, R.id.ll_share_download,
            R.id.ll_share_ink, R.id.tv_share_cancel, R.id.go_lottery, R.id.rl_delete, R.id.rl_hotspot_follow, R.id.rl_jurisdiction,
            R.id.rl_report})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id, which must be one of those listed in the annotation
        // above.
        switch (view.getId()) {
            case R.id.ll_share_facebook:
                //分享到Facebook
                MobclickAgent.onEvent(mContext,"share_002");
                if (mListener != null) {
                    mListener.onShare(ShareDialogListener.ShareDialogType.SHARE_FACEBOOK);
                    dismiss();
                }
                break;
            case R.id.ll_share_line:
                //分享Line
                MobclickAgent.onEvent(mContext,"share_003");
                if (mListener != null) {
                    mListener.onShare(ShareDialogListener.ShareDialogType.SHARE_LINE);
                    dismiss();
                }
                break;
            case R.id.ll_share_more:
                //分享More
                MobclickAgent.onEvent(mContext,"share_006");
                if (mListener != null) {
                    mListener.onShare(ShareDialogListener.ShareDialogType.SHARE_MORE);
                    dismiss();
                }
                break;
            case R.id.ll_share_link:
                //分享link
                MobclickAgent.onEvent(mContext,"share_004");
                // The dialog closes before the checks run, so any warning toast appears after the
                // dialog is gone.
                dismiss();
                // A privacy value of 0 blocks copying with one toast, and an isDelete of 1 blocks
                // it with another. Both checks are skipped when there is no video.
                if (videoBean != null && videoBean.getPrivacy() == 0) {
                    ToastUtils.showToast(mContext, mContext.getString(R.string.video_detail_tv_share_toast));
                    return;
                }

                if (videoBean != null && videoBean.getIsDelete() == 1) {
                    ToastUtils.showToast(mContext, mContext.getString(R.string.video_detail_not_exist_text));
                    return;
                }
                // With no video, nothing is copied and no toast appears, although the dialog has
                // already closed.
                if (videoBean != null) {
                    String linkTextTitle;
                    // With a description, the text is the description, the share_from text, "@"
                    // and the nickname, the share_take_look text, a space and shareUrl. Without
                    // one, share_no_title replaces the description part. In both cases the video
                    // id is appended directly after shareUrl.
                    if (!TextUtils.isEmpty(videoBean.getDescriptions())) {
                        // 有描述信息：描述 + 来自@昵称 + 视频链接
                        linkTextTitle = videoBean.getDescriptions() + getContext().getResources().getString(R.string.share_from) +
                                "@" + videoBean.getNickName() + getContext().getResources().getString(R.string.share_take_look)
                                + " " + shareUrl;

                        // This branch calls copyLink an extra time, with only the URL and the id,
                        // before the full text is copied below.
                        SingletonUtils.getInstance().copyLink(mContext, shareUrl + videoBean.getVid());//复制链接
                    } else {
                        // 没有描述信息：@昵称 + 视频链接
                        linkTextTitle = getContext().getResources().getString(R.string.share_no_title)
                                + "@" + videoBean.getNickName() + getContext().getResources().getString(R.string.share_no_tile_take_look)
                                + " " + shareUrl;

                    }
                    linkTextTitle = linkTextTitle + videoBean.getVid();
                    SingletonUtils.getInstance().copyLink(mContext, linkTextTitle);//复制链接
                    ToastUtils.showToast(mContext, mContext.getString(R.string.video_detail_share_text_link_succeed));
                }
                break;
            case R.id.ll_share_download:
                //下载
                MobclickAgent.onEvent(mContext,"share_005");
                if (mListener != null) {
                    mListener.onShare(ShareDialogListener.ShareDialogType.SHARE_DOWNLOAD);
                    dismiss();
                }
                break;
            case R.id.ll_share_ink:
                if (mListener != null) {
                    mListener.onShare(ShareDialogListener.ShareDialogType.SHARE_LINK);
                    dismiss();
                }
                break;
            case R.id.tv_share_cancel:
                // 点击取消
                dismiss();
                break;
            case R.id.rl_hotspot_follow:
                // 热点关注
                if (mListener != null) {
                    // For a video whose getAid() is 0, the entry only closes the dialog. Any other
                    // aid, or no video, sends DIALOG_HOTSPOT_FOLLOW.
                    if (videoBean != null && videoBean.getAid() == 0) {
                        dismiss();
                    } else {
                        mListener.onShare(ShareDialogListener.ShareDialogType.DIALOG_HOTSPOT_FOLLOW);
                        dismiss();
                    }
                }
                break;
            case R.id.rl_report:
                // 举报
                if (mListener != null) {
                    mListener.onShare(ShareDialogListener.ShareDialogType.DIALOG_REPORT);
                    dismiss();
                }
                break;
            case R.id.rl_jurisdiction:
                // 更改权限
                if (mListener != null) {
                    mListener.onShare(ShareDialogListener.ShareDialogType.DIALOG_JURISDICTION);
                    dismiss();
                }
                break;
            case R.id.rl_delete:
                // 删除
                if (mListener != null) {
                    mListener.onShare(ShareDialogListener.ShareDialogType.DIALOG_DELETE);
                    dismiss();
                }
                break;
            case R.id.go_lottery:
                // 点击进彩金界面
                WebviewActivity.startActivity(mContext, mShareRewardsBean.getLinkurl(), "");
                break;
        }
    }

    public interface ShareDialogListener {
        /**
         * Receives one of the ShareDialogType codes. The dialog calls it just before dismissing
         * itself.
         */
        void onShare(@ShareDialogType int shareDialogType);

        // 分享弹窗中各按钮对应的类型
        @interface ShareDialogType {
            /**
             * The codes are distinct plain ints from 10 to 18, so a listener can switch on them.
             */
            int SHARE_FACEBOOK = 11, SHARE_LINE = 12, SHARE_MORE = 13, SHARE_LINK = 14,
                    SHARE_DOWNLOAD = 10, DIALOG_HOTSPOT_FOLLOW = 16, DIALOG_REPORT = 15, DIALOG_JURISDICTION = 17, DIALOG_DELETE = 18;
        }
    }
}
