/*
 * Drives a search screen where typed text searches users page by page, while saved search history
 * and server hot tags show as wrapped chips until a search runs. initView wires the adapters and
 * listeners, then loads history from SearchRecordManager and tags from RetrofitFactory. Pressing
 * the key with code 66 in the box, or tapping a typed history chip, calls startSearch, which
 * resets paging and calls getSearchUser. The fields search, begin and refreshFlag are shared by
 * the pull-to-refresh callbacks and the response handler, which uses them to replace or append
 * rows and to decide on the empty view. Follow taps on result rows go through addFollow or
 * cancelFollow and update the row's follow state in place.
 */
package com.norsanex.mokavideo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.SearchHistoryAdapter;
import com.norsanex.mokavideo.adapter.SearchUserAdapter;
import com.norsanex.mokavideo.adapter.VideoTagTextAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.FollowBean;
import com.norsanex.mokavideo.bean.VideoTag;
import com.norsanex.mokavideo.bean.daobean.SearchRecord;
import com.norsanex.mokavideo.common.OnItemClickListener;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mokavideo.dao.daohelper.SearchRecordManager;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.InputMethodManagerUtils;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mokavideo.widget.SearchClearEditText;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.http.ProxyPostHttpRequest;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@XInject(contentViewId = R.layout.activity_search_user)
public class SearchUserActivity extends BaseActivity {

    private static final String TAG = "SearchUserActivity";
    @BindView(R.id.et_search_user_search)
    SearchClearEditText etSearchUserSearch;

    @BindView(R.id.rv_search_user_list)
    XRecyclerView rvSearchUserList;

    private Context mContext;

    private SearchUserAdapter adapter;

    /**
     * 0 while the current request is a fresh search or pull-to-refresh, 1 while it is a load-more
     * page. The response handlers read it to choose between refreshComplete and loadMoreComplete,
     * and between replacing and appending adapter rows.
     */
    private int refreshFlag;

    /**
     * 1-based start offset sent to searchUser with a page size of 20, so pages start at 1, 21, 41
     * and so on. Only a request at offset 1 counts as a first page, and only an empty first page
     * shows the no-data view.
     */
    private int begin = 1;

    /**
     * Passed to adapter.setFollowEnable when a follow or unfollow request finishes. Success and
     * error-code paths set it to true first, while a network error in addFollow passes whatever
     * value it already holds.
     */
    private boolean isFollowAuthor = false;
    @BindView(R.id.pb)
    FrameLayout mPb;
    @BindView(R.id.tv_search_user_no_data)
    TextView tvSearchUserNoData;

    /**
     * Last query given to getSearchUser(String). Refresh and load-more reuse it, so they send
     * nothing until a non-empty query has been stored.
     */
    private String search;

    @Override
    protected void beforeInitView() {
        mContext = this;
    }

    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.rv_search_history_list)
    RecyclerView historyRecyclerView;
    @BindView(R.id.ll_history_title)
    LinearLayout llHistoryTitle;

    /**
     * Backing list shared with mHistoryAdapter. It is never reassigned after initSearchRecord;
     * updates clear and refill it in place, so the adapter keeps the same list.
     */
    private List<SearchRecord> searchRecords;

    private SearchHistoryAdapter mHistoryAdapter;

    @BindView(R.id.rv_video_tag_list)
    RecyclerView tagRecyclerView;
    @BindView(R.id.tv_tag_title)
    TextView tvTagTitle;

    /**
     * Backing list of mVideoTagTextAdapter, refilled in place by getTagData.
     */
    private List<VideoTag> videoTags;

    private VideoTagTextAdapter mVideoTagTextAdapter;
    private Paint mPaint;

    @Override
    protected void initView() {
        StatusbarUtils.setBlackTextBar(this);

        // getTextWidth measures with this paint, so the span sizes of both chip grids assume
        // labels drawn at 14sp.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(SizeUtils.sp2px(this, 14));
        mPaint.setStyle(Paint.Style.FILL);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchUserList.setLayoutManager(layoutManager);
        rvSearchUserList.setArrowImageView(R.drawable.anim_progresbar);
        // Pull-to-refresh restarts at offset 1, and load-more advances by one page of 20. Both
        // reuse the stored query. The banner and auto-play callbacks of this listener do nothing
        // here.
        rvSearchUserList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshFlag = 0;
                begin = 1;
                if (!TextUtils.isEmpty(search)) {
                    getSearchUser();
                }
            }

            @Override
            public void onLoadMore() {
                refreshFlag = 1;
                begin = begin + 20;
                if (!TextUtils.isEmpty(search)) {
                    getSearchUser();
                }
            }

            @Override
            public void onBannerScrolled(int width, int offset) {

            }

            @Override
            public void onAutoScrolled() {

            }

            @Override
            public void onAutoPlayVideo() {

            }
        });

        // Order matters. showFollowData creates the result adapter that every search response
        // uses. initSearchRecord and initVideoTagView create the lists and adapters that
        // getSearchRecord and getTagData then fill. clearData attaches the edit-text listeners
        // last, once those lists exist.
        showFollowData();
        initSearchRecord();
        initVideoTagView();
        getSearchRecord();
        getTagData();
        clearData();
        // Sets the same update_my preference flag that a successful follow or unfollow sets.
        SPUtil.getInstance(this).setBoolean("update_my", true);
    }

    /**
     * Builds the history grid as a 100-column layout in which each chip spans a share of the row
     * proportional to its measured label width, so chips wrap like flowing text. Tapping a chip's
     * name runs it again and saves it back to history through SearchRecordManager.
     */
    private void initSearchRecord() {
        searchRecords = new ArrayList<>();
        mHistoryAdapter = new SearchHistoryAdapter(historyRecyclerView, searchRecords);
        final GridLayoutManager manager = new GridLayoutManager(this, 100);
        historyRecyclerView.setLayoutManager(manager);
        historyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        historyRecyclerView.setAdapter(mHistoryAdapter);

        historyRecyclerView.addOnItemTouchListener(new SimpleClickListener<SearchHistoryAdapter>() {

            @Override
            public void onItemChildClick(SearchHistoryAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.tv_name) {
                    MobclickAgent.onEvent(mContext, "find_005");
                    SearchRecord searchRecord = searchRecords.get(position);
                    int type = searchRecord.getType();
                    // Type 0 records are typed queries: the text goes back into the box and a user
                    // search runs. Other types are tag records saved from the tag grid, and they
                    // open that tag's video list with its image URL.
                    if (type == 0) {
                        etSearchUserSearch.setText(searchRecord.getName());
                        startSearch();
                    } else {
                        hideSoftInput();
                        VideoListByTagActivity.startActivity(mContext, searchRecord.getName(), searchRecord.getImgUrl());
                    }

                    // The record id is cleared before insertOrReplace. The list that call returns
                    // replaces the shown history, so the chips follow whatever order the manager
                    // now reports.
                    searchRecord.setRecordId(null);
                    searchRecords.clear();
                    searchRecords.addAll(SearchRecordManager.getInstance().insertOrReplace(searchRecord));
                    mHistoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemClick(SearchHistoryAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(SearchHistoryAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(SearchHistoryAdapter adapter, View view, int position) {

            }
        });

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {

                // Usable row width is the screen width minus 39dp (15 + 24), and each chip needs
                // its text width plus 52dp of padding. The share of 100 columns is rounded down,
                // raised by 1 and capped at a full row. Example: a 1080px screen at density 3
                // leaves 963px; a 120px label plus 156px padding is 276px, and 27600 / 963 = 28,
                // so the span is 29.
                int right = 15 + 24;
                int width = ScreenUtils.getScreenWidth(SearchUserActivity.this) - SizeUtils.dp2px(SearchUserActivity.this, right);
                int numPadding = 52;
                int spanSize = (getTextWidth(mPaint, searchRecords.get(position).getName()) + SizeUtils.dp2px(SearchUserActivity.this, numPadding)) * 100 / width + 1;
                return Math.min(100, spanSize);
            }
        });
    }

    /**
     * Builds the hot-tag grid with the same proportional span layout as the history grid. Tapping
     * a tag opens its video list and saves it to history as a type 1 record that carries the tag's
     * image URL.
     */
    private void initVideoTagView() {
        videoTags = new ArrayList<>();
        mVideoTagTextAdapter = new VideoTagTextAdapter(tagRecyclerView, videoTags);
        final GridLayoutManager manager = new GridLayoutManager(this, 100);
        tagRecyclerView.setLayoutManager(manager);
        tagRecyclerView.setItemAnimator(new DefaultItemAnimator());
        tagRecyclerView.setAdapter(mVideoTagTextAdapter);

        tagRecyclerView.addOnItemTouchListener(new SimpleClickListener<VideoTagTextAdapter>() {
            @Override
            public void onItemChildClick(VideoTagTextAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.tv_name) {
                    MobclickAgent.onEvent(mContext, "find_004");
                    hideSoftInput();
                    VideoTag videoTag = videoTags.get(position);
                    VideoListByTagActivity.startActivity(mContext, videoTag.getTagName(), videoTag.getImgUrl());

                    SearchRecord searchRecord = new SearchRecord();
                    searchRecord.setName(videoTag.getTagName());
                    searchRecord.setImgUrl(videoTag.getImgUrl());
                    searchRecord.setType(1);
                    searchRecords.clear();
                    searchRecords.addAll(SearchRecordManager.getInstance().insertOrReplace(searchRecord));
                    // showSearchRecord runs here because this may be the first history entry, and
                    // the hidden history title must then appear.
                    showSearchRecord();
                    mHistoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemClick(VideoTagTextAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(VideoTagTextAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(VideoTagTextAdapter adapter, View view, int position) {

            }
        });

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {

                int right = 15 + 24;
                int width = ScreenUtils.getScreenWidth(SearchUserActivity.this) - SizeUtils.dp2px(SearchUserActivity.this, right);
                int numPadding = 52;
                int spanSize = (getTextWidth(mPaint, videoTags.get(position).getTagName()) + SizeUtils.dp2px(SearchUserActivity.this, numPadding)) * 100 / width + 1;
                return Math.min(100, spanSize);
            }
        });
    }


    /**
     * Attaches the input listeners. Clearing the text brings the hint panel back, and the key
     * listener saves a non-empty query to history and then searches.
     */
    private void clearData() {
        etSearchUserSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box hides the result list and the no-data view and shows the history
                // and tag hint again. Rows already loaded stay in the adapter.
                if (s.length() < 1) {
                    rvSearchUserList.setVisibility(View.GONE);
                    tvSearchUserNoData.setVisibility(View.GONE);
                    if (llHint.getVisibility() != View.VISIBLE)
                        llHint.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearchUserSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key code 66 starts a search, and blank or whitespace-only input is ignored. The
                // method returns false in every case, so the key event is not consumed.
                if (keyCode == 66) {
                    String s = etSearchUserSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        return false;
                    }
                    // 点击搜索的时候隐藏软键盘
                    SearchRecord searchRecord = new SearchRecord();
                    searchRecord.setName(s);
                    // Type 0 marks a typed query, which the history click handler runs again as a
                    // user search.
                    searchRecord.setType(0);
                    searchRecords.clear();
                    searchRecords.addAll(SearchRecordManager.getInstance().insertOrReplace(searchRecord));
                    showSearchRecord();
                    mHistoryAdapter.notifyDataSetChanged();

                    startSearch();
                }
                return false;
            }
        });
    }

    /**
     * Called once from initView. It appends the stored history to the new list and shows or hides
     * the history title to match.
     */
    private void getSearchRecord() {
        searchRecords.addAll(SearchRecordManager.getInstance().getHistoryList());
        showSearchRecord();
        mHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * The history title is visible only while at least one record exists.
     */
    private void showSearchRecord() {
        if (searchRecords.size() != 0) {
            setVisibility(llHistoryTitle, View.VISIBLE);
        } else {
            setVisibility(llHistoryTitle, View.GONE);
        }
    }

    /**
     * Changes visibility only when it differs from the current value.
     */
    private void setVisibility(View btn, int visible) {
        if (btn.getVisibility() != visible) {
            btn.setVisibility(visible);
        }
    }

    /**
     * Loads hot tags once. Any error code other than the success string leaves the tag list as it
     * is. On success the list is replaced, and the tag title is hidden when the server returns no
     * tags. Network errors are ignored.
     */
    private void getTagData() {
        // The request is subscribed on a new thread. The last observeOn moves delivery to the
        // Android main thread, where the consumers update views. The other requests in this class
        // use the same scheduler chain.
        RetrofitFactory.getInstance()
                .getHotTagList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<VideoTag>>() {
                    @Override
                    public void accept(BaseBean<VideoTag> bean) throws Exception {
                        String errorcode = bean.getErrorcode();
                        if (!"00000:ok".equals(errorcode))
                            return;
                        List<VideoTag> result = bean.getResult();
                        videoTags.clear();
                        videoTags.addAll(result);
                        mVideoTagTextAdapter.notifyDataSetChanged();
                        if (videoTags.size() == 0)
                            tvTagTitle.setVisibility(View.GONE);
                        else
                            tvTagTitle.setVisibility(View.VISIBLE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * @description 搜索
     */
    public void startSearch() {
        // Starts a fresh first-page search from the trimmed box text. Resetting refreshFlag and
        // begin makes the response replace the rows and end refresh state rather than load-more
        // state.
        hideSoftInput();
        refreshFlag = 0;
        begin = 1;
        String inputSearch = etSearchUserSearch.getText().toString().trim();
        getSearchUser(inputSearch);
    }


    @SuppressWarnings("WrongConstant")
    public void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InputMethodManagerUtils.fixInputMethodManagerLeak(this);
    }


    /**
     * 屏蔽软键盘回车键
     */
    private void noEditor() {
        // Editor actions whose event carries the enter key code are consumed by returning true, so
        // the editor takes no action on them. Other actions return false.
        etSearchUserSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs the last stored query again at the current begin offset, for pull-to-refresh and
     * load-more.
     */
    private void getSearchUser() {
        getSearchUser(this.search);
    }

    /**
     * The query is stored first, so later refresh and load-more calls reuse it even when this call
     * stops early. An empty query hides the progress overlay and shows a toast without sending a
     * request. Otherwise the hint panel is hidden, and 20 results starting at begin are requested
     * for the user id kept in preferences.
     */
    private void getSearchUser(String search) {
        this.search = search;
        mPb.setVisibility(View.VISIBLE);
        int userId = SPUtil.getInstance(this).getInt("user_id");
        if (TextUtils.isEmpty(search)) {
            mPb.setVisibility(View.GONE);
            ToastUtils.showToast(this, getString(R.string.friend_name_null));
            return;
        }
        if (llHint.getVisibility() != View.GONE)
            llHint.setVisibility(View.GONE);
        RetrofitFactory.getInstance().searchUser(userId, search, begin, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<FollowBean>>() {
                    @Override
                    public void accept(BaseBean<FollowBean> bean) throws Exception {
                        // Whatever the result, the progress overlay goes away and the list's
                        // pending refresh or load-more state is ended to match refreshFlag.
                        mPb.setVisibility(View.INVISIBLE);
                        if (llHint.getVisibility() != View.GONE)
                            llHint.setVisibility(View.GONE);
                        if (refreshFlag == 0)
                            rvSearchUserList.refreshComplete();
                        else
                            rvSearchUserList.loadMoreComplete();
                        if (bean.getErrorcode().equals("00000:ok")) {
                            // 成功
                            List<FollowBean> result = bean.getResult();
                            // A refresh replaces the rows and a load-more appends them. The
                            // no-data view appears only for an empty first page; an empty later
                            // page keeps the list visible.
                            if (refreshFlag == 0)
                                adapter.refresh(result);
                            else
                                adapter.addAll(result);
                            if (result.size() == 0 && begin == 1) {
                                rvSearchUserList.setVisibility(View.GONE);
                                tvSearchUserNoData.setVisibility(View.VISIBLE);
                            } else {
                                rvSearchUserList.setVisibility(View.VISIBLE);
                                tvSearchUserNoData.setVisibility(View.GONE);
                            }
                        } else if (bean.getErrorcode().equals("10007")) {
                            rvSearchUserList.setNoMore(true);
                            if (begin == 1) {
                                rvSearchUserList.setVisibility(View.GONE);
                                tvSearchUserNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network error the progress bar and the running refresh or load-more
                        // state are cleared. A failed load-more moves begin back to the page it
                        // came from.
                        mPb.setVisibility(View.INVISIBLE);
                        if (refreshFlag == 0) {
                            rvSearchUserList.refreshComplete();
                        } else {
                            rvSearchUserList.loadMoreComplete();
                            begin = begin - 20;
                        }
                    }
                });
    }

    /**
     * Sends a follow request, built by ProxyPostHttpRequest, from the current user to the row's
     * user. On success the row is marked followed in place, the list is redrawn, a toast is shown
     * and update_my is set. On an error code a failure toast is shown. Both paths re-enable the
     * follow control.
     */
    private void addFollow(final FollowBean data) {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance().addFollow(ProxyPostHttpRequest.getInstance().addFollow(userId, data.getUserid()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        String errorcode = baseBean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            data.setIsFollow(1);
                            adapter.notifyDataSetChanged();
                            isFollowAuthor = true;
                            adapter.setFollowEnable(isFollowAuthor);

                            ToastUtils.showToast(SearchUserActivity.this, getString(R.string.follow_detail_dialog_tv_follow_succeed_text));
                            SPUtil.getInstance(SearchUserActivity.this).setBoolean("update_my", true);
                        } else {
                            ToastUtils.showToast(SearchUserActivity.this, getString(R.string.follow_detail_dialog_tv_follow_failure_text));
                            isFollowAuthor = true;
                            adapter.setFollowEnable(isFollowAuthor);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (adapter != null) {
                            adapter.setFollowEnable(isFollowAuthor);
                        }
                    }
                });
    }

    /**
     * Unfollows in the same way as addFollow. Success sets the row's follow flag to 0, redraws the
     * list, shows a toast and sets update_my; an error code shows a failure toast. Every path,
     * network error included, sets isFollowAuthor to true before re-enabling the follow control.
     */
    private void cancelFollow(final FollowBean data) {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance().cancelFollow(ProxyPostHttpRequest.getInstance().cancelFollow(userId, data.getUserid()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean s) throws Exception {
                        String errorcode = s.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            isFollowAuthor = true;
                            data.setIsFollow(0);
                            adapter.notifyDataSetChanged();
                            adapter.setFollowEnable(isFollowAuthor);

                            ToastUtils.showToast(SearchUserActivity.this, getString(R.string.follow_detail_dialog_tv_cancel_follow_succeed_text));
                            SPUtil.getInstance(SearchUserActivity.this).setBoolean("update_my", true);
                        } else {
                            ToastUtils.showToast(SearchUserActivity.this, getString(R.string.follow_detail_dialog_tv_cancel_follow_failure_text));
                            isFollowAuthor = true;
                            adapter.setFollowEnable(isFollowAuthor);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isFollowAuthor = true;
                        if (adapter != null) {
                            adapter.setFollowEnable(isFollowAuthor);
                        }
                    }
                });
    }


    /**
     * Creates the result adapter and attaches it to the list. Tapping a row opens
     * FollowDetailActivity with the row's user id as buidx. Tapping the follow control follows or
     * unfollows depending on the row's current isFollow value.
     */
    private void showFollowData() {
        adapter = new SearchUserAdapter(this, R.layout.item_search_user_list);
        adapter.setOnRvItemClickListener(new OnRvItemClickListener<FollowBean>() {
            @Override
            public void onItemClick(View itemView, int position, FollowBean data) {
                Intent intent = new Intent(mContext, FollowDetailActivity.class);
                intent.putExtra("buidx", data.getUserid());
                mContext.startActivity(intent);
            }
        });

        adapter.setOnFollowItemClickListener(new OnItemClickListener<FollowBean>() {
            @Override
            public void onItemClick(View view, int position, FollowBean data) {
                int userId = SPUtil.getInstance(SearchUserActivity.this).getInt("user_id");
                // A row for the signed-in user cannot be followed: a toast is shown and the
                // control is re-enabled without a request.
                if (userId == data.getUserid()) {
                    ToastUtils.showToast(SearchUserActivity.this, getString(R.string.find_tv_follow_top_follow_text));
                    adapter.setFollowEnable(true);
                } else {
                    // isFollow 0 means not followed, so the tap follows; any other value
                    // unfollows.
                    if (data.getIsFollow() == 0) {
                        addFollow(data);
                    } else {
                        cancelFollow(data);
                    }
                }
            }
        });
        rvSearchUserList.setAdapter(adapter);
    }

    /**
     * 功能：测量字符串str在画笔下的显示宽度(像素).
     */
    private int getTextWidth(Paint paint, String str) {
        // Adds the rounded-up width of each character, so the total can exceed the string's real
        // width by up to one pixel per character. Null or empty input gives 0. Example: widths 7.2
        // and 7.8 give 8 + 8 = 16.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    /**
     * Cancel hides the keyboard and closes the screen. Delete clears the shown history, hides its
     * title and clears the stored records through SearchRecordManager.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_delete_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                SingletonUtils.getInstance().hideKeyboary(this);
                finish();
                break;
            case R.id.iv_delete_history:
                MobclickAgent.onEvent(mContext, "find_006");
                searchRecords.clear();
                mHistoryAdapter.notifyDataSetChanged();
                setVisibility(llHistoryTitle, View.GONE);
                SearchRecordManager.getInstance().clearRecord();
                break;
        }
    }
}
