/*
 * Shows the profile screen of the user whose id is stored in shared preferences under "user_id".
 * The screen has an image banner, nickname, ID, online status, counts, age, constellation and
 * location, and a three-tab pager for data, works and likes. initView runs the setup in a fixed
 * order: share URL, fragments, click listeners, then two independent network requests whose
 * results are handled on the main thread. The profile response is kept in mResultBeanList, which
 * the edit and share actions read. Tab header styling comes only from loaddata, loadworks and
 * loadlikes, which are called from header clicks and page changes.
 */
package com.norsanex.mokavideo.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.HomeFragmentPagerAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.HostImageBean;
import com.norsanex.mokavideo.bean.LoginResultBean;
import com.norsanex.mokavideo.dialog.VideoShareDialog;
import com.norsanex.mokavideo.fragment.DataFragment;
import com.norsanex.mokavideo.fragment.LikesFragment;
import com.norsanex.mokavideo.fragment.WorksFragment;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.FaceBookShareUtils;
import com.norsanex.mokavideo.utils.GlideImageLoader;
import com.norsanex.mokavideo.utils.InitView;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mokavideo.widget.NumberTextView;
import com.norsanex.mutils.NumberUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.TimeUtils;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.UrlInfoUtils;
import com.norsanex.mutils.XInject;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@XInject(contentViewId = R.layout.activity_anchors)
public class AnchorsActivity extends BaseActivity  implements OnBannerListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.viewpager_other)
    ViewPager viewpager_other;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.ll_works)
    LinearLayout ll_works;
    @BindView(R.id.ll_likes)
    LinearLayout ll_likes;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_follow)
    ImageView iv_follow;
    @BindView(R.id.iv_zan)
    ImageView iv_zan;
    @BindView(R.id.iv_fans)
    ImageView iv_fans;
    @BindView(R.id.ll_sex_year)
    LinearLayout llSexyear;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tv_works)
    TextView tv_works;
    @BindView(R.id.tv_likes)
    TextView tv_likes;
    @BindView(R.id.tv_location)
    TextView tv_Location;
    @BindView(R.id.tv_xingzuo)
    TextView tv_Xingzuo;
    @BindView(R.id.tv_year)
    TextView tv_Year;
    @BindView(R.id.view_data_line)
    View view_data_line;
    @BindView(R.id.view_works_line)
    View view_works_line;
    @BindView(R.id.view_likes_line)
    View view_likes_line;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_statle)
    TextView tv_statle;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.sex_user)
    ImageView sexUser;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_works_num)
    TextView tv_works_num;
    @BindView(R.id.tv_likes_num)
    TextView tv_likes_num;
    @BindView(R.id.ll_fans)
    LinearLayout ll_fans;
    @BindView(R.id.ll_follow)
    LinearLayout ll_follow;
    @BindView(R.id.tv_follow_detail_follow_count)
    NumberTextView tv_follow_detail_follow_count;
    @BindView(R.id.tv_follow_detail_like_count)
    NumberTextView tv_follow_detail_like_count;
    @BindView(R.id.tv_follow_detail_zan_count)
    NumberTextView tv_follow_detail_zan_count;
    @BindView(R.id.ll_zan)
    LinearLayout ll_zan;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;

    /**
     * Banner image URLs. RequestImages clears and refills this list on each successful response
     * and then hands it to the banner.
     */
    ArrayList<String> imagesList;
    private DataFragment dataFragment;
    private LikesFragment likesFragment;
    private WorksFragment worksFragment;
    private HomeFragmentPagerAdapter pagerAdapter;
    private CallbackManager callBackManager;
    /**
     * Always read at index 0. The list holds the profile from the latest successful getUserInfo
     * response.
     */
    private List<LoginResultBean.ResultBean> mResultBeanList;
    /**
     * Passed to AnchorsUserActivity. onActivityResult matches this code to reload images and
     * profile whatever the result code is.
     */
    private final int REQUEST_CODE_EDIT_USER_INFO                       = 16;
    /**
     * Taken from the "userwork" intent extra. The value "work" makes loadFragment open the screen
     * on the works tab.
     */
    String  userworks;


    @Override
    protected void beforeInitView() {
        // Runs through the BaseActivity hook named beforeInitView, so the status bar is already
        // translucent when the views are set up.
        StatusbarUtils.enableTranslucentStatusbar(this);
    }

    /**
     * Insertion order in loadFragment fixes the pager indices: 0 data, 1 works, 2 likes. The
     * header click handlers depend on those indices.
     */
    private List<BaseFragment> fragmentList          = new ArrayList<>();
    /**
     * Prefix of the shared profile link. The user id is appended at share time, so a prefix P and
     * id 123 give P123.
     */
    private String     shareUrl                      = null;
    @Override
    protected void initView() {
        // Created first so a Facebook share started from this screen has a manager to receive its
        // result. onActivityResult forwards request code 273 to it.
        callBackManager = FaceBookShareUtils.initCallbackManager(this);
        imagesList = new ArrayList<>();
        userworks = getIntent().getStringExtra("userwork");

        // Fills shareUrl before any share button can be tapped.
        shareData();
        // Empties the list before loadFragment appends its three fragments, so the list size and
        // page indices stay 3 and 0–2.
        fragmentList.clear();
        loadFragment();
        onClickListener();
        RequestImages();
        getUserInfo();
        // Runs last, after the listeners are set. It assumes the appbar layout parameters already
        // carry an AppBarLayout.Behavior.
        initAppbar();
    }
    public void initAppbar() {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
        // canDrag always returns true, so the app bar can always be dragged by touch and the
        // behavior never refuses.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }
    /**
     * Gives the banner the shared imagesList with a Glide loader and this activity as click
     * listener, then starts rotation. Only a successful image response calls it.
     */
    private void banner() {
        banner.setImages(imagesList)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .start();
        banner.setIndicatorGravity(7);
//开始轮播
        banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops automatic rotation while the activity is not visible. Rotation starts again only
        // when banner() runs after a new image response.
        banner.stopAutoPlay();
    }
    @Override
    public void OnBannerClick(int position) {
    }
    /**
     * 请求主播图片数据
     */
    private void RequestImages() {
        // Both requests on this screen use the same stored id, so the images and profile always
        // belong to the same user.
        int user_id = SPUtil.getInstance(this).getInt("user_id");
        // The last observeOn picks the thread for the consumers. Both callbacks run on the main
        // thread and can touch views directly.
        RetrofitFactory.getInstance().getImagers(user_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HostImageBean>() {
                    @Override
                    public void accept(HostImageBean hostImageBean) throws Exception {
                        // Only the error code "00000:ok" counts as success. Any other code leaves
                        // the banner and imagesList as they were.
                        if ("00000:ok".equals(hostImageBean.getErrorcode())) {
                            // Clearing first means a reload after editing replaces the old images
                            // instead of adding to them.
                            imagesList.clear();
                            for (int i = 0; i < hostImageBean.getValue().size(); i++) {
                                imagesList.add(hostImageBean.getValue().get(i));
                            }
                            banner();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Request errors are dropped without a message. The banner keeps whatever it
                    // showed before.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private void onClickListener() {
        ll_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches without animation. The tab style is also set directly because
                // onPageSelected does not fire when this page is already selected. When it does
                // fire, the same styling simply runs twice.
                viewpager_other.setCurrentItem(0, false);
                loaddata();
            }
        });
        ll_likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager_other.setCurrentItem(2, false);
                loadlikes();
            }
        });
        ll_works.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager_other.setCurrentItem(1, false);
                loadworks();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing stays unavailable until a profile has loaded.
                if (mResultBeanList == null) {
                    return;
                }
                // Passes the current nickname, sex, birth date and signature to the edit screen.
                // Its return comes back under REQUEST_CODE_EDIT_USER_INFO.
                AnchorsUserActivity.startActivityForResult(AnchorsActivity.this,mResultBeanList.get(0).getNickname(),
                        mResultBeanList.get(0).getUsersex(), mResultBeanList.get(0).getUserborn(),  mResultBeanList.get(0).getSignature(),REQUEST_CODE_EDIT_USER_INFO);
            }
        });
        ll_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AnchorsActivity.this, FollowUserActivity.class);
                // Type 0 opens the follow list and type 1 opens the fans list. Both pass the
                // stored user id as "buidx" and use request code 333.
                intent.putExtra("type", 0);
                intent.putExtra("buidx", SPUtil.getInstance(AnchorsActivity.this).getInt("user_id"));
                startActivityForResult(intent, 333);
            } });
        ll_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(AnchorsActivity.this, FollowUserActivity.class);
                intent2.putExtra("type", 1);
                intent2.putExtra("buidx", SPUtil.getInstance(AnchorsActivity.this).getInt("user_id"));
                startActivityForResult(intent2, 333);
            }
        });
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means the bar is fully expanded and gets the first icon set. Every
                // other offset gets the second set. Because both remaining branches set the same
                // icons, a range of 200 gives the same icons at offset -40 as at -200.
                if (verticalOffset == 0) {
                    iv_back.setBackgroundResource(R.drawable.ic_back);
                    iv_edit.setBackgroundResource(R.drawable.anchers_edit);
                    iv_share.setBackgroundResource(R.drawable.anchers_fenxiang);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    iv_back.setBackgroundResource(R.drawable.moka_cancel);
                    iv_edit.setBackgroundResource(R.drawable.anchers_edit1);
                    iv_share.setBackgroundResource(R.drawable.anchers_fenxiang1);
                }else {
                    iv_back.setBackgroundResource(R.drawable.moka_cancel);
                    iv_edit.setBackgroundResource(R.drawable.anchers_edit1);
                    iv_share.setBackgroundResource(R.drawable.anchers_fenxiang1);
                }
            }
        });
    }

    /**
     * All three fragments receive the same Bundle instance, holding "num" 2 and "userid" 0.
     */
    private void loadFragment() {
        dataFragment = new DataFragment();
        worksFragment = new WorksFragment();
        likesFragment = new LikesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("num", 2);
        bundle.putInt("userid", 0);
        dataFragment.setArguments(bundle);
        worksFragment.setArguments(bundle);
        likesFragment.setArguments(bundle);
        fragmentList.add(dataFragment);
        fragmentList.add(worksFragment);
        fragmentList.add(likesFragment);
        /**实例化适配器*/
        pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager_other.setAdapter(pagerAdapter);
        viewpager_other.setEnabled(false);
        viewpager_other.callOnClick();
        // A limit of 3 is more than the two neighbours a three-page pager can have, so every
        // fragment stays alive while tabs change.
        viewpager_other.setOffscreenPageLimit(3);
        viewpager_other.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Picks the header style by fragment type rather than by index, so a swipe and a
                // header tap both end up with the same highlighting.
                BaseFragment baseFragment = fragmentList.get(position);
                if (baseFragment instanceof DataFragment) {
                    loaddata();
                } else if (baseFragment instanceof WorksFragment) {
                    loadworks();
                } else if (baseFragment instanceof LikesFragment) {
                    loadlikes();
                }
            }
        });
        // The works header is styled at once. The page switches after 1000 ms, and that selection
        // runs loadworks again through onPageSelected.
        if("work".equals(userworks)){
            loadworks();
            viewpager_other.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewpager_other.setCurrentItem(1);
                }
            }, 1000);
        }
    }

    /**
     * 设置数据字体放大
     */
    public void loaddata() {
        // Selected styling here is size 25, color anchors_1, fake bold and a visible underline.
        // Unselected styling is size 15, color anchors_2, no bold and a gone underline. Each of
        // the three style methods sets every label and line, so the header reflects only the last
        // one called.
        tv_data.setTextSize(25);
        tv_data.setTextColor(getResources().getColor(R.color.anchors_1));
        view_data_line.setVisibility(View.VISIBLE);
        tv_data.getPaint().setFakeBoldText(true);
        tv_likes.setTextSize(15);
        tv_likes.setTextColor(getResources().getColor(R.color.anchors_2));
        view_likes_line.setVisibility(View.GONE);
        tv_likes.getPaint().setFakeBoldText(false);
        tv_works.setTextSize(15);
        tv_works.setTextColor(getResources().getColor(R.color.anchors_2));
        view_works_line.setVisibility(View.GONE);
        tv_works.getPaint().setFakeBoldText(false);
        // The works and likes count labels follow their tab's styling. Their underlines are the
        // same views that were already set above.
        tv_works_num.setTextSize(15);
        tv_works_num.setTextColor(getResources().getColor(R.color.anchors_2));
        view_works_line.setVisibility(View.GONE);
        tv_works_num.getPaint().setFakeBoldText(false);
        tv_likes_num.setTextSize(15);
        tv_likes_num.setTextColor(getResources().getColor(R.color.anchors_2));
        view_likes_line.setVisibility(View.GONE);
        tv_likes_num.getPaint().setFakeBoldText(false);
    }

    /**
     * 设置作品字体放大
     */
    public void loadworks() {
        tv_data.setTextSize(15);
        tv_data.setTextColor(getResources().getColor(R.color.anchors_2));
        view_data_line.setVisibility(View.GONE);
        tv_data.getPaint().setFakeBoldText(false);
        tv_likes.setTextSize(15);
        tv_likes.setTextColor(getResources().getColor(R.color.anchors_2));
        view_likes_line.setVisibility(View.GONE);
        tv_likes.getPaint().setFakeBoldText(false);
        tv_works.setTextSize(25);
        tv_works.setTextColor(getResources().getColor(R.color.anchors_1));
        view_works_line.setVisibility(View.VISIBLE);
        tv_works.getPaint().setFakeBoldText(true);
        // The works count label is enlarged together with the works tab title.
        tv_works_num.setTextSize(25);
        tv_works_num.setTextColor(getResources().getColor(R.color.anchors_1));
        view_works_line.setVisibility(View.VISIBLE);
        tv_works_num.getPaint().setFakeBoldText(true);
        tv_likes_num.setTextSize(15);
        tv_likes_num.setTextColor(getResources().getColor(R.color.anchors_2));
        view_likes_line.setVisibility(View.GONE);
        tv_likes_num.getPaint().setFakeBoldText(false);
    }

    /**
     * 设置喜欢字体放大
     */
    public void loadlikes() {
        tv_data.setTextSize(15);
        tv_data.setTextColor(getResources().getColor(R.color.anchors_2));
        view_data_line.setVisibility(View.GONE);
        tv_data.getPaint().setFakeBoldText(false);
        tv_likes.setTextSize(25);
        tv_likes.setTextColor(getResources().getColor(R.color.anchors_1));
        view_likes_line.setVisibility(View.VISIBLE);
        tv_likes.getPaint().setFakeBoldText(true);
        tv_works.setTextSize(15);
        tv_works.setTextColor(getResources().getColor(R.color.anchors_2));
        view_works_line.setVisibility(View.GONE);
        tv_works.getPaint().setFakeBoldText(false);
        tv_works_num.setTextSize(15);
        tv_works_num.setTextColor(getResources().getColor(R.color.anchors_2));
        view_works_line.setVisibility(View.GONE);
        tv_works_num.getPaint().setFakeBoldText(false);
        // The likes count label is enlarged together with the likes tab title.
        tv_likes_num.setTextSize(25);
        tv_likes_num.setTextColor(getResources().getColor(R.color.anchors_1));
        view_likes_line.setVisibility(View.VISIBLE);
        tv_likes_num.getPaint().setFakeBoldText(true);
    }

    private void getUserInfo() {
        // Both the success and error callbacks dismiss the progress indicator, so it closes
        // whatever the outcome.
        showCircleProgress();
        int user_id = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance()
                .getUserInfo(user_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginResultBean>() {
                    @Override
                    public void accept(LoginResultBean loginResultBean) throws Exception {
                        dismissCircleProgress();
                        // mResultBeanList is set only on success. Until then, the edit button and
                        // both share paths do nothing. An empty result
                        // list throws here too.
                        if ("00000:ok".equals(loginResultBean.getErrorcode())) {
                            mResultBeanList = loginResultBean.getResult();
                            tv_nickname.setText(loginResultBean.getResult().get(0).getNickname());
                            // Shown as "ID:" followed by the id, for example "ID:123".
                            tv_number.setText("ID:"+loginResultBean.getResult().get(0).getUserid());
                            updateAncher(loginResultBean);
                            // Status mapping: 0 shows online, 1 and 3 show offline with the same
                            // dot, and any other value, such as 2, shows in-chat.
                            if (loginResultBean.getResult().get(0).getOnLineStatus() == 0) {
                                tv_statle.setText(getString(R.string.online));
                                Drawable drawable = getResources().getDrawable(R.drawable.shape_state);
                                tv_statle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            } else if (loginResultBean.getResult().get(0).getOnLineStatus() == 1) {
                                tv_statle.setText(getString(R.string.offline));
                                Drawable drawable = getResources().getDrawable(R.drawable.dot_focus);
                                tv_statle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            } else if (loginResultBean.getResult().get(0).getOnLineStatus() == 3) {
                                tv_statle.setText(getString(R.string.offline));
                                Drawable drawable = getResources().getDrawable(R.drawable.dot_focus);
                                tv_statle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            } else {
                                tv_statle.setText(getString(R.string.inchat));
                                Drawable drawable = getResources().getDrawable(R.drawable.shape_state1);
                                tv_statle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            }
                            // The follow count goes to follow_count, the fans count to the view
                            // named like_count, and the zan count to zan_count.
                            tv_follow_detail_follow_count.setText(String.valueOf(loginResultBean.getResult().get(0).getFollowNum()));
                            tv_follow_detail_like_count.setText(String.valueOf(loginResultBean.getResult().get(0).getFansNum()));
                            tv_follow_detail_zan_count.setText(String.valueOf(loginResultBean.getResult().get(0).getZanNum()));
                            // The counts are turned into strings before NumberUtils formats them
                            // for the works and likes labels.
                            tv_works_num.setText(NumberUtils.getNumberFormatText(loginResultBean.getResult().get(0).getVideoNum()+""));
                            tv_likes_num.setText(NumberUtils.getNumberFormatText(loginResultBean.getResult().get(0).getLoveNum()+""));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissCircleProgress();
                    }
                });
    }
    /**
     * 获取分享链接
     */
    private void shareData() {
        // Computed once in initView, so every share made from this screen uses the same prefix.
        shareUrl = UrlInfoUtils.getShareAncherUrl(this);
    }

    /**
     * 分享脸书
     */
    private void shareFaceBook() {
        // Callers must have checked that mResultBeanList is non-null, as onShare does. The
        // nickname is the shared title and shareUrl plus the user id is the link.
        FaceBookShareUtils.share(AnchorsActivity.this, facebookCallback, "",
                "", mResultBeanList.get(0).getNickname(), shareUrl + mResultBeanList.get(0).getUserid(),1);
    }

    /**
     * 三方分享
     */
    FacebookCallback facebookCallback = new FacebookCallback<Sharer.Result>() {

        @Override
        public void onSuccess(Sharer.Result result) {
            ToastUtils.showToast(AnchorsActivity.this, getString(R.string.video_detail_share_text_succeed));
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast(AnchorsActivity.this, getString(R.string.video_detail_share_text_cancel));
        }

        @Override
        public void onError(FacebookException e) {
            ToastUtils.showToast(AnchorsActivity.this, getString(R.string.video_detail_share_text_fail));
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (273 == requestCode) {
            // Only request code 273 is forwarded to the Facebook callback manager. Other results
            // do not reach it.
            callBackManager.onActivityResult(requestCode, resultCode, data);
        }
        //修改用户信息
        if (REQUEST_CODE_EDIT_USER_INFO == requestCode) {
            RequestImages();
            getUserInfo();
        }
    }
    /**
     * 分享弹框
     */
    private void share() {
        // The analytics event is logged before the checks, so it counts taps even when the share
        // stops early.
        MobclickAgent.onEvent(AnchorsActivity.this, "me_001");
        // A network state of 0 stops here with the no-network toast before the dialog is built.
        if (0 == SingletonUtils.getInstance().getNetworkState(AnchorsActivity.this)) {
            ToastUtils.showToast(AnchorsActivity.this, getString(R.string.no_network));
            return;
        }
        // A user who is not logged in goes to the login screen and no dialog is shown.
        if (!ToolUtils.isLogin(AnchorsActivity.this)) {
            startActivity(new Intent(AnchorsActivity.this, LoginActivity.class));
            return;
        }
        final VideoShareDialog dialog = new VideoShareDialog(AnchorsActivity.this);
        dialog.setShareDialogListerner(new VideoShareDialog.ShareDialogListener() {
            @Override
            public void onShare(int shareStyle) {
                if (mResultBeanList == null) {
                    return;
                }
                // Style 11 shares to Facebook and style 12 shares to LINE. Any other value does
                // nothing.
                switch (shareStyle) {
                    case 11:
                        shareFaceBook();
                        break;
                    case 12:
                        // Network is checked again because the dialog may stay open after the
                        // first check.
                        if (0 == SingletonUtils.getInstance().getNetworkState(AnchorsActivity.this)) {
                            ToastUtils.showToast(AnchorsActivity.this, getString(R.string.no_network));
                            return;
                        }
                        // Looks for the LINE app by its package name and shows the not-installed
                        // toast if it is absent.
                        if (!SingletonUtils.getInstance().isAPPInstalled(AnchorsActivity.this, "jp.naver.line.android")) {
                            ToastUtils.showToast(AnchorsActivity.this, getString(R.string.video_detail_tv_not_installed_text));
                            return;
                        }
                        SingletonUtils.getInstance().shareLine(AnchorsActivity.this, shareUrl + mResultBeanList.get(0).getUserid(), mResultBeanList.get(0).getNickname());
                        break;
                    default:
                        break;
                }
            }
        });
        InitView.setDialogMatchParent(dialog);
        InitView.initBottomDialog(dialog);
        dialog.setEditShow(true);
        dialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Fills the age, sex and constellation row and the location row from the first profile entry.
     */
    private void updateAncher(LoginResultBean dataLogin) {
        if (!TextUtils.isEmpty(dataLogin.getResult().get(0).getUserborn())) {
            // userborn is split on "-" into year, month and day. A value with fewer than three
            // parts, or with non-numeric parts, throws here, and the rest of the profile update is
            // skipped.
            String[] born = dataLogin.getResult().get(0).getUserborn().split("-");
            // Month and day select the constellation text.
            String xingzuo = TimeUtils.getConstellation(this, Integer.parseInt(born[1]), Integer.parseInt(born[2]));
            //星座
            tv_Xingzuo.setText(xingzuo);
            int year = Integer.parseInt(TimeUtils.getCurrentYear());
            int before = Integer.parseInt(born[0]);
            // Age is the current year minus the birth year and ignores whether the birthday has
            // passed. A birth year equal to the current year gives 0.
            int age = year - before;
            // At age 0 the sex/age block is hidden and a standalone sex icon is shown instead. Sex
            // values other than 0 or 1 leave that icon's image unchanged.
            if (age == 0) {
                llSexyear.setVisibility(View.GONE);
                ivUserSex.setVisibility(View.VISIBLE);
                if ((dataLogin.getResult().get(0).getUsersex()) == 0) {
                    ivUserSex.setImageResource(R.drawable.ic_self_female);
                } else if (dataLogin.getResult().get(0).getUsersex() == 1) {
                    ivUserSex.setImageResource(R.drawable.ic_self_male);
                }
            } else {
                llSexyear.setVisibility(View.VISIBLE);
                ivUserSex.setVisibility(View.GONE);
                // Sex 0 shows the female icon and 1 the male icon. Any other value hides the icon
                // inside the age block.
                if (dataLogin.getResult().get(0).getUsersex() == 0) {
                    sexUser.setBackgroundResource(R.drawable.ic_self_female);
                    sexUser.setVisibility(View.VISIBLE);
                } else if (dataLogin.getResult().get(0).getUsersex() == 1) {
                    sexUser.setBackgroundResource(R.drawable.ic_self_male);
                    sexUser.setVisibility(View.VISIBLE);
                } else {
                    sexUser.setVisibility(View.GONE);
                }
                //年龄
                tv_Year.setText(age + "");
                // The background tints are applied only on API 21 and above, where
                // View.setBackgroundTintList exists.
                if (Build.VERSION.SDK_INT >= 21) {
                    llSexyear.setBackgroundTintList (getResources().getColorStateList(R.color.my_sex));
                    tv_Xingzuo.setBackgroundTintList(getResources().getColorStateList(R.color.my_xingzuo));
                }
            }
        } else {
            // With no birth date, both the age block and the constellation are hidden. The
            // standalone sex icon keeps its previous state.
            llSexyear.setVisibility(View.GONE);
            tv_Xingzuo.setVisibility(View.GONE);
        }
        // The location row is shown only when the area text is non-empty.
        if (!TextUtils.isEmpty(dataLogin.getResult().get(0).getUserarea())) {
            ll_location.setVisibility(View.VISIBLE);
            tv_Location.setText(dataLogin.getResult().get(0).getUserarea());
        } else {
            ll_location.setVisibility(View.GONE);
        }
    }
}
