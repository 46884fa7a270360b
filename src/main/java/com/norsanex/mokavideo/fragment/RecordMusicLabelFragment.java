/*
 * Shows the music categories passed in as fragment arguments in a four-column grid, and a tap
 * opens either a song list or a sub-category screen. If any category is flagged as K-sing, a
 * one-time guide popup appears over that grid item after resume. initView finds the item's
 * position, onResume posts showPop after layout, and the popup dims the window and closes itself
 * after three seconds. onPause dismisses the popup and cancels the timer, and the dismiss listener
 * undims the window.
 */
package com.norsanex.mokavideo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.bumptech.glide.Glide;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.MusicListActivity;
import com.norsanex.mokavideo.activity.MusicTypeActivity;
import com.norsanex.mokavideo.adapter.RecordMusicLabelAdapter;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.RecordMusicLabelBean;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.XInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@XInject(contentViewId = R.layout.fragment_record_music_label)
public class RecordMusicLabelFragment extends BaseFragment {

    @BindView(R.id.rv_record_music_list)
    RecyclerView rvRecordMusicList;
    private RecordMusicLabelAdapter adapter = null;
    ArrayList<RecordMusicLabelBean> recordMusicLabelBeanList;
    private PopupWindow singGuidePopup;
    private CountDownTimer dismissPopTimer;

    /**
     * Index of the first K-sing category, or -1 when there is none; -1 stops the guide in both
     * onResume and showPop.
     */
    private int singPosition;
    /**
     * Passed as is_show_ktv when a grid item is tapped; set from outside through setIsShowKtv.
     */
    private boolean isShowKtv;

    @Override
    protected void initViewCreate() {

    }

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView(View view) {
        singPosition = -1;
        Bundle arguments = getArguments();
        // The arguments must carry the category list under the key RecordMusicLabel.
        recordMusicLabelBeanList = arguments.getParcelableArrayList("RecordMusicLabel");
        // Only the first K-sing category counts; the loop stops there.
        for (int i = 0; i < recordMusicLabelBeanList.size(); i++) {
            if (recordMusicLabelBeanList.get(i).isKSing()){
                singPosition = i;
                break;
            }
        }
        LogUtils.e("RecordMusicLabel", "recordMusicLabelBeanList size:" + recordMusicLabelBeanList.size());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvRecordMusicList.setLayoutManager(gridLayoutManager);
        rvRecordMusicList.setFocusable(false);
        showLabelType();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (singPosition != -1){
            boolean guideKSing = SPUtil.getInstance(getActivity()).getBoolean("guide_k_sing", false);
            if (!guideKSing){
                // Posting waits for the grid's layout, so findViewByPosition in showPop can find
                // the item view.
                rvRecordMusicList.post(new Runnable() {
                    @Override
                    public void run() {
                        showPop();
                    }
                });
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here also fires the dismiss listener, which undims the window.
        if (singGuidePopup != null){
            singGuidePopup.dismiss();
        }
        if (dismissPopTimer != null){
            dismissPopTimer.cancel();
        }

    }

    private void showLabelType() {
        adapter = new RecordMusicLabelAdapter(getContext(), R.layout.item_record_music_label_list);
        adapter.addAll(recordMusicLabelBeanList);
        adapter.setOnRvItemClickListener(new OnRvItemClickListener<RecordMusicLabelBean>() {
            @Override
            public void onItemClick(View convertView, int position, RecordMusicLabelBean bean) {
                if (bean.isKSing()) {
                    MobclickAgent.onEvent(getActivity(), "shoot_019");
                }
                // issub 0 opens the song list directly; any other value opens the sub-category
                // screen. Both are started through the host activity with request 9158, so the
                // result goes to the activity.
                if (bean.getIssub() == 0) {
                    Intent intent = new Intent(getContext(), MusicListActivity.class);
                    intent.putExtra("type", bean.getId());
                    intent.putExtra("is_show_ktv", isShowKtv);
                    intent.putExtra("title", bean.getMusictype());
                    getActivity().startActivityForResult(intent, 9158);
                } else {
                    Intent intent1 = new Intent(getContext(), MusicTypeActivity.class);
                    intent1.putExtra("type", bean.getId());
                    intent1.putExtra("is_show_ktv", isShowKtv);
                    intent1.putExtra("title", bean.getMusictype());
                    getActivity().startActivityForResult(intent1, 9158);
                }
            }
        });
        rvRecordMusicList.setAdapter(adapter);
    }

    private void showPop() {
        if (singPosition == -1){
            return;
        }
        // While the fragment is not the visible page, the guide is skipped and the flag stays
        // unset, so a later resume can try again.
        if (!getUserVisibleHint()){
            return;
        }
        // The guide is marked as shown before the item view is looked up, so if the item is not on
        // screen it is skipped for good.
        SPUtil.getInstance(getActivity()).setBoolean("guide_k_sing", true);
        Context context = getContext();
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_sing_guide,null);
        LinearLayout ll_sing = (LinearLayout) popView.findViewById(R.id.ll_sing);
        final ImageView iv_guide = (ImageView) popView.findViewById(R.id.iv_guide);
        TextView tv_guide_name = (TextView) popView.findViewById(R.id.tv_guide_name);
        final TextView tv_hint = (TextView) popView.findViewById(R.id.tv_hint);
        String base = ToolUtils.getBase(recordMusicLabelBeanList.get(singPosition).getMusicPicUrl());
        Glide.with(context).load(base).into(iv_guide);
        tv_guide_name.setText(recordMusicLabelBeanList.get(singPosition).getMusictype());
        ll_sing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                singGuidePopup.dismiss();
                RecordMusicLabelBean bean = recordMusicLabelBeanList.get(singPosition);
                if (bean.getIssub() == 0) {
                    Intent intent = new Intent(getContext(), MusicListActivity.class);
                    intent.putExtra("type", bean.getId());
                    intent.putExtra("title", bean.getMusictype());
                    // This path starts through the fragment rather than the activity, so the
                    // result is delivered to the fragment.
                    startActivityForResult(intent, 9158);
                } else {
                    Intent intent1 = new Intent(getContext(), MusicTypeActivity.class);
                    intent1.putExtra("type", bean.getId());
                    intent1.putExtra("title", bean.getMusictype());
                    startActivityForResult(intent1, 9158);
                }
            }
        });

        // A focusable popup that closes on an outside touch.
        singGuidePopup = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        singGuidePopup.setOutsideTouchable(true);
        singGuidePopup.setTouchable(true);
        singGuidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full window alpha and stops the auto-close timer, whether the popup
                // closed by tap, timer or onPause.
                backgroundAlpha(getActivity(), 1f);
                if (dismissPopTimer != null){
                    dismissPopTimer.cancel();
                }
            }
        });
        GridLayoutManager layoutManager = (GridLayoutManager) rvRecordMusicList.getLayoutManager();
        // findViewByPosition takes the adapter position and returns null when that item is not
        // attached on screen.
        View view = layoutManager.findViewByPosition(singPosition);
        if (view == null){
            return;
        }
        // X is the item's left plus half the gap between a quarter of the screen width and 66 dp,
        // minus 9 dp. On a 1080 px screen at 3x that is left + (270 - 198) / 2 - 27 = left + 9. Y
        // places the popup's bottom on the item's bottom edge.
        int[] location =  new int[2];
        view.getLocationOnScreen(location);
        // Measuring with unspecified specs gives the popup's wrap-content size before it is shown.
        popView.measure(0,0);
        int height = popView.getMeasuredHeight();
        int width = popView.getMeasuredWidth();
        // Dims the activity window to half alpha while the guide is up.
        backgroundAlpha(getActivity(),0.5f);
        // 引导弹窗显示在 K 歌标签项上方
        singGuidePopup.showAtLocation((View) rvRecordMusicList.getParent(), Gravity.NO_GRAVITY, location[0] + ((ScreenUtils.getScreenWidth(context) / 4 - SizeUtils.dp2px(context, 66)) / 2 - SizeUtils.dp2px(context, 9)), location[1] + view.getHeight() - height);

        //加载动画
        Animation translateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.k_sing_guide_animation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation when it ends returns the hint to its laid-out position.
                tv_hint.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        tv_hint.startAnimation(translateAnimation);//开始动画
        // Closes the guide after 3 s; the 1 s ticks do nothing.
        dismissPopTimer = new CountDownTimer(3000,1000){

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if(singGuidePopup!=null){
                    singGuidePopup.dismiss();
                }
            }
        };
        dismissPopTimer.start();
    }


    /**
     * Sets the host window's alpha and turns on dimming behind it. 0.5 is used while the guide
     * shows, and 1 undoes it.
     */
    public void backgroundAlpha(Activity activity,float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public void setIsShowKtv(boolean isShowKtv) {
        this.isShowKtv = isShowKtv;
    }
}
