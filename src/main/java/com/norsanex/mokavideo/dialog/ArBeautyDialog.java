/*
 * Shows a dialog with two tabs over one horizontal list: individual beauty adjustments (effect
 * types below 900) and preset styles (types 900 to 910). Both lists are loaded in onCreate, either
 * from the string stored under "my_beauty_style" or from built-in defaults. The adapter is bound
 * to dataList, which the tab clicks refill in place from arBeautyList or arStyleList. currentData
 * is the item the seek bar edits; item clicks, tab switches and seek bar changes all read or
 * replace it, and picking a style copies its results into the beauty levels. Both listener setters
 * must be called before the dialog is shown, and the Context must be an RxAppCompatActivity
 * because the timers bind to its lifecycle.
 */
package com.norsanex.mokavideo.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SizeUtils;
import com.google.gson.reflect.TypeToken;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.ARBeautyAdapter;
import com.norsanex.mokavideo.listener.SimpleRangeSeekBarChangeListener;
import com.norsanex.mokavideo.utils.GsonUtil;
import com.norsanex.mokavideo.widget.rangeSeekbar.OnRangeChangedListener;
import com.norsanex.mokavideo.widget.rangeSeekbar.RangeSeekBar;
import com.norsanex.mutils.SPUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.ysl.omnipotentadapter.helper.OnViewClickListener;

import gogo.kotlin.com.beauty.BeautyBean;
import gogo.kotlin.com.beauty.BeautyBeanUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Callers pass their listeners through setOnItemClickListener and setOnSeekBarChangeListener; the
 * wrappers update this dialog's own views before forwarding each event.
 */
public class ArBeautyDialog extends Dialog {
    @BindView(R.id.rl_dialog_filter)
    RelativeLayout rlDialogFilter;
    @BindView(R.id.rl_beauty)
    RelativeLayout rlBeauty;
    @BindView(R.id.rl_style)
    RelativeLayout rlStyle;
    @BindView(R.id.rv_beauty)
    RecyclerView rvBeauty;
    @BindView(R.id.sb_beauty_level)
    RangeSeekBar sbBeautyLevel;
    @BindView(R.id.iv_beauty)
    ImageView ivBeauty;
    @BindView(R.id.tv_beauty)
    TextView tvBeauty;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.iv_style)
    ImageView ivStyle;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.ll_choose_mode)
    LinearLayout llChooseMode;
    @BindView(R.id.tv_guide_save_style)
    TextView tvGuideSaveStyle;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_beauty_level)
    TextView tvbeautyLevel;
    @BindView(R.id.tv_saved)
    TextView tvSaved;
    /**
     * Tab identifiers held in currentType; the -1 start value matters because the performClick on
     * the beauty tab in onCreate would otherwise return early.
     */
    private static final int BEAUTY = 0;
    private static final int STYLE = 1;
    private int currentType = -1;
    private LinearLayoutManager layoutManager;
    private ARBeautyAdapter arBeautyAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled rather than replaced, so the
     * adapter keeps seeing the same instance.
     */
    private List<BeautyBean> dataList;
    private List<BeautyBean> arBeautyList;
    private List<BeautyBean> arStyleList;
    private final Context context;
    private ViewClickListener viewClickListener;
    private int currentItem;
    private AnimatorSet animatorSet;
    private SimpleRangeListener simpleSeekListener;
    /**
     * Item the seek bar reads and writes; set first by getStyleList, then by tab switches and item
     * clicks. isNeedNagiveProgress and the range listener dereference it, so it must not be null
     * when they run.
     */
    private BeautyBean currentData;

    public ArBeautyDialog(@NonNull Context context) {
        super(context, R.style.DialogIos);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_beauty);
        ButterKnife.bind(this);
        dataList = new ArrayList<>();
        arBeautyList = new ArrayList<>();
        arStyleList = new ArrayList<>();
        // getBeautyList must run before dataList is filled; getStyleList leaves currentData on the
        // checked style (901 when saved data exists, otherwise 902).
        getBeautyList();
        getStyleList();

        dataList.addAll(arBeautyList);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rvBeauty.setLayoutManager(layoutManager);
        arBeautyAdapter = new ARBeautyAdapter(context, dataList, R.layout.item_beauty_dialog_beauty);
        rvBeauty.setAdapter(arBeautyAdapter);
        // The wrappers must already exist here; if setOnItemClickListener was not called first,
        // viewClickListener is null and the call at the end of onCreate throws a
        // NullPointerException.
        arBeautyAdapter.setOnItemClickListener(viewClickListener);
        sbBeautyLevel.setOnRangeChangedListener(simpleSeekListener);
        sbBeautyLevel.setValue(-1, 0);
        // Because currentType starts at -1, this runs the beauty branch of onClick synchronously:
        // it highlights the tab and, if some beauty bean is checked, moves currentData to it.
        // saveBeauty stores beans unchecked, so after a save currentData usually stays on the
        // style preset.
        rlBeauty.performClick();

        // A null view takes the forwarding-only path in ViewClickListener, so the outer listener
        // learns the initial selection without any view state changing.
        viewClickListener.onItemClick(null, 0, currentData);
    }

    /**
     * Wraps the caller's listener so item clicks first update this dialog; call it before show().
     */
    public void setOnItemClickListener(OnViewClickListener listener) {
        viewClickListener = new ViewClickListener(listener);
    }

    /**
     * Wraps the caller's listener so the level label and currentData are updated before
     * forwarding; call it before show() so onCreate can install it.
     */
    public void setOnSeekBarChangeListener(SimpleRangeSeekBarChangeListener listener) {
        simpleSeekListener = new SimpleRangeListener(listener);
    }

    /**
     * True for effect types 3 and 6, whose seek bar is two-sided from -100 to 100; other beauty
     * types use 0 to 100.
     */
    private boolean isNeedNagiveProgress() {
        return (currentData.getEffectType() == 3 || currentData.getEffectType() == 6);
    }

    @OnClick({R.id.rl_dialog_filter, R.id.rl_beauty, R.id.rl_style, R.id.iv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_dialog_filter:
                dismiss();
                break;
            case R.id.rl_beauty:
                // Re-clicking the active tab does nothing, so the list and scroll position are not
                // reset.
                if (currentType == BEAUTY)
                    return;
                currentType = BEAUTY;
                tvBeauty.setTextColor(context.getResources().getColor(R.color.color_dialogbeauty_selected));
                tvStyle.setTextColor(-1);
                ivStyle.setSelected(false);
                ivBeauty.setSelected(true);

                // Takes the first checked beauty bean; if none is checked, currentData keeps its
                // previous value, which may be a style preset from the other tab.
                for (BeautyBean bean : arBeautyList) {
                    if (bean.isChecked()) {
                        currentData = bean;
                        break;
                    }
                }
                dataList.clear();
                dataList.addAll(arBeautyList);
                arBeautyAdapter.notifyDataSetChanged();
                rvBeauty.scrollToPosition(0);
                if (currentData == null)
                    return;
                // Style presets (type 900 or above) have no single level, so the seek bar is left
                // as it is.
                if (currentData.getEffectType() >= 900) {
                } else {
                    sbBeautyLevel.setVisibility(View.VISIBLE);
                    ivSave.setVisibility(View.VISIBLE);
                    tvbeautyLevel.setText(currentData.getBeautyLevel() + "%");
                    if (isNeedNagiveProgress()) {
                        sbBeautyLevel.setSeekBarMode(2);
                        sbBeautyLevel.setRange(-100, 100);
                        // Negative levels sit on the left thumb and others on the right, matching
                        // how onRangeChanged reads them back; for example -30 becomes
                        // setValue(-30, 0) and 40 becomes setValue(0, 40).
                        if (currentData.getBeautyLevel() < 0)
                            sbBeautyLevel.setValue(currentData.getBeautyLevel(), 0);
                        else
                            sbBeautyLevel.setValue(0, currentData.getBeautyLevel());
                    } else {
                        sbBeautyLevel.setSeekBarMode(1);
                        sbBeautyLevel.setValue(currentData.getBeautyLevel());
                        sbBeautyLevel.setRange(0, 100);
                    }
                }
                break;
            case R.id.rl_style:
                if (currentType == STYLE)
                    return;
                currentType = STYLE;
                tvStyle.setTextColor(context.getResources().getColor(R.color.color_dialogbeauty_selected));
                tvBeauty.setTextColor(-1);
                ivStyle.setSelected(true);
                ivBeauty.setSelected(false);
                // The style tab has no level to edit, so the level controls and the save guide are
                // hidden.
                sbBeautyLevel.setVisibility(View.INVISIBLE);
                ivSave.setVisibility(View.INVISIBLE);
                tvbeautyLevel.setVisibility(View.INVISIBLE);
                tvGuideSaveStyle.setVisibility(View.GONE);
                for (BeautyBean bean : arStyleList) {
                    if (bean.isChecked()) {
                        currentData = bean;
                        break;
                    }
                }
                dataList.clear();
                dataList.addAll(arStyleList);
                arBeautyAdapter.notifyDataSetChanged();
                rvBeauty.scrollToPosition(0);
                break;
            case R.id.iv_save:
                saveBeauty();
                break;
        }
    }

    /**
     * Shows tvSaved for two seconds, then persists the current beauty levels and copies them into
     * the 901 style entry, so choosing that style again reapplies them.
     */
    private void saveBeauty() {
        // The timer is bound to the activity lifecycle through the RxAppCompatActivity cast, so
        // the hide callback is dropped if the activity ends first; any other Context type throws
        // ClassCastException.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        tvSaved.setVisibility(View.VISIBLE);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) context).bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvSaved.setVisibility(View.GONE);
                    }
                });

        // Checked flags are cleared before serialising, so on the next load no beauty bean starts
        // selected and onCreate keeps currentData on a style preset.
        for (BeautyBean bean : arBeautyList) {
            bean.setChecked(false);
        }
        //保存美颜信息
        String myStyle = GsonUtil.parseListToJson(arBeautyList);
        // The same key is read by getBeautyList and getStyleList, so this one string restores both
        // tabs.
        SPUtil.getInstance(context).setString("my_beauty_style", myStyle);
        //保存我的美颜风格
        int size = arStyleList.size();
        // Only the first entry with effect type 901 is updated; its results are rebuilt from every
        // beauty bean, one result per bean.
        for (int i = 0; i < size; i++) {
            if (arStyleList.get(i).getEffectType() == 901) {
                List<BeautyBean.ResultBean> resultBeanList = new ArrayList<>();
                for (BeautyBean bean : arBeautyList) {
                    BeautyBean.ResultBean resultBean = BeautyBeanUtils.transBeautyBean2ResultBean(bean);
                    resultBeanList.add(resultBean);
                }
                arStyleList.get(i).setResult(resultBeanList);
                break;
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @NonNull
    private void getStyleList() {
        // With saved data, the 901 entry is built from the stored beans and becomes the selection;
        // without it, 901 gets the same defaults as 902 and 902 is selected.
        String s = SPUtil.getInstance(context).getString("my_beauty_style");
        if (!TextUtils.isEmpty(s)) {
            //我的美颜有数据时就使用我的
            List<BeautyBean> list = GsonUtil.parseJsonToList(s, new TypeToken<List<BeautyBean>>() {
            }.getType());
            BeautyBean resultBeans = new BeautyBean(901, R.drawable.ic_style_wode_normal, context.getString(R.string.beauty_style_wode));
            List<BeautyBean.ResultBean> resultBeanList = new ArrayList<>();
            for (BeautyBean bean : list) {
                BeautyBean.ResultBean resultBean = BeautyBeanUtils.transBeautyBean2ResultBean(bean);
                resultBeanList.add(resultBean);
            }
            resultBeans.setResult(resultBeanList);
            currentData = resultBeans;
            arStyleList.add(resultBeans);

            // Insertion order is the display order: 901, 902, then 900 and 903 to 910.
            getResultBeans(902, R.drawable.ic_style_moren_normal, context.getString(R.string.beauty_style_moren),
                    50, 20, 30, 0, 30, 40, -30);
        } else {
            //没有我的美颜数据时，我的美颜使用默认参数，并选中默认风格
            getResultBeans(901, R.drawable.ic_style_wode_normal, context.getString(R.string.beauty_style_wode),
                    50, 20, 30, 0, 30, 40, -30);
            BeautyBean morenBeans = getResultBeans(902, R.drawable.ic_style_moren_normal, context.getString(R.string.beauty_style_moren),
                    50, 20, 30, 0, 30, 40, -30);
            currentData = morenBeans;
        }

        // Each preset passes its seven values unchanged through getResultBeans to BeautyBeanUtils,
        // in that method's parameter order.
        getResultBeans(900, R.drawable.ic_style_yuantu_normal, context.getString(R.string.beauty_style_yuantu),
                0, 0, 0, 0, 0, 0, 0);
        getResultBeans(903, R.drawable.ic_style_meifu_normal, context.getString(R.string.beauty_style_meifu),
                90, 0, 0, 0, 20, 20, 0);
        getResultBeans(904, R.drawable.ic_style_tianran_normal, context.getString(R.string.beauty_style_tianran),
                60, 0, 30, 0, 30, 30, -35);
        getResultBeans(905, R.drawable.ic_style_wawa_normal, context.getString(R.string.beauty_style_wawa),
                70, 30, 50, -20, 50, 50, -30);
        getResultBeans(906, R.drawable.ic_style_edan_normal, context.getString(R.string.beauty_style_edan),
                65, 35, 40, -30, 20, 40, -40);
        getResultBeans(907, R.drawable.ic_style_mote_normal, context.getString(R.string.beauty_style_mote),
                70, 45, 50, 0, 45, 45, 0);
        getResultBeans(908, R.drawable.ic_style_luoli_normal, context.getString(R.string.beauty_style_luoli),
                50, 25, 25, 0, 40, 40, -30);
        getResultBeans(909, R.drawable.ic_style_guazi_normal, context.getString(R.string.beauty_style_guazi),
                60, 30, 40, 0, 30, 35, -30);
        getResultBeans(910, R.drawable.ic_style_wanghong_normal, context.getString(R.string.beauty_style_wanghong),
                60, 65, 70, 20, 50, 35, -20);

        // The style chosen above is marked checked so the adapter highlights it.
        currentData.setChecked(true);
    }

    private void getBeautyList() {
        // Saved beans are used as stored, except their drawable ids, which reSetResId recomputes
        // from effect type so icons come from the current resource table rather than from the
        // persisted number.
        String arBeautyJson = SPUtil.getInstance(context).getString("my_beauty_style");
        if (!TextUtils.isEmpty(arBeautyJson)) {
            //有保存的美颜数据时，就使用保存的
            List<BeautyBean> list = GsonUtil.parseJsonToList(arBeautyJson, new TypeToken<List<BeautyBean>>() {
            }.getType());
            for (int i = 0; i < list.size(); i++) {
                BeautyBean bean = list.get(i);
                bean.setDrawableResId(reSetResId(bean.getEffectType()));
            }

            arBeautyList.addAll(list);
        } else {
            //没保存的美颜数据时，就使用默认的
            BeautyBean mopiBeans = new BeautyBean(0, R.drawable.ic_beauty_mopi, context.getString(R.string.beauty_mopi), 50);
            BeautyBean xiaolianBeans = new BeautyBean(1, R.drawable.ic_beauty_xiaolian, context.getString(R.string.beauty_xiaolian), 20);
            BeautyBean shoulianBeans = new BeautyBean(2, R.drawable.ic_beauty_shoulian, context.getString(R.string.beauty_shoulian), 30);
            BeautyBean xiabaBeans = new BeautyBean(3, R.drawable.ic_beauty_xiaba, context.getString(R.string.beauty_xiaba), 0);
            BeautyBean dayanBeans = new BeautyBean(5, R.drawable.ic_beauty_dayan, context.getString(R.string.beauty_dayan), 30);
            BeautyBean shoubiBeans = new BeautyBean(4, R.drawable.ic_beauty_shoubi, context.getString(R.string.beauty_shoubi), 40);
            // Type 6 starts at -30, which only the two-sided seek bar used for types 3 and 6 can
            // show.
            BeautyBean zuixingBeans = new BeautyBean(6, R.drawable.ic_beauty_zuichun, context.getString(R.string.beauty_zuixing), -30);
            arBeautyList.add(mopiBeans);
            arBeautyList.add(xiaolianBeans);
            arBeautyList.add(shoulianBeans);
            arBeautyList.add(xiabaBeans);
            arBeautyList.add(dayanBeans);
            arBeautyList.add(shoubiBeans);
            arBeautyList.add(zuixingBeans);
        }
    }

    private void initAnim() {
        ObjectAnimator animSeekbar = ObjectAnimator.ofFloat(sbBeautyLevel, "alpha", 0, 1);
        ObjectAnimator animIvSave = ObjectAnimator.ofFloat(ivSave, "alpha", 0, 1);
        ObjectAnimator animBeautyLevel = ObjectAnimator.ofFloat(tvbeautyLevel, "alpha", 0, 1);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(animSeekbar, animIvSave, animBeautyLevel);


    }

    /**
     * Builds a preset through BeautyBeanUtils and appends it to arStyleList, so call order fixes
     * list order; the returned bean lets the caller select it.
     */
    @NonNull
    private BeautyBean getResultBeans(int effectType, int drawableId, String effectName,
                                      int beauty, int fliter, int style, int owner,
                                      int eye_looming, int eye_open, int lip_color) {
        BeautyBean beauty_style1 = BeautyBeanUtils.getResultBeans(effectType, drawableId, effectName, beauty, fliter, style, owner, eye_looming, eye_open, lip_color);
        arStyleList.add(beauty_style1);
        return beauty_style1;
    }

    /**
     * With a real view it updates the selection and seek bar before forwarding; with a null view
     * it only forwards.
     */
    public class ViewClickListener implements OnViewClickListener<BeautyBean> {
        private OnViewClickListener<BeautyBean> onViewClickListener;

        public ViewClickListener(OnViewClickListener onViewClickListener) {
            this.onViewClickListener = onViewClickListener;
        }

        @Override
        public void onItemClick(View view, int position, BeautyBean data) {
            if (view != null) {
                currentItem = position;
                currentData = data;
                // A beauty bean loads its own level into the seek bar, using the same two-sided or
                // single layout as the beauty tab.
                if (data.getEffectType() < 900) {
                    sbBeautyLevel.setVisibility(View.VISIBLE);
                    ivSave.setVisibility(View.VISIBLE);

                    tvbeautyLevel.setText(data.getBeautyLevel() + "%");
                    if (isNeedNagiveProgress()) {
                        sbBeautyLevel.setSeekBarMode(2);
                        sbBeautyLevel.setRange(-100, 100);
                        if (data.getBeautyLevel() < 0)
                            sbBeautyLevel.setValue(data.getBeautyLevel(), 0);
                        else
                            sbBeautyLevel.setValue(0, data.getBeautyLevel());
                    } else {
                        sbBeautyLevel.setSeekBarMode(1);
                        sbBeautyLevel.setRange(0, 100);
                        sbBeautyLevel.setValue(data.getBeautyLevel());
                    }
                } else {
                    // A style copies each result's progress into the beauty bean whose effect type
                    // equals the result's type; for example, a result of type 0 with progress 90
                    // sets the type-0 bean to 90. Results with no matching bean are ignored, and
                    // the new levels show when the beauty tab is opened.
                    for (int i = 0; i < currentData.getResult().size(); i++) {
                        for (int j = 0; j < arBeautyList.size(); j++) {
                            if (arBeautyList.get(j).getEffectType() == currentData.getResult().get(i).getType())
                                arBeautyList.get(j).setBeautyLevel(currentData.getResult().get(i).getProgress());
                        }
                    }
                }
                // Only items in the visible tab are unchecked; checked flags in the other list
                // stay as they were.
                for (BeautyBean bean : dataList) {
                    bean.setChecked(false);
                }
                currentData.setChecked(true);
                arBeautyAdapter.notifyDataSetChanged();


                onViewClickListener.onItemClick(view, position, data);
            } else onViewClickListener.onItemClick(view, position, data);
        }
    }

    /**
     * Maps beauty effect types 0 to 6 to their icons; any other type yields 0.
     */
    private int reSetResId(int effectType) {
        switch (effectType) {
            case 0:
                return R.drawable.ic_beauty_mopi;
            case 1:
                return R.drawable.ic_beauty_xiaolian;
            case 2:
                return R.drawable.ic_beauty_shoulian;
            case 3:
                return R.drawable.ic_beauty_xiaba;
            case 4:
                return R.drawable.ic_beauty_shoubi;
            case 5:
                return R.drawable.ic_beauty_dayan;
            case 6:
                return R.drawable.ic_beauty_zuichun;
        }
        return 0;
    }

    /**
     * Writes each new level into currentData, updates and positions the level label, then forwards
     * the level together with currentData.
     */
    public class SimpleRangeListener implements OnRangeChangedListener {
        private SimpleRangeSeekBarChangeListener simpleRangeSeekBarChangeListener;

        public SimpleRangeListener(SimpleRangeSeekBarChangeListener simpleRangeSeekBarChangeListener) {
            this.simpleRangeSeekBarChangeListener = simpleRangeSeekBarChangeListener;
        }

        @Override
        public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
            // The label's travel is the bar width minus 40dp; with a 1000px bar and 40dp equal to
            // 120px, that leaves 880px.
            int bgWidth = view.getWidth();
            int left = tvbeautyLevel.getLeft();
            int moveX = 0;
            // In two-sided mode a positive right thumb wins over a negative left one. With 880px
            // of travel, rightValue 50 gives (50+100)/200*880 = 660px, leftValue -30 gives
            // 70/200*880 = 308px, and both at zero centre the label at 440px.
            if (isNeedNagiveProgress()) {
                //双向模式：正值取右滑块，负值取左滑块
                int progress = 0;
                if (rightValue > 0) {
                    progress = (int) rightValue;
                    currentData.setBeautyLevel((int) rightValue);
                    tvbeautyLevel.setText((int) rightValue + "%");
                    moveX = (int) (((rightValue + 100) / 200f) * (bgWidth - SizeUtils.dp2px(context, 40)));
                } else if (leftValue < 0) {
                    progress = (int) leftValue;
                    currentData.setBeautyLevel((int) leftValue);
                    tvbeautyLevel.setText((int) leftValue + "%");
                    moveX = (int) ((leftValue + 100) / 200f * (bgWidth - SizeUtils.dp2px(context, 40)));
                } else if (rightValue == 0 && leftValue == 0) {
                    currentData.setBeautyLevel(0);
                    tvbeautyLevel.setText(0 + "%");
                    moveX = (int) (0.5f * (bgWidth - SizeUtils.dp2px(context, 40)));
                }
                // progress stays 0 when both thumbs are at zero, so the caller then receives 0
                // alongside currentData.
                simpleRangeSeekBarChangeListener.onProgressChanged(view, progress, isFromUser, currentData);
            } else {
                currentData.setBeautyLevel((int) leftValue);
                tvbeautyLevel.setText((int) leftValue + "%");
                // Single mode maps 0..100 straight onto the travel: leftValue 30 gives 0.3*880 =
                // 264px.
                moveX = (int) (leftValue / 100f * (bgWidth - SizeUtils.dp2px(context, 40)));
                simpleRangeSeekBarChangeListener.onProgressChanged(view, (int) leftValue, isFromUser, currentData);
            }

            Log.e("SimpleSeekListener", "onProgressChanged left:" + left + "--moveX:" + moveX);
            // A zero-length animator from 0 to moveX snaps the label to its new translation on
            // every change; translation is relative to the label's layout position, and left is
            // only logged.
            ObjectAnimator move = ObjectAnimator.ofFloat(tvbeautyLevel, "translationX", 0, moveX);
            move.setDuration(0);
            move.start();


        }

        @Override
        public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            // The level label fades in over 200ms when a thumb starts being dragged.
            tvbeautyLevel.setVisibility(View.VISIBLE);
            ObjectAnimator animatorShowLevel = ObjectAnimator.ofFloat(tvbeautyLevel, "alpha", 0, 1);
            animatorShowLevel.setDuration(200).start();
        }

        @Override
        public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            tvbeautyLevel.setVisibility(View.INVISIBLE);
            ObjectAnimator animatorHideLevel = ObjectAnimator.ofFloat(tvbeautyLevel, "alpha", 1, 0);
            animatorHideLevel.setDuration(200).start();

            // The save-style guide shows only once: the flag defaults to true and is set false as
            // soon as the timer is subscribed, and the guide then hides after five seconds unless
            // the activity lifecycle ends first.
            if (SPUtil.getInstance(context).getBoolean("guide_follow_save_style", true)) {
                Observable.timer(5000, TimeUnit.MILLISECONDS)
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                tvGuideSaveStyle.setVisibility(View.VISIBLE);
                                tvGuideSaveStyle.setText(R.string.click_to_save_your_beauty_style);
                                SPUtil.getInstance(context).setBoolean("guide_follow_save_style", false);
                                Log.e("SimpleSeekListener", "onStopTrackingTouch");
                            }
                        })
                        .compose(((RxAppCompatActivity) context).bindToLifecycle())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                tvGuideSaveStyle.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }
}
