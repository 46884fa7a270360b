/*
 * Shows a rating screen for one user, identified by the starUserId extra, and sends the rating to
 * the server. On start it reads the extras and loads the user's avatar and name. It then fetches
 * per-star descriptions and tags, plus the current follow state, into mDatas. Picking a star count
 * looks up the matching entry and rebuilds the selectable quick-comment list shown in a 100-span
 * grid. It then enables or locks the submit button from the rating and the remark text. Submit
 * sends the chosen tag ids, star count and remark, while back sends fixed default values, and
 * hasSubmit keeps the two paths from overlapping.
 */
package com.norsanex.mokavideo.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SizeUtils;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.EvaAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.EvaCommentBackBean;
import com.norsanex.mokavideo.bean.EvaStarBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.GlideCircleTransform;
import com.norsanex.mokavideo.utils.GsonUtil;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.TextViewUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mokavideo.widget.RatingBarView;
import com.norsanex.mutils.ProxyUmEvent;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.http.ProxyPostHttpRequest;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen layout is declared through the XInject annotation rather than by a setContentView call in
 * this class.
 */
@XInject(contentViewId = R.layout.activity_evaluate)
public class EvaluateActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_my_headimg)
    ImageView ivMyHeadimg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_follow_detail_follow)
    ImageView ivFollowDetailFollow;
    @BindView(R.id.rbv)
    RatingBarView rbv;
    @BindView(R.id.tv_satisfy)
    TextView tvSatisfy;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_comment)
    EditText tvComment;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Profile of the rated user from the NIM user info provider; filled in initIntent and read by
     * initView for the avatar and the name.
     */
    private UserInfo userInfo;
    private EvaAdapter evaAdapter;
    /**
     * Ratings below this value count as bad, and onRating then requires a remark before submit is
     * enabled. The text watcher compares against the literal 3, so both must change together.
     */
    private final int GOOD_STAR = 3;

    /**
     * Channel id from the intent, sent as the string channelid; because submitEva concatenates it
     * with an empty string, an absent extra is sent as the text "null".
     */
    private String chatId;
    /**
     * Per-star settings from getUserToTags, each with a star value, a description and a tags
     * string; empty until a response with code "00000:ok" arrives.
     */
    private List<EvaStarBean.ResultBean> mDatas = new ArrayList<>();


    //当前星级对应的快捷评价集合
    private List<EvaCommentBackBean> mCurrentQuickCommentList = new ArrayList<>();


    /**
     * Set the first time the remark box is touched, so showCommentAnim grows the box only once.
     */
    private boolean hasBeBigText;
    /**
     * Paint sized to 14sp, used only to measure quick-comment text widths for the grid span
     * calculation.
     */
    private Paint mPaint;

    @Override
    protected void beforeInitView() {
        // Runs first so that starUserId and userInfo are set before initView reads them.
        initIntent();
        StatusbarUtils.hideStatusbar(this);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//去除锯齿
        mPaint.setTextSize(SizeUtils.sp2px(this, 14));//设置笔触的文字大小
        mPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * Rated user's id from the intent; parsed as an int for the submit and follow requests.
     */
    private String starUserId;

    /**
     * Reads the rated user id and the chat id from the intent; an empty user id closes the screen,
     * otherwise the user info is fetched from the NIM provider by that id.
     */
    private void initIntent() {
        Intent intent = getIntent();
        starUserId = intent.getStringExtra("starUserId");
        chatId = intent.getStringExtra("chatId");

        Log.e("EvaluateActivity", "" + chatId);

        if (TextUtils.isEmpty(starUserId)) {
            finish();
        } else {
            userInfo = NimUIKit.getUserInfoProvider().getUserInfo(starUserId);
            Log.e("EvaluateActivity", "getAvatar" + userInfo.getAvatar());
        }

    }

    @Override
    protected void initView() {
        GlideApp.with(this).load(userInfo.getAvatar()).transform(new GlideCircleTransform(this)).into(ivMyHeadimg);
        tvComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Above 400 characters the button is locked and a toast is shown on each further
                // change; the early return skips the checks below until the text is back to 400 or
                // fewer.
                if (s.toString().length() > 400) {
                    ToastUtils.showToast(EvaluateActivity.this, getString(R.string.controll_in_400));
                    setCanSubmit(false);
                    return;
                }

                // Any non-blank remark unlocks submit, whatever the rating.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    setCanSubmit(true);
                    tvSubmit.setText(R.string.eva_submit);
                }


                //没有输入备注信息且为差评时，显示为 轻轻告诉我们为什么你给个差评吧
                if (TextUtils.isEmpty(s.toString().trim()) && rbv.getCurrentChooseCount() < 3) {
                    // A blank remark with a rating under 3 keeps submit locked; a blank remark
                    // with 3 or more stars leaves the button as onRating last set it.
                    setCanSubmit(false);
                    tvSubmit.setText(R.string.please_say_why_bad_comment);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        tvName.setText(userInfo.getName());
        // With 100 spans per row, each tag takes a share of the row in hundredths, computed by the
        // SpanSizeLookup below.
        final GridLayoutManager manager = new GridLayoutManager(this, 100);
        evaAdapter = new EvaAdapter(rvComment, mCurrentQuickCommentList, this);
        evaAdapter.setEnableLoadMore(false);
        rvComment.setLayoutManager(manager);
        rvComment.setAdapter(evaAdapter);
        rvComment.addOnItemTouchListener(new SimpleClickListener<EvaAdapter>() {
            @Override
            public void onItemClick(EvaAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemLongClick(EvaAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(EvaAdapter adapter, View view, int position) {

                // Only taps on the tag text toggle selection; the bounds check ignores positions
                // outside the current list after it has been rebuilt.
                if (view.getId() == R.id.tv_text) {

                    if (position < mCurrentQuickCommentList.size()) {


                        EvaCommentBackBean evaCommentBackBean = mCurrentQuickCommentList.get(position);

                        // Selection flips on each tap, and submitEva later sends the id of every
                        // tag left selected. The analytics event fires only when a tag becomes
                        // selected.
                        evaCommentBackBean.setClick(!evaCommentBackBean.isClick());

                        if (evaCommentBackBean.isClick()) {
                            ProxyUmEvent.onEvent(EvaluateActivity.this, "video_chat_050");
                        }

                        // Full refresh so the adapter redraws the changed selection state.
                        evaAdapter.notifyDataSetChanged();
                    }

                }


            }

            @Override
            public void onItemChildLongClick(EvaAdapter adapter, View view, int position) {

            }
        });

        //点击了添加备注
        tvComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Only the initial press counts, so one touch gives one event and one animation
                // call. Returning false lets the EditText handle the touch as usual.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    ProxyUmEvent.onEvent(EvaluateActivity.this, "video_chat_049");
                    //显示输入
                    showCommentAnim();
                }

                return false;
            }
        });
        tvSubmit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {


                // The event is sent only when the button is disabled at touch time. Returning
                // false leaves click handling to the view and the @OnClick method.
                if (!view.isEnabled()) {
                    Log.e("EvaluateActivity", "我点检了");
                    ProxyUmEvent.onEvent(EvaluateActivity.this, "video_chat_048");
                }
                return false;
            }
        });
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // The span is the tag's share of a 310dp row, in hundredths. At density 3 the row
                // is 930px and the 52dp padding is 156px. A 200px text then gives 356 * 100 / 930
                // = 38, plus 1 is 39 spans, so two such tags fit on a row. Very wide texts are
                // capped at 100, a full row.
                int widthMax = SizeUtils.dp2px(EvaluateActivity.this, 310);

                int textWidth = TextViewUtils.getTextWidth(mPaint, mCurrentQuickCommentList.get(i).getText()) + SizeUtils.dp2px(EvaluateActivity.this, 52);
                return Math.min(100, textWidth * 100 / widthMax + 1);
            }
        });
        rbv.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object index, int rating) {

                // Called when a star is picked; it makes the remark box and the tag grid visible
                // if they are not already.
                ProxyUmEvent.onEvent(EvaluateActivity.this, "video_chat_053");

                if (tvComment.getVisibility() != View.VISIBLE) {
                    tvComment.setVisibility(View.VISIBLE);
                }
                if (rvComment.getVisibility() != View.VISIBLE) {
                    rvComment.setVisibility(View.VISIBLE);
                }

                // Finds the entry whose star equals the rating. Without a match, for example
                // before initData returns, the description and the tag list stay as they were.
                for (int i = 0; i < mDatas.size(); i++) {
                    EvaStarBean.ResultBean resultBean = mDatas.get(i);

                    if (resultBean.getStar() == rating) {
                        String describe = resultBean.getDescribe();
                        tvSatisfy.setText(describe);
                        //清空当前的描述集合
                        mCurrentQuickCommentList.clear();
                        // Tags come as comma-separated text:id pairs; for example "A:3,B:7"
                        // becomes two unselected items with ids 3 and 7. Integer.parseInt throws
                        // if an id part is not a number.
                        String tags = resultBean.getTags();
                        String[] split = tags.split(",");
                        for (int j = 0; j < split.length; j++) {
                            String[] split1 = split[j].split(":");
                            String content = split1[0];
                            String id = split1[1];

                            EvaCommentBackBean evaCommentBackBean = new EvaCommentBackBean();
                            evaCommentBackBean.setClick(false);
                            evaCommentBackBean.setId(Integer.parseInt(id));
                            evaCommentBackBean.setText(content);
                            mCurrentQuickCommentList.add(evaCommentBackBean);

                        }
                        break;
                    }
                }
                evaAdapter.notifyDataSetChanged();

                // Below GOOD_STAR stars with an empty remark, submit is locked and its label asks
                // for a reason; otherwise it is enabled. For example, 2 stars with an empty box
                // locks it, and 4 stars unlocks it.
                if (rating < GOOD_STAR && TextUtils.isEmpty(tvComment.getText().toString())) {
                    //差评且没有输入备注信息
                    tvComment.setHint(R.string.we_will_get_your_comment);

                    //轻轻告诉我们为什么你给个差评吧
                    tvSubmit.setText(R.string.please_say_why_bad_comment);
                    setCanSubmit(false);
                } else {
                    tvComment.setHint(R.string.we_will_get_your_comment);
                    tvSubmit.setText(R.string.eva_submit);
                    tvSubmit.setBackgroundResource(R.drawable.bg_rec_red_r5);
                    setCanSubmit(true);
                }
            }
        });

        // Loading starts after the listeners are set, so the star settings arrive asynchronously;
        // a rating picked before then finds no entry.
        initData();
    }

    private void initData() {

        // Sends the user id stored under "user_id" with the rated user's id. The result is
        // delivered on the main thread because it updates views.
        int user_id = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance().getUserToTags(user_id, starUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<EvaStarBean>() {
                    @Override
                    public void accept(EvaStarBean evaStarBean) throws Exception {
                        if ("00000:ok".equals(evaStarBean.getErrorcode())) {


                            // An isfollow value of 1 means the user already follows;
                            // isFollowAuthor then decides whether addFocus follows or unfollows.
                            if (evaStarBean.getIsfollow() == 1) {
                                isFollowAuthor = true;
                                ivFollowDetailFollow.setImageResource(R.drawable.ic_self_focused);
                                ivFollowDetailFollow.setBackgroundResource(R.drawable.share_my_edit_bg);
                            } else {
                                isFollowAuthor = false;
                                ivFollowDetailFollow.setImageResource(R.drawable.ic_self_add_focus);
                                ivFollowDetailFollow.setBackgroundResource(R.drawable.share_my_edit_bg);
                            }

                            List<EvaStarBean.ResultBean> result = evaStarBean.getResult();
                            // mDatas is replaced, not merged, so a repeated load does not
                            // duplicate star entries.
                            mDatas.clear();
                            mDatas.addAll(result);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are ignored, leaving mDatas and the follow state unchanged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Binds the annotated view fields and the @OnClick handler to this activity.
        ButterKnife.bind(this);
    }

    /**
     * True while a submission is in flight; submitEva returns at once while it is set, and every
     * response or error callback clears it.
     */
    private boolean hasSubmit;

    @OnClick({R.id.iv_close, R.id.tv_submit, R.id.iv_follow_detail_follow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                ProxyUmEvent.onEvent(this, "video_chat_052");
                // Goes through onBackPressed so that closing also sends the default evaluation.
                onBackPressed();
                break;
            case R.id.tv_submit:

                // Reached only while the button is enabled, which setCanSubmit controls.
                submitEva(false);
                break;
            case R.id.iv_follow_detail_follow:
                addFocus();
                break;

        }
    }

    private void showCommentAnim() {
        if (!hasBeBigText) {
            hasBeBigText = true;
            int height = tvComment.getHeight();

            // Grows the box by 30dp over 300ms from its current height; for example 120px at
            // density 3 animates to 210px. Each frame writes the new height into the layout params
            // and reapplies them.
            ValueAnimator animator = ValueAnimator.ofInt(height, height + SizeUtils.dp2px(this, 30));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int animatedValue = (int) valueAnimator.getAnimatedValue();
                    Log.e("EvaluateActivity", "animatedValue:" + animatedValue);

                    ViewGroup.LayoutParams layoutParams = tvComment.getLayoutParams();
                    layoutParams.height = animatedValue;
                    tvComment.setLayoutParams(layoutParams);
                }
            });
            animator.setDuration(300l);
            animator.start();

        }
    }

    /**
     * False while a follow or unfollow request is pending, so repeated taps send nothing; the
     * success callbacks set it back to true.
     */
    private boolean isFollowEnable = true;
    private boolean isFollowAuthor;

    private void addFocus() {
        // A network state of 0 counts as offline and stops here with a toast.
        if (SingletonUtils.getInstance().getNetworkState(this) == 0) {
            ToastUtils.showToast(EvaluateActivity.this, getString(R.string.no_network));
        } else {
            // Users who are not logged in are sent to LoginActivity instead of following.
            if (!ToolUtils.isLogin(this)) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            } else {
                if (isFollowEnable) {
                    if (!isFollowAuthor) {
                        ProxyUmEvent.onEvent(this, "video_chat_051");
                        addFollow();
                    } else {
                        ProxyUmEvent.onEvent(this, "video_chat_054");
                        cancelFollow();
                    }
                    // Set after the request has started; only the success branches of addFollow
                    // and cancelFollow clear it.
                    isFollowEnable = false;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Sends the default evaluation before the screen closes; if a submit is already pending,
        // hasSubmit makes this call return at once.
        submitEva(true);
        super.onBackPressed();
    }

    private void submitEva(boolean isBackPressed) {

        // Guards against double submission, such as a tap on submit followed quickly by back.
        if (hasSubmit) {
            return;
        }
        hasSubmit = true;

        ProxyUmEvent.onEvent(this, "video_chat_047");

        String channelid = "" + chatId;
        int userid = SPUtil.getInstance(this).getUserId();
        // Throws NumberFormatException when starUserId is not a plain integer.
        int buserid = Integer.parseInt(starUserId);
        StringBuilder tLoginByPhoneagsid = new StringBuilder();
        // Builds the selected tag ids with a trailing comma: ids 3 and 7 selected give "3,7,", and
        // none gives an empty string.
        for (int i = 0; i < mCurrentQuickCommentList.size(); i++) {
            EvaCommentBackBean evaCommentBackBean = mCurrentQuickCommentList.get(i);
            if (evaCommentBackBean.isClick()) {
                tLoginByPhoneagsid.append(evaCommentBackBean.getId() + ",");
            }
        }
        String tagsid = tLoginByPhoneagsid.toString();
        // Star count currently chosen on the rating bar.
        int starid = rbv.getCurrentChooseCount();

        String remark = tvComment.getText().toString();


        Log.e("EvaluateActivity", "channelid" + channelid + "userid" + userid + "buserid" + buserid + "tLoginByPhoneagsid" + tagsid + "starid" + starid + "remark" + remark);

        // The back path sends fixed values: no tags, 5 stars and no remark. It has no observeOn,
        // so its callbacks run on a background thread and only log.
        if (isBackPressed) {
            RetrofitFactory.getInstance().addUserToTags(channelid, userid, buserid, "", 5, "")
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<BaseBean>() {
                        @Override
                        public void accept(BaseBean baseBean) throws Exception {
                            hasSubmit = false;
                            Log.e("EvaluateActivity", GsonUtil.parseObjectToJson(baseBean));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hasSubmit = false;
                            Log.e("EvaluateActivity", "" + throwable.getMessage());
                        }
                    });
        } else {
            // The normal path sends the user's choices and delivers the result on the main thread.
            // There a success closes the screen, and any other code or an error shows a retry
            // toast.
            RetrofitFactory.getInstance().addUserToTags(channelid, userid, buserid, tagsid, starid, remark)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<BaseBean>() {
                        @Override
                        public void accept(BaseBean baseBean) throws Exception {
                            // Cleared first so that the user can submit again after a failure.
                            hasSubmit = false;
                            if ("00000:ok".equals(baseBean.getErrorcode())) {
                                ToastUtils.showToast(EvaluateActivity.this, getString(R.string.comment_success));
                                EvaluateActivity.this.finish();
                            } else {
                                Log.e("EvaluateActivity", GsonUtil.parseObjectToJson(baseBean));
                                ToastUtils.showToast(EvaluateActivity.this, getString(R.string.please_eva_again));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hasSubmit = false;
                            Log.e("EvaluateActivity", "" + throwable.getMessage());
                            throwable.printStackTrace();
                            ToastUtils.showToast(EvaluateActivity.this, getString(R.string.please_eva_again));

                        }
                    });
        }
    }

    /**
     * Follows the rated user with the stored user id; the callback runs on the main thread.
     */
    private void addFollow() {
        MobclickAgent.onEvent(this, "me_003");
        int userId = SPUtil.getInstance(this).getInt("user_id");

        RetrofitFactory.getInstance().addFollow(ProxyPostHttpRequest.getInstance().addFollow(userId, Integer.parseInt(starUserId)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        String errorcode = baseBean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            isFollowEnable = true;
                            isFollowAuthor = true;
                            ivFollowDetailFollow.setImageResource(R.drawable.ic_self_focused);

                            ToastUtils.showToast(EvaluateActivity.this, getString(R.string.follow_detail_dialog_tv_follow_succeed_text));
                            // Result code 555 tells the caller that a follow happened on this
                            // screen.
                            setResult(555);
                        } else {

                            ToastUtils.showToast(EvaluateActivity.this, getString(R.string.follow_detail_dialog_tv_follow_failure_text));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    /**
     * Enables or disables submit and switches its text color and background to match; a disabled
     * button delivers no click to onClick.
     */
    public void setCanSubmit(boolean canSubmit) {
        if (canSubmit) {
            tvSubmit.setClickable(true);
            tvSubmit.setEnabled(true);
            tvSubmit.setTextColor(getResources().getColor(R.color.white));
            tvSubmit.setBackgroundResource(R.drawable.bg_rec_red_r5);
        } else {

            tvSubmit.setTextColor(getResources().getColor(R.color.eva_text_color_unchoose));
            tvSubmit.setClickable(false);
            tvSubmit.setEnabled(false);
            tvSubmit.setBackgroundResource(R.drawable.bg_rec_grey_r5);
        }
    }

    /**
     * Mirror of addFollow: it unfollows, and on success shows the add icon and clears
     * isFollowAuthor; no result code is set.
     */
    private void cancelFollow() {
        MobclickAgent.onEvent(this, "me_004");
        int userId = SPUtil.getInstance(this).getInt("user_id");

        RetrofitFactory.getInstance().cancelFollow(ProxyPostHttpRequest.getInstance().cancelFollow(userId, Integer.parseInt(starUserId)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        String errorcode = baseBean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            isFollowEnable = true;
                            isFollowAuthor = false;
                            ivFollowDetailFollow.setImageResource(R.drawable.ic_self_add_focus);
                            ToastUtils.showToast(EvaluateActivity.this, getString(R.string.follow_detail_dialog_tv_cancel_follow_succeed_text));
                        } else {

                            ToastUtils.showToast(EvaluateActivity.this, getString(R.string.follow_detail_dialog_tv_cancel_follow_failure_text));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
