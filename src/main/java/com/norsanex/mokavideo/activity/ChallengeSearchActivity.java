/*
 * Lets the user pick a challenge, either from a default paged list or from a keyword search, and
 * returns the choice to the caller. Both fetches share the paging state in begin and refreshFlag,
 * plus the isKeywordSearch mode flag. The pull-to-refresh and load-more listener reads that flag
 * to repeat whichever query ran last. Results arrive on the main thread and either replace or
 * extend the adapter's list, depending on refreshFlag. Tapping an item finishes with result code
 * 666 and the chosen id and name. A create row opens ReleaseChallengeActivity, and a matching
 * return reruns the search.
 */
package com.norsanex.mokavideo.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.ChallengeAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.ChallengeDetailBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.Utils;
import com.norsanex.mutils.XInject;
import com.ysl.omnipotentadapter.helper.OnViewClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 搜索挑战
 */
@XInject(contentViewId = R.layout.activity_challenge_search)
public class ChallengeSearchActivity extends BaseActivity {
    private static final String TAG = "ChallengeSearchActivity";
    @BindView(R.id.iv_release_back)
    ImageView ivReleaseBack;
    @BindView(R.id.rl_create_challenge)
    RelativeLayout rlCreateChallenge;
    @BindView(R.id.et_challenge_create_title)
    EditText etChallengeCreateTitle;
    @BindView(R.id.rv_challenge)
    XRecyclerView rvChallenge;
    @BindView(R.id.tv_create_challenge_name)
    TextView tvCreateChallengeName;
    @BindView(R.id.tv_create_challenge)
    TextView tvCreateChallenge;
    //上下拉 标记
    private int refreshFlag;
    /**
     * Offset sent to the server, starting at 1 and moving in steps of the page size 20, so
     * successive pages start at 1, 21, 41 and so on.
     */
    private int begin = 1;
    private ChallengeAdapter challengeAdapter;

    //是否关键字搜索
    private boolean isKeywordSearch;

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {
        // initUI has to run before the first fetch, because the fetch callback writes into
        // challengeAdapter, which initUI creates.
        StatusbarUtils.setBlackTextBar(this);
        //初始化UI
        initUI();
        //获取默认挑战数据
        getDefaultChallengeData();
        //键盘点击事件监听
        etChallengeCreateTitle.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter key starts the search
                if ((keyCode == KeyEvent.KEYCODE_ENTER)) {
                    //关闭键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //搜索数据
                    refreshFlag = 0;
                    // An Enter press always starts a new search from the first page, so the paging
                    // state is reset before the call.
                    begin = 1;
                    getSearchChallengeData();
                }
                // Returning false lets the key event go on to the EditText's own handling.
                return false;
            }
        });
        etChallengeCreateTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field switches back to the default list from the first page. This
                // also clears isKeywordSearch, so later refreshes and page loads go to the default
                // list again.
                if (TextUtils.isEmpty(s)) {
                    refreshFlag = 0;
                    begin = 1;
                    getDefaultChallengeData();
                }
            }
        });
    }

    /**
     * Requests the search results at the current begin with page size 20. The mode flag is set
     * before the empty check, so an empty query still switches refresh and load-more to search
     * mode while sending no request.
     */
    private void getSearchChallengeData() {
        isKeywordSearch = true;
        // The same processed text is later shown in the create row, so the row always names the
        // query that was actually sent.
        final String challengeName = Utils.replaceBlank(etChallengeCreateTitle.getText().toString());
        if (TextUtils.isEmpty(challengeName)) {
            ToastUtils.showToast(this, getString(R.string.challenge_name_null));
            return;
        }
        rvChallenge.setVisibility(View.VISIBLE);
        RetrofitFactory.getInstance().searchChallenge(challengeName, begin, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<ChallengeDetailBean>>() {
                    @Override
                    public void accept(BaseBean<ChallengeDetailBean> bean) throws Exception {
                        // The running refresh or load-more indicator is stopped before the error
                        // code is looked at, so it stops on every response, good or bad.
                        if (refreshFlag == 0) {
                            rvChallenge.refreshComplete();
                        } else {
                            rvChallenge.loadMoreComplete();
                        }
                        // Only on a success code is getIsExists consulted. A value of 0 shows the
                        // create row labelled with the query, and any other value hides it.
                        if (bean.getErrorcode().equals("00000:ok")) {
                            //是否存在挑战
                            if (bean.getIsExists() == 0) {
                                //不存在 显示新建挑战
                                tvCreateChallengeName.setText(challengeName);
                                rlCreateChallenge.setVisibility(View.VISIBLE);
                            } else {
                                //存在 隐藏新建挑战
                                rlCreateChallenge.setVisibility(View.GONE);
                            }
                            rvChallenge.setVisibility(View.VISIBLE);
                            List<ChallengeDetailBean> result = bean.getResult();
                            for (ChallengeDetailBean challenge : result) {
                                //有完全命中的隐藏新建挑战
                                if (bean.getIsExists() == 1) {
                                    rlCreateChallenge.setVisibility(View.GONE);
                                }
                            }
                            // A refresh replaces the adapter contents and a load-more appends to
                            // them. For example, after loads at begin 1 and begin 21 the adapter
                            // holds up to 40 items.
                            if (refreshFlag == 0) {
                                challengeAdapter.refresh(result);
                            } else {
                                challengeAdapter.addAll(result);
                            }
                        } else if (bean.getErrorcode().equals("10007")) {
                            // With error code 10007 the list is left as it was, and the create row
                            // is shown for the query.
                            tvCreateChallengeName.setText(challengeName);
                            rlCreateChallenge.setVisibility(View.VISIBLE);

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (refreshFlag == 0) {
                            rvChallenge.refreshComplete();
                        } else {
                            rvChallenge.loadMoreComplete();
                            // A failed load-more steps the offset back by 20, so the next
                            // load-more asks for the same page again. For example, begin 21 fails,
                            // drops back to 1, and the next load-more requests 21 again. A failed
                            // refresh leaves begin at 1.
                            begin -= 20;
                        }
                    }
                });
    }

    /**
     * Fetches the unfiltered challenge list at the current begin with page size 20. It also leaves
     * search mode, so the loading listener will page this list from now on.
     */
    private void getDefaultChallengeData() {
        isKeywordSearch = false;
        RetrofitFactory.getInstance().getChallengeInfoList(begin, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<ChallengeDetailBean>>() {
                    @Override
                    public void accept(BaseBean<ChallengeDetailBean> bean) throws Exception {
                        if (refreshFlag == 0) {
                            rvChallenge.refreshComplete();
                        } else {
                            rvChallenge.loadMoreComplete();
                        }
                        if (bean.getErrorcode().equals("00000:ok")) {
                            List<ChallengeDetailBean> result = bean.getResult();
                            if (refreshFlag == 0) {
                                challengeAdapter.refresh(result);
                            } else {
                                challengeAdapter.addAll(result);
                            }
                        } else if (bean.getErrorcode().equals("10007")) {
                            // Here code 10007 only marks the list as having no more pages, and the
                            // adapter keeps what it already shows.
                            rvChallenge.setNoMore(true);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (refreshFlag == 0) {
                            rvChallenge.refreshComplete();
                        } else {
                            rvChallenge.loadMoreComplete();
                            // Same offset rollback as in the search failure path, for the same
                            // reason.
                            begin -= 20;
                        }
                    }
                });
    }

    private void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvChallenge.setLayoutManager(layoutManager);

        // The adapter is created once and reused by both queries, so search and default results
        // overwrite each other on refresh.
        challengeAdapter = new ChallengeAdapter(this, R.layout.item_challenge);
        rvChallenge.setAdapter(challengeAdapter);

        challengeAdapter.setOnItemClickListener(new OnViewClickListener<ChallengeDetailBean>() {
            @Override
            public void onItemClick(View view, int position, ChallengeDetailBean item) {
                Intent intent = new Intent();
                //如果是关键字搜索，选中id是数据库的id
                if(isKeywordSearch){
                    intent.putExtra("cid",item.getId());
                }else {
                    intent.putExtra("cid", item.getCid());
                }
                // Appending an empty string turns a null name into the text null, so the extra
                // itself is never null.
                intent.putExtra("challengeName", item.getChallengeName() + "");
                // Result code 666 is the same value that onActivityResult below checks for when
                // ReleaseChallengeActivity returns.
                setResult(666, intent);
                finish();
            }
        });

        //箭头改用progressbar
        rvChallenge.setArrowImageView(R.drawable.anim_progresbar);
        rvChallenge.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to the first page and repeats whichever query ran last,
                // as chosen by isKeywordSearch.
                refreshFlag = 0;
                begin = 1;
                if (isKeywordSearch) {
                    getSearchChallengeData();
                } else {
                    getDefaultChallengeData();
                }
            }

            @Override
            public void onLoadMore() {
                refreshFlag = 1;
                // begin moves forward before the request is sent. If the request fails, the error
                // callback takes the 20 off again.
                begin += 20;
                if (isKeywordSearch) {
                    getSearchChallengeData();
                } else {
                    getDefaultChallengeData();
                }
            }

            @Override
            public void onAutoScrolled() {

            }

            @Override
            public void onBannerScrolled(int direction, int adapterPosition) {

            }

            @Override
            public void onAutoPlayVideo() {

            }
        });
    }

    @OnClick({R.id.iv_release_back, R.id.tv_create_challenge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_release_back:
                finish();
                break;
            case R.id.tv_create_challenge:
                // This sends the field's current processed text, which can differ from the create
                // row label if the field was edited after the last search.
                String name = Utils.replaceBlank(etChallengeCreateTitle.getText().toString());
                Intent intent = new Intent(this, ReleaseChallengeActivity.class);
                intent.putExtra("name", name);
                // Request code 9158 links the result of ReleaseChallengeActivity back to
                // onActivityResult below.
                startActivityForResult(intent, 9158);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新数据
        if (requestCode == 9158 && resultCode == 666) {
            // A matching return reruns the search with the field's current text, reusing the begin
            // and refreshFlag values left by the last load.
            getSearchChallengeData();
        }
    }
}
