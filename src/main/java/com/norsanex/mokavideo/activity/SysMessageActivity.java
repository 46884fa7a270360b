/*
 * Shows the logged-in user's system messages in a pull-to-refresh list loaded 20 at a time, and
 * opens a different screen depending on the type of the tapped message. The list listener set up
 * in initView, and onResume, write the shared fields begin and refreshFlag before calling
 * getMessageData. Its response callback reads those fields again to choose between replacing and
 * appending rows, and between ending a refresh or a load-more. After the first page loads
 * successfully, updateStatus sends a status update for the user with the value 4.
 */
package com.norsanex.mokavideo.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.MsgAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.MessageBean;
import com.norsanex.mokavideo.common.OnItemClickListener;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.http.ProxyPostHttpRequest;
import com.netease.nim.avchatkit.activity.PrepareLiveBroadCastActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@XInject(contentViewId = R.layout.activity_sys_message)
public class SysMessageActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_msg_list)
    XRecyclerView rvMsgList;
    @BindView(R.id.pb)
    FrameLayout mLoading;

    private MsgAdapter adapter;

    /**
     * Start position passed to the server. It is 1 for the first page and grows by the page size
     * of 20 on each load-more, so successive pages request positions 1, 21 and 41.
     */
    private int begin = 1;
    /**
     * 0 means the pending request is a refresh whose rows replace the list, and 1 means a
     * load-more whose rows are appended. The response callback reads this value when the reply
     * arrives, not when the request is sent.
     */
    private int refreshFlag;

    /**
     * Starts this screen with no extras, so the caller needs to pass nothing.
     */
    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, SysMessageActivity.class));
    }

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {
        tvToolbarTitle.setText(getString(R.string.title_system_message));

        // The overlay stays visible until the first success or error callback in getMessageData
        // hides it.
        mLoading.setVisibility(View.VISIBLE);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvMsgList.setLayoutManager(llm);
        rvMsgList.setArrowImageView(R.drawable.anim_progresbar);
        // Pulling down resets to the first page and pulling up advances begin by 20. The other
        // three callbacks of this listener are left empty.
        rvMsgList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshFlag = 0;
                begin = 1;
                getMessageData();
            }

            @Override
            public void onLoadMore() {
                refreshFlag = 1;
                begin += 20;
                getMessageData();
            }

            @Override
            public void onAutoPlayVideo() {

            }

            @Override
            public void onBannerScrolled(int isBegin, int percent) {

            }

            @Override
            public void onAutoScrolled() {

            }
        });

        // The adapter is installed here, before any data request can return, because the response
        // callback writes into adapter.
        showDataList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, reloading from the first page.
        refreshFlag = 0;
        begin = 1;
        getMessageData();
    }

    /**
     * The switch handles only the back icon, which is the one id bound to this method.
     */
    @OnClick({R.id.iv_toolbar_back})
    protected void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
        }
    }

    private void showDataList() {
        adapter = new MsgAdapter(this, R.layout.item_msg_list);
        // The destination depends on the message type. Type 0 opens its link in a web view titled
        // with the message title, and 2 opens challenge details with the cid as a string. Types 3,
        // 5, 6 and 7 open the video by vid, 14 opens the live broadcast screen for the message's
        // user id, and any other type does nothing.
        adapter.setOnRvItemClickListener(new OnRvItemClickListener<MessageBean>() {
            @Override
            public void onItemClick(View v, int position, MessageBean messageBean) {
                if (messageBean.getStype() == 0) {
                    WebviewActivity.startActivity(SysMessageActivity.this, messageBean.getLinkUrl(), messageBean.getTitle());
                } else if (messageBean.getStype() == 2) {
                    Intent intent = new Intent(SysMessageActivity.this, ChallengeDetailActivity.class);
                    intent.putExtra("cid", String.valueOf(messageBean.getCid()));
                    intent.putExtra("challengeName", messageBean.getTitle());
                    startActivity(intent);
                } else if (messageBean.getStype() == 3 || messageBean.getStype() == 5 || messageBean.getStype() == 6 || messageBean.getStype() == 7) {
                    Intent intent = new Intent(SysMessageActivity.this, VideoActivity.class);
                    intent.putExtra("vid", messageBean.getVid());
                    startActivity(intent);
                } else if (messageBean.getStype() == 14) {
                    PrepareLiveBroadCastActivity.startActivity(SysMessageActivity.this, messageBean.getUserid());
                }
            }
        });

        // Clicks on the video part of a row react only to types 0 and 2, with the same web view
        // and challenge detail destinations as a row click.
        adapter.setOnVideoItemClickListener(new OnItemClickListener<MessageBean>() {
            @Override
            public void onItemClick(View v, int position, MessageBean messageBean) {
                if (messageBean.getStype() == 0) {
                    WebviewActivity.startActivity(SysMessageActivity.this, messageBean.getLinkUrl(), messageBean.getTitle());
                } else if (messageBean.getStype() == 2) {
                    Intent intent = new Intent(SysMessageActivity.this, ChallengeDetailActivity.class);
                    intent.putExtra("cid", String.valueOf(messageBean.getCid()));
                    intent.putExtra("challengeName", messageBean.getTitle());
                    startActivity(intent);
                }
            }
        });
        rvMsgList.setAdapter(adapter);
    }


    private void getMessageData() {

        // Without a login no request is made, and the list and overlay are left as they are.
        if (!ToolUtils.isLogin(this)) return;

        int userID = SPUtil.getInstance(this).getInt("user_id");

        // Requests 20 messages starting at position begin. The last observeOn puts both callbacks
        // on the main thread, where they touch views.
        RetrofitFactory.getInstance()
                       .getSySMessage(begin, 20, userID)
                       .subscribeOn(Schedulers.newThread())
                       .observeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Consumer<BaseBean<MessageBean>>() {
                           @Override
                           public void accept(BaseBean<MessageBean> messageBeanBaseBean) throws Exception {
                               // The loading state ends first, whatever the error code, so the
                               // spinner stops even when the reply carries no rows.
                               mLoading.setVisibility(View.GONE);
                               if (refreshFlag == 0)
                                   rvMsgList.refreshComplete();
                               else
                                   rvMsgList.loadMoreComplete();

                               // Only the code 00000:ok is treated as rows, and 10007 marks the
                               // end of the data. Any other code leaves the list untouched.
                               if (messageBeanBaseBean.getErrorcode().equals("00000:ok")) {
                                   List<MessageBean> list = messageBeanBaseBean.getResult();
                                   if (refreshFlag == 0)
                                       adapter.refresh(list);
                                   else
                                       adapter.addAll(list);

                                   // The status update is sent only when the first page loads, not
                                   // on load-more.
                                   if (begin == 1)
                                       updateStatus();
                               } else if (messageBeanBaseBean.getErrorcode().equals("10007")) {
                                   // On the first page, 10007 also empties the list, so a refresh
                                   // that finds no messages clears the old rows. On later pages
                                   // the existing rows stay.
                                   rvMsgList.setNoMore(true);
                                   if (begin == 1)
                                       adapter.clear();
                               }
                           }
                       }, new Consumer<Throwable>() {
                           @Override
                           public void accept(Throwable throwable) throws Exception {
                               // On failure only the loading states end; the rows and begin are
                               // left as they are.
                               mLoading.setVisibility(View.GONE);

                               if (refreshFlag == 0)
                                   rvMsgList.refreshComplete();
                               else
                                   rvMsgList.loadMoreComplete();
                           }
                       });
    }

    /**
     * Sends the status request built for this user with the value 4. Both the result and any error
     * are ignored.
     */
    private void updateStatus() {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance()
                       .updateMessageStatus(ProxyPostHttpRequest.getInstance().updateMessageStatus(userId, 4))
                       .subscribeOn(Schedulers.newThread())
                       .observeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Consumer<BaseBean>() {
                           @Override
                           public void accept(BaseBean baseBean) throws Exception {

                           }
                       }, new Consumer<Throwable>() {
                           @Override
                           public void accept(Throwable throwable) throws Exception {

                           }
                       });
    }
}
