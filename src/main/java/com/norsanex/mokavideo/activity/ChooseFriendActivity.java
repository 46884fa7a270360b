/*
 * Shows a paged list of users from getAtFriendsList, lets the user pick one or several of them,
 * and hands the picks back through RecordUtil. beforeInitView reads the mode and the limit from
 * the Intent and takes the selection list from RecordUtil. initView then wires the list, the
 * search box and pull-to-refresh, and loads the first page. getFriendData and searchFollowUser
 * share begin, refreshFlag and isSearch, so refresh, load-more and a new search only set those
 * fields and call one of the two. Tapping next stores selectList back into RecordUtil and finishes
 * with result code 777.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.ChooseFriendAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.FollowBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.Utils;
import com.norsanex.mutils.XInject;
import com.ysl.omnipotentadapter.helper.OnViewClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@XInject(contentViewId = R.layout.activity_choose_friend)
public class ChooseFriendActivity extends BaseActivity {

    /**
     * Intent extra key for the selection limit; when it is absent the limit is Integer.MAX_VALUE,
     * so the picks are effectively unbounded.
     */
    public static final String ParamMaxNumber = "max_count";
    @BindView(R.id.iv_friend_back)
    ImageView ivFriendBack;
    @BindView(R.id.tv_edit_next)
    ImageView tvEditNext;
    @BindView(R.id.et_choose_friend)
    EditText etChooseFriend;
    @BindView(R.id.rv_choose_friend)
    XRecyclerView rvChooseFriend;
    @BindView(R.id.pb)
    FrameLayout mPb;
    private int maxSelectedCount;
    private boolean isMoreSelect;
    private ChooseFriendAdapter adapter;
    /**
     * 1-based start index of the page being requested. Each page is 20 rows, so successive
     * load-mores ask for 1, 21, 41 and so on.
     */
    private int begin = 1;
    /**
     * 0 when the request replaces the list (first load, refresh, new search), 1 when it appends a
     * page. The reply handlers use it to choose between refreshComplete and loadMoreComplete, and
     * between refresh and addAll.
     */
    private int refreshFlag;
    /**
     * Users picked so far, matched to rows by getUidx rather than by object identity, so picks
     * still match the new row objects after a reload.
     */
    private List<FollowBean> selectList;
    /**
     * True while search results are shown, so pull-to-refresh and load-more repeat the search
     * instead of reloading the full list.
     */
    private boolean isSearch = false;
    private boolean isKeywordSearch;

    @Override
    protected void beforeInitView() {
        // False means single-select mode, where a tap clears every other pick.
        isMoreSelect = getIntent().getBooleanExtra("isMoreSelect", false);
        selectList = RecordUtil.instance().getSelectFriendList();
        maxSelectedCount = getIntent().getIntExtra(ParamMaxNumber, Integer.MAX_VALUE);
    }

    @Override
    protected void initView() {
        initUI();
        getFriendData();
    }

    private void initUI() {
        // The progress overlay stays up until the first reply or error hides it.
        mPb.setVisibility(View.VISIBLE);
        LinearLayoutManager lim = new LinearLayoutManager(this);
        lim.setOrientation(LinearLayoutManager.VERTICAL);
        rvChooseFriend.setLayoutManager(lim);
        adapter = new ChooseFriendAdapter(this, R.layout.item_choose_friend);
        rvChooseFriend.setAdapter(adapter);
        adapter.setOnItemClickListener(R.id.rl, new OnViewClickListener<FollowBean>() {
            @Override
            public void onItemClick(View v, int position, FollowBean data) {
                // In single-select mode every other row is cleared visually, and every other
                // entry is removed from selectList.
                if (!isMoreSelect) {
                    for (int i = 0; i < adapter.getList().size(); i++) {
                        if (i != position) {
                            adapter.getList().get(i).setSelect(false);
                        }
                    }
                    // Walks backwards so that a removal does not shift the indices still to be
                    // visited. Example: selectList holds uidx 5 and 9 and the tapped row is 9, so
                    // 5 is dropped and 9 stays, letting the toggle below unpick it if it was
                    // already picked.
                    for (int i = selectList.size() - 1; i >= 0; i--) {
                        if (selectList.get(i).getUidx() != data.getUidx()) {
                            selectList.remove(i);
                        }
                    }

                }
                // A picked row is unpicked and its first matching entry is removed. An unpicked
                // row is added only while fewer than maxSelectedCount are chosen: with a limit of
                // 3 and 3 picks, a fourth tap shows the at-max toast and changes nothing.
                if (data.isSelect()) {
                    data.setSelect(false);
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).getUidx() == data.getUidx()) {
                            selectList.remove(i);
                            break;
                        }
                    }
                } else {
                    if (selectList.size() < maxSelectedCount) {
                        selectList.add(data);
                        data.setSelect(true);
                    } else {
                        ToastUtils.showToast(ChooseFriendActivity.this, getString(R.string.toast_at_max_count));
                    }
                }
                // Redraws the whole list, because the single-select pass may have changed rows
                // other than the tapped one.
                adapter.notifyDataSetChanged();
            }
        });
        rvChooseFriend.setArrowImageView(R.drawable.anim_progresbar);
        rvChooseFriend.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts from the first page and replaces the rows.
                refreshFlag = 0;
                begin = 1;
                if (isSearch)
                    searchFollowUser();
                else
                    getFriendData();
            }

            @Override
            public void onLoadMore() {
                refreshFlag = 1;
                // Advances by the page size of 20 before the request; the error handlers step it
                // back, so a failed page is asked for again next time.
                begin += 20;
                if (isSearch)
                    searchFollowUser();
                else
                    getFriendData();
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
        etChooseFriend.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down half of Enter starts a search, so one press does not search
                // twice. Returning false lets the EditText still handle the key.
                if(i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(ChooseFriendActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // A new search always starts from the first page and replaces the list.
                    isSearch = true;
                    refreshFlag = 0;
                    begin = 1;
                    searchFollowUser();
                }
                return false;
            }
        });
        etChooseFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field returns to the full list, reloaded from the first page.
                if (editable.length() < 1) {
                    refreshFlag = 0;
                    begin = 1;
                    getFriendData();
                    // From here on, refresh and load-more page through the full list again.
                    isSearch = false;
                }
            }
        });
    }

    private void getFriendData() {
        // The user id is read from shared preferences on each call, and the request asks for 20
        // rows starting at begin.
        int userId = SPUtil.getInstance(this).getInt("user_id");
        // The request runs on a new thread, and both handlers run on the main thread, where the
        // views may be touched.
        RetrofitFactory.getInstance().getAtFriendsList(userId, begin, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<FollowBean>>() {
                    @Override
                    public void accept(BaseBean<FollowBean> followBeanBaseBean) throws
                            Exception {
                        mPb.setVisibility(View.GONE);
                        // Every reply ends whichever spinner the request started, whether or not
                        // it carried rows.
                        if (refreshFlag == 0) {
                            rvChooseFriend.refreshComplete();
                        } else {
                            rvChooseFriend.loadMoreComplete();
                        }
                        // Only this reply code loads rows. Any code other than this one or 10007
                        // just stops the spinner and leaves the list as it was.
                        if (followBeanBaseBean.getErrorcode().equals("00000:ok")) {
                            List<FollowBean> temp = followBeanBaseBean.getResult();
                            if (refreshFlag == 0) {
                                adapter.refresh(temp);
                            } else {
                                adapter.addAll(temp);
                            }
                            // True in full-list mode; searchFollowUser passes false.
                            adapter.setEditType(true);
                            // Marks the rows whose uidx is in selectList, so earlier picks show as
                            // selected on the newly loaded rows.
                            initSelect();
                            // An empty first page hides the list; an empty later page keeps the
                            // rows already shown.
                            if (temp.size() == 0 && begin == 1) {
                                rvChooseFriend.setVisibility(View.GONE);
                            } else {
                                rvChooseFriend.setVisibility(View.VISIBLE);
                            }
                        } else if (followBeanBaseBean.getErrorcode().equals("10007")) {
                            // This reply ends paging for the list, and on the first page there is
                            // nothing to show, so the list is hidden.
                            rvChooseFriend.setNoMore(true);
                            if (begin == 1) {
                                rvChooseFriend.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws
                            Exception {
                        mPb.setVisibility(View.GONE);
                        if (refreshFlag == 0) {
                            rvChooseFriend.refreshComplete();
                        } else {
                            rvChooseFriend.loadMoreComplete();
                            // Undoes the advance made in onLoadMore. Example: begin went from 21
                            // to 41, the request failed, so begin returns to 21.
                            begin -= 20;
                        }
                    }
                });
    }

    /**
     * For each pick, every row with the same uidx is set selected. Rows not in selectList are left
     * untouched, so this pass only adds marks; its cost is picks times rows.
     */
    private void initSelect() {
        for (int i = 0; i < selectList.size(); i++) {
            for (int j = 0; j < adapter.getList().size(); j++) {
                if (selectList.get(i).getUidx() == adapter.getList().get(j).getUidx()) {
                    adapter.getList().get(j).setSelect(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Same marking pass as initSelect, run after search replies.
     */
    private void initSelectSearch() {
        for (int i = 0; i < selectList.size(); i++) {
            for (int j = 0; j < adapter.getList().size(); j++) {
                if (selectList.get(i).getUidx() == adapter.getList().get(j).getUidx()) {
                    adapter.getList().get(j).setSelect(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void searchFollowUser() {
        mPb.setVisibility(View.VISIBLE);
        int userId = SPUtil.getInstance(this).getInt("user_id");
        isKeywordSearch = true;
        // The typed text goes through Utils.replaceBlank; if the result is empty, a toast is shown
        // and no request is sent.
        String key = Utils.replaceBlank(etChooseFriend.getText().toString());
        if (TextUtils.isEmpty(key)) {
            ToastUtils.showToast(this, getString(R.string.friend_name_null));
            mPb.setVisibility(View.GONE);
        } else {
            // Pages the same way as getFriendData, with the search key added.
            RetrofitFactory.getInstance().searchFollowUser(userId, key, begin, 20)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseBean<FollowBean>>() {
                        @Override
                        public void accept(BaseBean<FollowBean> followBeanBaseBean) throws
                                Exception {
                            mPb.setVisibility(View.GONE);
                            if (refreshFlag == 0) {
                                rvChooseFriend.refreshComplete();
                            } else {
                                rvChooseFriend.loadMoreComplete();
                            }
                            if (followBeanBaseBean.getErrorcode().equals("00000:ok")) {
                                List<FollowBean> temp = followBeanBaseBean.getResult();
                                if (refreshFlag == 0) {
                                    adapter.refresh(temp);
                                } else {
                                    adapter.addAll(temp);
                                }
                                // False marks search mode; getFriendData passes true.
                                adapter.setEditType(false);
                                initSelectSearch();
                                if (temp.size() == 0 && begin == 1) {
                                    rvChooseFriend.setVisibility(View.GONE);
                                } else {
                                    rvChooseFriend.setVisibility(View.VISIBLE);
                                }
                                mPb.setVisibility(View.GONE);
                            } else if (followBeanBaseBean.getErrorcode().equals("10007")) {
                                // isKeywordSearch is set to true at the start of every search. A
                                // 10007 reply on the first page clears the rows and shows the
                                // no-result toast; on a later page the rows shown stay.
                                if (isKeywordSearch && begin == 1) {
                                    adapter.clear();
                                    ToastUtils.showToast(ChooseFriendActivity.this, getString(R.string.search_result_null));
                                }
                                if (begin == 1) {
                                    rvChooseFriend.setVisibility(View.GONE);
                                }
                                rvChooseFriend.setNoMore(true);
                                mPb.setVisibility(View.GONE);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws
                                Exception {
                            mPb.setVisibility(View.GONE);
                            if (refreshFlag == 0) {
                                rvChooseFriend.refreshComplete();
                            } else {
                                rvChooseFriend.loadMoreComplete();
                                // Same rollback as in getFriendData, so a failed search page is
                                // requested again on the next load-more.
                                begin -= 20;
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.iv_friend_back, R.id.tv_edit_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_friend_back:
                finish();
                break;
            case R.id.tv_edit_next: {
                Intent mIntent = new Intent();
                LogUtils.e("ChooseFriend", "ChooseFriend count:" + selectList.size());
                // The picks are written back to RecordUtil before finishing, and the caller reads
                // them there; the Intent itself carries no extras.
                RecordUtil.instance().setSelectFriendList(selectList);
                // Back finishes without calling setResult or setSelectFriendList; only this path
                // sets result code 777.
                setResult(777, mIntent);
                finish();
                break;
            }
        }
    }
}
