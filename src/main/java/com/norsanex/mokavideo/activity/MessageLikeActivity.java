/*
 * Shows a paged list of FollowBean rows for the signed-in user: the likes list when the "type"
 * extra is 1, or the @-mention list when it is 2. initView sets up the toolbar and sends an
 * optional read-status update. It also starts the first fetch. The list's pull-to-refresh and
 * load-more callbacks rerun the same fetch. The fields refreshFlag and begin are shared between
 * those callbacks and the reply handlers, which use refreshFlag to either replace or append the
 * adapter's rows. Tapping a row opens VideoActivity or shows a toast, depending on the row's
 * flags.
 */
package com.norsanex.mokavideo.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.MessageLikeAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.FollowBean;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.http.ProxyPostHttpRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The layout is supplied through XInject instead of a setContentView call; the bound views below
 * must exist in that layout.
 */
@XInject(contentViewId = R.layout.activity_message_like)
public class MessageLikeActivity extends BaseActivity {
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_message_like_list)
    XRecyclerView rvMessageLikeList;
    @BindView(R.id.pb)
    FrameLayout mPb;
    private MessageLikeAdapter adapter;
    /**
     * 0 means the pending request is a refresh and 1 means it is a load-more; reply handlers read
     * it, so it must be set before each fetch starts.
     */
    private int refreshFlag;
    /**
     * 1 selects the likes list and 2 the @-mention list; any other value shows no title and starts
     * no fetch.
     */
    private int type = 1;
    /**
     * Offset of the first row to request, starting at 1 and moving in steps of the page size 20:
     * 1, 21, 41 and so on.
     */
    private int begin = 1;

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {
        StatusbarUtils.enableTranslucentStatusbar(this);
        StatusbarUtils.setStatusBarTextThem(this, false);
        // Read before the branches below and before showDataList, which both depend on it.
        type = getIntent().getIntExtra("type", 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMessageLikeList.setLayoutManager(linearLayoutManager);
        if (type == 1) {
            topToolbar(getString(R.string.msg_tv_like_name_text));
            getFansData();
        } else if (type == 2) {
            topToolbar("@" + getString(R.string.msg_tv_massage_name_text));
            getMeData();
        }

        // Only stype 1 or 3 triggers a status update; 0 (the default when the extra is absent) and
        // any other value send nothing.
        int stype = getIntent().getIntExtra("stype", 0);
        if (stype == 1) {
            updateStatus(stype);
        } else if (stype == 3) {
            updateStatus(stype);
        }

        rvMessageLikeList.setArrowImageView(R.drawable.anim_progresbar);
        // Both callbacks reuse the type-specific fetch method; only refreshFlag and begin differ.
        rvMessageLikeList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshFlag = 0;
                // A refresh always restarts from the first page.
                begin = 1;
                if (type == 1) {
                    getFansData();
                } else if (type == 2) {
                    getMeData();
                }
            }

            @Override
            public void onLoadMore() {
                refreshFlag = 1;
                // Advanced before the request so the fetch reads the new offset; a failed
                // load-more steps it back.
                begin = begin + 20;
                if (type == 1) {
                    getFansData();
                } else if (type == 2) {
                    getMeData();
                }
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

        // The adapter is created after the first fetch was started, but the reply is delivered on
        // the main thread after initView returns, so adapter is set by then.
        showDataList();
        mPb.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the user id and stype to the message-status endpoint; the reply is received but
     * changes nothing on screen, and errors are ignored.
     */
    private void updateStatus(int stype) {
        int userIdInt = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance().updateMessageStatus(
                ProxyPostHttpRequest.getInstance().updateMessageStatus(userIdInt, stype))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean.getErrorcode().equals("00000:ok")) {
                            if (stype != 0) {
                                if (stype == 1) {

                                } else if (stype == 2) {

                                } else if (stype == 3) {

                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    //喜欢的
    private void getFansData() {
        int userIdInt = SPUtil.getInstance(this).getInt("user_id");
        // Requests 20 liked items starting at begin for the user id stored in SPUtil.
        RetrofitFactory.getInstance().getPraiseListByUidx(userIdInt, begin, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<FollowBean>>() {
                    @Override
                    public void accept(BaseBean<FollowBean> bean) throws Exception {
                        // The list's spinner is stopped on every reply, whatever its error code.
                        if (refreshFlag == 0) {
                            rvMessageLikeList.refreshComplete();
                        } else {
                            rvMessageLikeList.loadMoreComplete();
                        }
                        if (bean.getErrorcode().equals("00000:ok")) {
                            List<FollowBean> result = bean.getResult();
                            if (refreshFlag == 0) {
                                // A refresh replaces all rows; a load-more appends, so rows from
                                // earlier pages stay.
                                adapter.refresh(result);
                            } else {
                                adapter.addAll(result);
                            }
                            mPb.setVisibility(View.GONE);
                        } else if (bean.getErrorcode().equals("10007")) {
                            rvMessageLikeList.setNoMore(true);
                            mPb.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mPb.setVisibility(View.GONE);
                        if (refreshFlag == 0) {
                            rvMessageLikeList.refreshComplete();
                        } else {
                            rvMessageLikeList.loadMoreComplete();
                            // Undoes the +20 from onLoadMore so the next attempt asks for the same
                            // page; for example begin 41 goes back to 21.
                            begin = begin - 20;
                        }
                    }
                });
    }

    //@我的人
    private void getMeData() {
        int userIdInt = SPUtil.getInstance(this).getInt("user_id");
        // Same flow as getFansData, but fetches @-mention entries from getAtUserList.
        RetrofitFactory.getInstance().getAtUserList(userIdInt, begin, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<FollowBean>>() {
                    @Override
                    public void accept(BaseBean<FollowBean> bean) throws Exception {
                        if (refreshFlag == 0) {
                            rvMessageLikeList.refreshComplete();
                        } else {
                            rvMessageLikeList.loadMoreComplete();
                        }
                        if (bean.getErrorcode().equals("00000:ok")) {
                            List<FollowBean> result = bean.getResult();
                            if (refreshFlag == 0) {
                                adapter.refresh(result);
                            } else {
                                adapter.addAll(result);
                            }
                            mPb.setVisibility(View.GONE);
                        } else if (bean.getErrorcode().equals("10007")) {
                            rvMessageLikeList.setNoMore(true);
                            mPb.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mPb.setVisibility(View.GONE);
                        if (refreshFlag == 0) {
                            rvMessageLikeList.refreshComplete();
                        } else {
                            rvMessageLikeList.loadMoreComplete();
                            begin = begin - 20;
                        }
                    }
                });
    }

    private void showDataList() {
        // Builds the adapter and its click routing; rvMessageLikeList gets it only at the end.
        adapter = new MessageLikeAdapter(this, R.layout.item_message_like_list);
        adapter.setOnRvItemClickListener(new OnRvItemClickListener<FollowBean>() {
            @Override
            public void onItemClick(View view, int position, FollowBean bean) {
                // On the mention list, a row with stype 1 opens its video directly, skipping the
                // delete and privacy checks below.
                if (bean.getStype() == 1 && type == 2) {
                    Intent intent = new Intent(MessageLikeActivity.this, VideoActivity.class);
                    intent.putExtra("vid", bean.getVid());
                    if (bean.getCid() != 0) {
                        // The extra is only added when cid is non-zero, and carries cid plus one;
                        // for example cid 7 sends commentId 8.
                        intent.putExtra("commentId", bean.getCid() + 1);
                    }
                    startActivity(intent);
                } else {
                    // A video owned by the current user opens when isDelete is 0, whatever its
                    // privacy value.
                    if (bean.getIsDelete() == 0 && bean.getUidx() ==
                            SPUtil.getInstance(MessageLikeActivity.this).getInt("user_id")) {
                        Intent intent = new Intent(MessageLikeActivity.this, VideoActivity.class);
                        intent.putExtra("vid", bean.getVid());
                        startActivity(intent);
                    } else {
                        // For other users' videos, isDelete 1 shows a toast and privacy 0 shows
                        // another; any other combination opens the video.
                        if (bean.getIsDelete() == 1) {
                            ToastUtils.showToast(MessageLikeActivity.this, getString(R.string.my_delete));
                        } else {
                            if (bean.getPrivacy() == 0) {
                                ToastUtils.showToast(MessageLikeActivity.this,
                                        getString(R.string.my_privacy));
                            } else {
                                Intent intent = new Intent(MessageLikeActivity.this,
                                        VideoActivity.class);
                                intent.putExtra("vid", bean.getVid());
                                startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
        // Edit mode is on for the likes list and off for the mention list; other type values leave
        // the adapter's default.
        if (type == 1) {
            adapter.setEditType(true);
        } else if (type == 2) {
            adapter.setEditType(false);
        }
        rvMessageLikeList.setAdapter(adapter);
    }

    /**
     * Replaces the back icon with the cancel drawable and sets the title text.
     */
    private void topToolbar(String s) {
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(s);
    }

    /**
     * System back and the toolbar back icon both go through quit so the caller gets the same
     * result code.
     */
    @Override
    public void onBackPressed() {
        quit();
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked() {
        quit();
    }

    private void quit() {
        // The caller's onActivityResult receives 666 whichever way the screen is left.
        setResult(666);
        finish();
    }
}
