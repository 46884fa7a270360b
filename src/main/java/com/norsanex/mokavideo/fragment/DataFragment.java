/*
 * Shows a profile data page for the signed-in user or for another user, chosen by the integer
 * "num" in the fragment arguments (2 means the signed-in user, 1 means another user). initView
 * must run first. It creates the Paint used to measure text, then connects two RecyclerViews to
 * their adapters: a horizontal row of skill tags and a wrapping grid of appraisal tags. Each
 * adapter receives both the own-user list and the other-user list. When the fragment becomes
 * visible, setUserVisibleHint fetches the matching profile through RetrofitFactory on an IO
 * thread. Back on the main thread, it fills the text views and refills those same lists before
 * notifying the adapters.
 */
package com.norsanex.mokavideo.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.RadioAppraiseTagsAdpater;
import com.norsanex.mokavideo.adapter.ReadioSkillTagsAdapter;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.LoginResultBean;
import com.norsanex.mokavideo.bean.OtherUserBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.TimeUtils;
import com.norsanex.mutils.XInject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@XInject(contentViewId = R.layout.fragment_data)
public class DataFragment extends BaseFragment {
    @BindView(R.id.tv_qinaming)
    TextView tv_qinaming;

    protected static final String TAG = "DataFragment";
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_score)
    TextView tvScore;
    /**
     * Profile mode read from the "num" argument. The value 2 selects the signed-in user's data,
     * and 1 selects another user's. It is read in initView and read again on every
     * setUserVisibleHint(true), so it always matches the arguments.
     */
    int num;
    @BindView(R.id.tv_skill_title)
    TextView tvSkillTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;




    /**
     * Both adapters are built once in initView. The fetch callbacks only mutate the lists handed
     * to them, so these adapter fields and list fields must not be reassigned afterwards.
     */
    ReadioSkillTagsAdapter readioSkillTagsAdapter;
    List<LoginResultBean.RadioSkillTagsBean> radioSkillTagsBeanList;
    //自己的评价标签
    List<LoginResultBean.RadioAppraiseTagsBean> radioAppraiseTagsBeanList;

    List<OtherUserBean.RadioSkillTagsBean> radioSkillTagsBeanOtnerList;
    //他人的评价标签
    List<OtherUserBean.RadioAppraiseTagsBean> radioAppraiseTagsBeanOtherList;

    @BindView(R.id.recyclerview_impression)
            RecyclerView recyclerview_impression;

    private RadioAppraiseTagsAdpater radioAppraiseTagsAdpater;

/**
 * Measures appraisal tag text in the span lookup. Its text size is 13sp, and a different size
 * would change how many tags fit on each grid row.
 */
private Paint mPaint;

    @Override
    protected void beforeInitView() {

    }


    @Override
    protected void initView(View mRootView) {

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(SizeUtils.sp2px(getActivity(), 13));
        mPaint.setStyle(Paint.Style.FILL);


        // Arguments may be null here, and then num keeps its default of 0. In that case the span
        // lookup below reads the other-user list, and setUserVisibleHint fetches nothing.
        Bundle args = getArguments();
        if (args != null) {
            num = args.getInt("num");
        }
        // Order matters: num must be set before these calls, because both adapters and the span
        // lookup capture it.
        initRadioSkill();
        initRadioAppraise();


    }

    private void initRadioSkill() {

        radioSkillTagsBeanList = new ArrayList<>();
        radioSkillTagsBeanOtnerList = new ArrayList<>();

        // Both the own-user and the other-user lists are passed in, and the adapter receives num
        // to tell the two apart. The fetch methods later refill one of these lists in place.
        readioSkillTagsAdapter = new ReadioSkillTagsAdapter(getActivity(), radioSkillTagsBeanList, num, radioSkillTagsBeanOtnerList);
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerview.setAdapter(readioSkillTagsAdapter);

    }

    private void initRadioAppraise() {

        radioAppraiseTagsBeanList = new ArrayList<>();
        radioAppraiseTagsBeanOtherList = new ArrayList<>();

        // num chooses which list the adapter shows: 2 shows your own tags and 1 shows another
        // user's. num is read from the arguments in initView before this runs.
        radioAppraiseTagsAdpater = new RadioAppraiseTagsAdpater(getActivity(), radioAppraiseTagsBeanList, num, radioAppraiseTagsBeanOtherList);

        // The grid has 100 spans, so a row's width is split into hundredths. Each tag asks for the
        // percentage of the usable width it needs, and tags flow onto the next row once the
        // current row's spans run out.
        GridLayoutManager manager = new GridLayoutManager(getActivity(),100);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Usable width is the screen width minus 8dp. This assumes the grid spans the
                // whole screen apart from that margin.
                int width = ScreenUtils.getScreenWidth(getActivity()) -  SizeUtils.dp2px(getActivity(),8);

                // Width needed = measured width of "skillname nums" plus 33dp of padding,
                // converted to a percentage of the usable width by integer division, plus 1 to
                // round up. Example: 100px of text plus 99px of padding (33dp at density 3) on a
                // 1056px usable width gives 199*100/1056 = 18, then +1 = 19 spans. When num is 2
                // the own list is measured; any other value measures the other-user list.
                int spanSize1 = (num == 2 ? getTextWidth(mPaint, radioAppraiseTagsBeanList.get(position).getSkillname() + " " + radioAppraiseTagsBeanList.get(position).getNums()) + SizeUtils.dp2px(getActivity(), 33) : getTextWidth(mPaint, radioAppraiseTagsBeanOtherList.get(position).getSkillname() + " " + radioAppraiseTagsBeanOtherList.get(position).getNums()) + SizeUtils.dp2px(getActivity(), 33)) * 100 / width + 1;

                // A tag wider than the screen is capped at 100 spans, so it takes a full row by
                // itself instead of exceeding the span count.
                return Math.min(100,spanSize1);
            }
        });
        recyclerview_impression.setLayoutManager(manager);

        recyclerview_impression.setItemAnimator(new DefaultItemAnimator());

        recyclerview_impression.setAdapter(radioAppraiseTagsAdpater);


    }



    /**
     * Sums the advance width of each character, rounding each one up before adding. The total can
     * therefore exceed the paint's measured width by up to one pixel per character. A null or
     * empty string returns 0.
     */
    private int getTextWidth(Paint paint, String str) {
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

    //自己的
    private void getUserInfo1() {

        // Reads the signed-in user's id from the shared preferences wrapper and loads that user's
        // profile.
        int userid = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.getInstance().getUserInfo(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginResultBean>() {
                    @Override
                    public void accept(LoginResultBean loginResultBean) throws Exception {
                        // Views are updated only when the response code equals "00000:ok". Any
                        // other code, or a failed request (whose error consumer does nothing),
                        // leaves the views showing their previous content.
                        if ("00000:ok".equals(loginResultBean.getErrorcode())) {

                            tvScore.setText(loginResultBean.getResult().get(0).getGrade());
                            // An empty signature falls back to a placeholder string resource.
                            if (TextUtils.isEmpty(loginResultBean.getResult().get(0).getSignature())) {
                                tv_qinaming.setText(getString(R.string.follow_detail_tv_other_content));
                            }else {
                                tv_qinaming.setText(loginResultBean.getResult().get(0).getSignature());
                            }

                            String userborn = loginResultBean.getResult().get(0).getUserborn();
                            if (!TextUtils.isEmpty(userborn)){
                                String newString = userborn;
                                // userborn is split on "-" and treated as year-month-day. Month
                                // (index 1) and day (index 2) are passed to
                                // TimeUtils.getConstellation. For example, "1995-08-23" passes 8
                                // and 23.
                                String[] result = newString.split("-");

                                String constellation = TimeUtils.getConstellation(getActivity(),Integer.parseInt(result[1]),Integer.parseInt(result[2]));
                                Integer.parseInt(TimeUtils.getCurrentYear());

                                Integer.parseInt(result[0]);

                                tv_constellation.setText(constellation);

                            }else {
                                // A missing birth date shows the same "unknown" string resource
                                // that the city uses when no area is set.
                                tv_constellation.setText(getString(R.string.dialog_modify_tv_sex_unknown));
                            }

                            if (TextUtils.isEmpty(loginResultBean.getResult().get(0).getUserarea())) {
                                tv_city.setText(getString(R.string.dialog_modify_tv_sex_unknown));
                            } else {
                                tv_city.setText(loginResultBean.getResult().get(0).getUserarea());
                            }


                            tv_rate.setText(loginResultBean.getResult().get(0).getContactRate() + "%");

                            // The list is cleared and refilled in place rather than replaced,
                            // because it is the object the skill adapter was constructed with.
                            radioSkillTagsBeanList.clear();
                            for (int i = 0; i < loginResultBean.getRadioSkillTags().size(); i++) {
                                radioSkillTagsBeanList.add(loginResultBean.getRadioSkillTags().get(i));
                            }

                            // The skill section title is shown only when the adapter reports at
                            // least one item after the refill, so an empty tag list hides the
                            // heading.
                            if (readioSkillTagsAdapter.getItemCount()>0) {
                                tvSkillTitle.setVisibility(View.VISIBLE);
                            }else{
                                tvSkillTitle.setVisibility(View.GONE);
                            }

                            readioSkillTagsAdapter.notifyDataSetChanged();


                            radioAppraiseTagsBeanList.clear();
                            for (int i = 0; i < loginResultBean.getRadioAppraiseTags().size(); i++) {
                                radioAppraiseTagsBeanList.add(loginResultBean.getRadioAppraiseTags().get(i));
                            }

                            radioAppraiseTagsAdpater.notifyDataSetChanged();

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

//查看别人
    private void getFollowData(final int userid3) {
        // An id of 0 means no user was passed in the arguments, so no request is made and the
        // views stay as they are.
        if (userid3 == 0) {
            return;
        }
        int userid = SPUtil.getInstance(getActivity()).getInt("user_id");
        // The request sends both the signed-in user's id and the viewed user's id.
        RetrofitFactory.getInstance().getOtherUserInfo(userid, userid3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OtherUserBean>() {
                    @Override
                    public void accept(OtherUserBean otherUserBean) throws Exception {
                        if (otherUserBean.getErrorcode().equals("00000:ok")) {


                            tvScore.setText(otherUserBean.getResult().get(0).getGrade());
                            if (TextUtils.isEmpty(otherUserBean.getResult().get(0).getSignature())) {
                                tv_qinaming.setText(getString(R.string.follow_detail_tv_other_content));
                            }else {
                                tv_qinaming.setText(otherUserBean.getResult().get(0).getSignature());
                            }

                            String userborn = otherUserBean.getResult().get(0).getUserborn();
                            if (!TextUtils.isEmpty(userborn)){
                                String newString = userborn;
                                String[] result = newString.split("-");

                                String constellation = TimeUtils.getConstellation(getActivity(),Integer.parseInt(result[1]),Integer.parseInt(result[2]));
                                Integer.parseInt(TimeUtils.getCurrentYear());

                                Integer.parseInt(result[0]);

                                tv_constellation.setText(constellation);

                            }else {
                                tv_constellation.setText(getString(R.string.dialog_modify_tv_sex_unknown));
                            }

                            if (TextUtils.isEmpty(otherUserBean.getResult().get(0).getUserarea())) {
                                tv_city.setText(getString(R.string.dialog_modify_tv_sex_unknown));
                            } else {
                                tv_city.setText(otherUserBean.getResult().get(0).getUserarea());
                            }

                            tv_rate.setText(otherUserBean.getResult().get(0).getContactRate() + "%");

                            // Fills the other-user lists that the adapters also received. The
                            // own-user lists are left untouched, so in this mode they stay empty.
                            radioSkillTagsBeanOtnerList.clear();
                            for (int i = 0; i < otherUserBean.getRadioSkillTags().size(); i++) {
                                radioSkillTagsBeanOtnerList.add(otherUserBean.getRadioSkillTags().get(i));
                            }

                            if (readioSkillTagsAdapter.getItemCount()>0) {
                                tvSkillTitle.setVisibility(View.VISIBLE);
                            }else{
                                tvSkillTitle.setVisibility(View.GONE);
                            }

                            readioSkillTagsAdapter.notifyDataSetChanged();

                            radioAppraiseTagsBeanOtherList.clear();
                            for (int i = 0; i < otherUserBean.getRadioAppraiseTags().size(); i++) {
                                radioAppraiseTagsBeanOtherList.add(otherUserBean.getRadioAppraiseTags().get(i));
                            }


                            radioAppraiseTagsAdpater.notifyDataSetChanged();

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    /**
     * Called by a ViewPager-style host as the page gains or loses visibility. Each time the page
     * becomes visible, the profile is fetched again, so the page reflects the latest server data
     * on every visit.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.e(TAG, "isVisibleToUser:" + isVisibleToUser);

        if (isVisibleToUser) {
            // Unlike initView, this does not check the arguments for null. Also, any num other
            // than 1 or 2 triggers no request.
            Bundle data = getArguments();
            num = data.getInt("num");
            int userid = data.getInt("userid");
            if (num == 2) {

                getUserInfo1();
            } else if (num == 1) {
                getFollowData(userid);
            }
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViewCreate() {

    }
}
