package com.norsanex.mokavideo.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.MessageCommentActivity;
import com.norsanex.mokavideo.activity.MessageFollowActivity;
import com.norsanex.mokavideo.activity.MessageLikeActivity;
import com.norsanex.mokavideo.activity.NotificationSettingActivity;
import com.norsanex.mokavideo.activity.SysMessageActivity;
import com.norsanex.mokavideo.adapter.NewMsgAdapter;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.MessageStatusBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.XInject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.ysl.omnipotentadapter.helper.OnViewClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 tab: a header with the fans / likes / @ / comments entries and the latest system message,
 * each with its unread count from GetUnReadMsgCount, above the IM recent contacts.
 */
@XInject(contentViewId = R.layout.fragment_msg)
public class MsgFragment extends BaseFragment {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_msg_list)
    XRecyclerView rvMsgList;
    @BindView(R.id.pb)
    FrameLayout mPb;

    private NewMsgAdapter adapter;
    private TextView tvFansNum;
    private TextView tvLikeNum;
    private TextView tvAtNum;
    private TextView tvCommentNum;
    private TextView tvSystemNum;
    private TextView tvSystemContent;
    private TextView tvSystemTime;

    @Override
    protected void initViewCreate() {

    }

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView(View mRootView) {
        tvToolbarTitle.setText(getString(R.string.msg_tab_title));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMsgList.setLayoutManager(manager);
        rvMsgList.setArrowImageView(R.drawable.anim_progresbar);
        // The recent contacts come in one piece, so there is nothing to load more.
        rvMsgList.setLoadingMoreEnabled(false);
        rvMsgList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onAutoPlayVideo() {
            }

            @Override
            public void onAutoScrolled() {
            }

            @Override
            public void onBannerScrolled(int dx, int dy) {
            }
        });

        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_msg_list, rvMsgList, false);
        tvFansNum = header.findViewById(R.id.tv_msg_fans_num);
        tvLikeNum = header.findViewById(R.id.tv_msg_like_num);
        tvAtNum = header.findViewById(R.id.tv_msg_at_num);
        tvCommentNum = header.findViewById(R.id.tv_msg_comment_num);
        tvSystemNum = header.findViewById(R.id.tv_msg_system_num);
        tvSystemContent = header.findViewById(R.id.tv_msg_system_content);
        tvSystemTime = header.findViewById(R.id.tv_msg_system_time);
        View.OnClickListener headerClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderClick(v);
            }
        };
        header.findViewById(R.id.ll_msg_fans).setOnClickListener(headerClick);
        header.findViewById(R.id.ll_msg_like).setOnClickListener(headerClick);
        header.findViewById(R.id.ll_msg_at).setOnClickListener(headerClick);
        header.findViewById(R.id.ll_msg_comment).setOnClickListener(headerClick);
        header.findViewById(R.id.rl_msg_system).setOnClickListener(headerClick);
        rvMsgList.addHeaderView(header);

        adapter = new NewMsgAdapter(getActivity(), new ArrayList<RecentContact>(), R.layout.item_recent_msg);
        adapter.setOnItemClickListener(new OnViewClickListener<RecentContact>() {
            @Override
            public void onItemClick(View v, int position, RecentContact recentContact) {
                openSession(recentContact);
            }
        });
        rvMsgList.setAdapter(adapter);
        mPb.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts change while the message screens are open, so they are read again on every
        // return to this tab.
        loadData();
    }

    private void loadData() {
        if (!ToolUtils.isLogin(getActivity())) {
            mPb.setVisibility(View.GONE);
            rvMsgList.refreshComplete();
            return;
        }
        getMessageStatus();
        queryRecentContacts();
    }

    /**
     * Message types sent on to the screens, which mark them read with UpdateMessageStatus: 0 fans,
     * 1 likes, 3 @ (2 comments and 4 system messages are marked by their screens themselves).
     */
    private void onHeaderClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_msg_fans:
                intent = new Intent(getActivity(), MessageFollowActivity.class);
                intent.putExtra("stype", 0);
                startActivity(intent);
                break;
            case R.id.ll_msg_like:
                intent = new Intent(getActivity(), MessageLikeActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("stype", 1);
                startActivity(intent);
                break;
            case R.id.ll_msg_at:
                intent = new Intent(getActivity(), MessageLikeActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("stype", 3);
                startActivity(intent);
                break;
            case R.id.ll_msg_comment:
                startActivity(new Intent(getActivity(), MessageCommentActivity.class));
                break;
            case R.id.rl_msg_system:
                SysMessageActivity.startIntent(getActivity());
                break;
        }
    }

    /**
     * P2P rows open the chat, the helper (System) row the system messages; stranger (ChatRoom) rows
     * have no screen of their own.
     */
    private void openSession(RecentContact recentContact) {
        if (SessionTypeEnum.P2P.equals(recentContact.getSessionType())) {
            UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(recentContact.getContactId());
            String name = info == null ? recentContact.getContactId() : info.getName();
            NimUIKit.startP2PSession(getActivity(), recentContact.getContactId(), name);
        } else if (SessionTypeEnum.System.equals(recentContact.getSessionType())) {
            SysMessageActivity.startIntent(getActivity());
        }
    }

    private void getMessageStatus() {
        int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.getInstance().GetUnReadMsgCount(userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<MessageStatusBean>>() {
                    @Override
                    public void accept(BaseBean<MessageStatusBean> bean) throws Exception {
                        if ("00000:ok".equals(bean.getErrorcode())) {
                            showStatus(bean.getResult().get(0));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private void showStatus(MessageStatusBean status) {
        showNumber(tvFansNum, status.getFansIsRead());
        showNumber(tvLikeNum, status.getZanIsRead());
        showNumber(tvAtNum, status.getAtUserIsRead());
        showNumber(tvCommentNum, status.getCommentIsRead());
        showNumber(tvSystemNum, status.getSystemMsgIsRead());
        tvSystemContent.setText(status.getSystemMsg());
        tvSystemTime.setText(status.getSystemMsgTime());
    }

    /**
     * Same badge rule as the session rows: above 99 shows "99+", 0 hides the badge.
     */
    private void showNumber(TextView textView, int number) {
        if (number > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(number > 99 ? "99+" : String.valueOf(number));
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    private void queryRecentContacts() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recents) {
                mPb.setVisibility(View.GONE);
                rvMsgList.refreshComplete();
                adapter.refresh(recents);
            }

            @Override
            public void onFailed(int code) {
                mPb.setVisibility(View.GONE);
                rvMsgList.refreshComplete();
            }

            @Override
            public void onException(Throwable exception) {
                mPb.setVisibility(View.GONE);
                rvMsgList.refreshComplete();
            }
        });
    }

    @OnClick(R.id.iv_toolbar_next)
    public void onViewClick(View view) {
        startActivity(new Intent(getActivity(), NotificationSettingActivity.class));
    }
}
