/*
 * Shows a list of comment messages for the user_id stored in shared preferences, with
 * pull-to-refresh and paging by timestamp. initView builds the list and adapter first, then
 * fetches the first page and posts two message-status updates. Each page request sends the `time`
 * cursor: an empty cursor means a first page, so the response replaces the list, and a non-empty
 * one means the response is appended. Pull-to-refresh clears the cursor and the adapter's
 * load-more callback reuses it, so both paths go through getCommentData. Tapping a row opens the
 * video, tapping an avatar opens that user's profile, and leaving sets result code 666.
 */
package com.norsanex.mokavideo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.MessageCommentAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.CommentBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.http.ProxyPostHttpRequest;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@XInject(contentViewId = R.layout.activity_message_comment)
public class MessageCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_message_comment_list)
    RecyclerView rvMessageCommentList;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout; //下拉刷新
    @BindView(R.id.pb)
    FrameLayout mLoadingView;

    private List<CommentBean> mList;
    private MessageCommentAdapter adapter;

    /**
     * Paging cursor. Empty requests the first page; after each non-empty page it holds that page's
     * last row's rdt, which the next request sends.
     */
    private String time = "";

    /**
     * Row clicks go through this one touch listener on the RecyclerView. Item and avatar taps are
     * handled, and long presses do nothing.
     */
    private SimpleClickListener<MessageCommentAdapter> touchListener = new SimpleClickListener<MessageCommentAdapter>() {

        @Override
        public void onItemClick(MessageCommentAdapter adapter, View view, int position) {

            CommentBean item = adapter.getItem(position);
            // Branch order matters. An undeleted row whose uidx equals the stored user_id opens
            // the video even when privacy is 0. Otherwise isDelete 1 shows a toast, then privacy 0
            // shows another toast, and any other row opens the video just as the first branch
            // does.
            if (item.getIsDelete() == 0 && item.getUidx() == SPUtil.getInstance(MessageCommentActivity.this).getInt("user_id")) {
                Intent intent = new Intent(MessageCommentActivity.this, VideoActivity.class);
                intent.putExtra("vid", item.getVid());
                // commentId is added only for a non-zero cid and is sent as cid + 1; e.g. cid 41
                // sends 42, while cid 0 sends no commentId extra.
                if (item.getCid()!=0) {
                    intent.putExtra("commentId", item.getCid() + 1);
                }
                intent.putExtra("uidx", item.getUidx());
                intent.putExtra("nickname", item.getNickname());
                startActivity(intent);
            } else if (item.getIsDelete() == 1) {
                ToastUtils.showToast(MessageCommentActivity.this, getString(R.string.my_delete));
            } else if (item.getPrivacy() == 0){
                ToastUtils.showToast(MessageCommentActivity.this, getString(R.string.my_privacy));
            } else {
                Intent intent = new Intent(MessageCommentActivity.this, VideoActivity.class);
                intent.putExtra("vid", item.getVid());
                if (item.getCid()!=0) {
                    intent.putExtra("commentId", item.getCid() + 1);
                }
                intent.putExtra("uidx", item.getUidx());
                intent.putExtra("nickname", item.getNickname());
                startActivity(intent);
            }

        }

        @Override
        public void onItemLongClick(MessageCommentAdapter adapter, View view, int position) {

        }

        @Override
        public void onItemChildClick(MessageCommentAdapter adapter, View view, int position) {
            // Both avatar ids open the profile of the row's uidx, passed as "buidx". Other child
            // views match no case and are ignored.
            switch (view.getId()) {
                //点击头像
                case R.id.item_tv_message_comment_head:
                case R.id.item_tv_message_like_head:
                    Intent intent = new Intent(MessageCommentActivity.this, FollowDetailActivity.class);
                    intent.putExtra("buidx", adapter.getItem(position).getUidx());
                    startActivity(intent);
                    break;
            }
        }

        @Override
        public void onItemChildLongClick(MessageCommentAdapter adapter, View view, int position) {

        }
    };

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {
        StatusbarUtils.enableTranslucentStatusbar(this);
        StatusbarUtils.setStatusBarTextThem(this, false);
        topToolbar(getString(R.string.msg_tv_comment_name_text));
        // The loading overlay stays up until the first response or error hides it.
        mLoadingView.setVisibility(View.VISIBLE);
        // showDataList must run before getCommentData so that mList and adapter are non-null when
        // the response callback uses them.
        showDataList();
        getCommentData();
        // Types 2 and 3 are sent as two independent requests, and neither result changes the
        // screen.
        updateStatus(2);
        updateStatus(3);
    }

    private void updateStatus(int type) {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        // The final observeOn decides where the callbacks run, so they run on the main thread and
        // may touch views.
        RetrofitFactory.getInstance().updateMessageStatus(ProxyPostHttpRequest.getInstance().updateMessageStatus(userId, type))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new Consumer<BaseBean>() {
                            @Override
                            public void accept(BaseBean bean) throws Exception {
                                if (bean.getErrorcode().equals("00000:ok")) {

                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        }
                );
    }

    private void getCommentData() {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        // Requests up to 20 rows for the stored user_id, starting from the current time cursor.
        RetrofitFactory.getInstance().getCommentAndAtUserListByUserId(time, userId, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new Consumer<BaseBean<CommentBean>>() {
                            @Override
                            public void accept(BaseBean<CommentBean> bean) throws Exception {
                                // Every response hides the overlay and stops the refresh spinner,
                                // before the error code is checked.
                                if (mLoadingView.getVisibility() != View.GONE){
                                    mLoadingView.setVisibility(View.GONE);
                                }
                                refreshLayout.setRefreshing(false);
                                if (bean.getErrorcode().equals("00000:ok")) {
                                    List<CommentBean> result = bean.getResult();
                                    // An empty cursor means a first load or a refresh, so old rows
                                    // are dropped before the new ones are added.
                                    if (TextUtils.isEmpty(time)){
                                        mList.clear();
                                    }
                                    // An empty page tells the adapter there is nothing more to
                                    // load, and a non-empty page ends the current load-more.
                                    if (result.size() == 0) {
                                        adapter.loadMoreEnd();
                                    }else {
                                        adapter.loadMoreComplete();
                                    }
                                    mList.addAll(result);
                                    adapter.notifyDataSetChanged();
                                    // The cursor advances only on a non-empty page. For example, a
                                    // page of 20 rows sets time to the 20th row's rdt, and an
                                    // empty page leaves time unchanged.
                                    if (result.size() > 0) {
                                        time = result.get(result.size() -1).getRdt();
                                    }
                                } else if (bean.getErrorcode().equals("10007")) {
                                    adapter.loadMoreEnd();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure the cursor is left as it was, so the next load-more
                                // or refresh asks for the same page again.
                                mLoadingView.setVisibility(View.GONE);
                                adapter.loadMoreFail();
                                refreshLayout.setRefreshing(false);
                            }
                        }
                );
    }

    @SuppressLint("ClickableViewAccessibility")
    private void showDataList() {
        mList = new ArrayList<>();
        adapter = new MessageCommentAdapter(rvMessageCommentList, mList);
        // Load-more calls getCommentData with the current cursor, so it fetches the page after the
        // last rows shown.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getCommentData();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMessageCommentList.setLayoutManager(manager);
        rvMessageCommentList.setAdapter(adapter);
        rvMessageCommentList.addOnItemTouchListener(touchListener);
        // A pull-to-refresh calls this activity's onRefresh.
        refreshLayout.setOnRefreshListener(this);
    }

    private void topToolbar(String s) {

        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(s);
    }

    private void quit() {
        // Back press and the toolbar button both finish through here with result code 666.
        setResult(666);
        finish();
    }

    @Override
    public void onBackPressed() {
        quit();
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked() {
        quit();
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor makes the next response replace the list instead of appending to it.
        time = "";
        getCommentData();
    }
}
