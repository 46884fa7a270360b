/*
 * Lets the user choose whether a video is viewable publicly (mode 1) or privately for a gold
 * amount (mode 2), picked from a server-supplied list or typed into a popup. initView wires the
 * click handlers, starts the payment-option request and builds the popup; when the options arrive,
 * initData fills the horizontal list and restores the earlier choice. State moves through fields
 * and the SPUtil keys "private", "position_num", "money" and "qianshu", where "qianshu" holds the
 * amount currently shown and qiege() reads it back. Once options have loaded, submit under type 1
 * only records the choice in those keys and finishes, while type 2 sends it through RequestType.
 */
package com.norsanex.mokavideo.activity;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.ViewAuthorAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.PayMentBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.XInject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * <p>观看权限:1免费、2金币</p>
 *
 */
@XInject(contentViewId = R.layout.activity_viewauthority)
public class ViewAuthorityActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    LinearLayout iv_toolbar_back;
    @BindView(R.id.iv_open)
    ImageView ivopen;
    @BindView(R.id.rl_private)
    RelativeLayout rl_private;
    @BindView(R.id.rl_open)
    RelativeLayout rlopen;
    @BindView(R.id.iv_privace)
    ImageView iv_privace;
    @BindView(R.id.iv_add_filter_submit)
    ImageView iv_add_filter_submit;
    @BindView(R.id.id_recyclerView)
    RecyclerView id_recyclerView;
    @BindView(R.id.tv_noprivate)
    TextView tv_noprivate;
    @BindView(R.id.tv_private)
    TextView tv_private;
    @BindView(R.id.tv_private_gold)
    TextView tv_private_gold;
    @BindView(R.id.ll_money)
    LinearLayout llmoney;
    @BindView(R.id.ll_private)
    LinearLayout ll_private;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_bollow)
    ImageView iv_bollow;
    /*观看权限 1 为公开，2为私有*/
    int private_open_private = 1;
    /**
     * Popup holding the custom-amount input, built once in dialogShow and shown when the extra
     * list entry is tapped.
     */
    private PopupWindow popwindow;
    ViewAuthorAdapter oap;
    /**
     * Index of the chosen amount in list; a value equal to list.size() means the custom amount
     * rather than a preset.
     */
    int position_num;
    /**
     * Amount sent by RequestType under type 2, set from a preset name, the intent "money" extra or
     * the confirmed custom input.
     */
    int money;
    /**
     * Bounds for a custom amount, taken from the payment response and shown in the input hint and
     * the out-of-range toast.
     */
    int min;
    int max;
    /**
     * Set to 1 only when an item is tapped under type 2; while 0, submit keeps the amount the
     * caller passed in the intent.
     */
    int iscloear = 0;
    /**
     * Intent extra "type", default 1: type 1 saves the choice locally, type 2 also reports it to
     * the server for the "vid" extra.
     */
    int type_num;
    /**
     * Confirmed custom input with leading zeros stripped, or max as text when the input was out of
     * range; null until confirmed.
     */
    String number;
    /**
     * Preset amounts whose names are numeric strings; stays null until the payment request
     * succeeds.
     */
    private List<PayMentBean.ResultBean> list;
    EditText ed_number;


    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {
        StatusbarUtils.enableTranslucentStatusbar(this);
        StatusbarUtils.setStatusBarTextThem(this, false);
        // A missing "type" extra counts as 1, the local-save path.
        type_num = getIntent().getIntExtra("type", 1);
        if (type_num == 2) {
            // Both branches start from the stored index, so the last saved selection is the
            // default for either type.
            position_num = SPUtil.getInstance(this).getInt("position_num");
        } else {
            position_num = SPUtil.getInstance(this).getInt("position_num");
        }
        // Listeners are set before data arrives; each handler that touches list checks it for null
        // first or only becomes reachable after initData has run.
        onClickListener();
        // The response is observed on the main thread, so it is handled after initView returns; by
        // then dialogShow has created ed_number and popwindow, which the callback and item clicks
        // use.
        RequestMoney();
        dialogShow();
    }

    private void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same list instance, so indexes from its click callback match list
        // positions, with list.size() used for the custom entry.
        oap = new ViewAuthorAdapter(list,this);
        id_recyclerView.setAdapter(oap);
        oap.setOnItemClickListener(new ViewAuthorAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                if (type_num == 2) {
                    iscloear = 1;
                }
                // Tapping any amount implies private mode, even before the private row is chosen.
                private_open_private = 2;
                position_num = i;
                oap.setDefSelect(i);
                // The entry one past the presets opens the custom-amount popup with the window
                // dimmed and the input cleared; the text and "qianshu" stay unchanged until the
                // input is confirmed.
                if (i == list.size()) {
                    popwindow.showAtLocation((View) findViewById(R.id.ll),
                            Gravity.CENTER, 0, 0);
                    backgroundAlpaha(ViewAuthorityActivity.this,0.5f);//0.0-1.0
                    ed_number.setText("");
                }else{
                    // The label shows the amount and a tenth of it, e.g. name "50" gives "50" and
                    // "5.0".
                    String string = String.format(getResources().getString(R.string.pay_money), list.get(i).getName() + "", Double.parseDouble(list.get(i).getName()) / 10 + "");
                    tv_private.setText(string);
                    money = Integer.parseInt(list.get(i).getName());
                    // position_num was just set to i, so this stores the tapped amount as the one
                    // on show.
                    SPUtil.getInstance(ViewAuthorityActivity.this).setString("qianshu", list.get(position_num).getName() + "");
                }
                SPUtil.getInstance(ViewAuthorityActivity.this).setInt("private", private_open_private);
            }
        });

        // Any stored mode other than 1 or 0 restores the private layout; 1 and 0 both show the
        // public one.
        if (SPUtil.getInstance(this).getInt("private") != 1 && SPUtil.getInstance(this).getInt("private") != 0) {
            ivopen.setBackgroundResource(R.drawable.icon_choose_friedn_unselect);
            iv_privace.setBackgroundResource(R.drawable.icon_choose_friedn_select);
            tv_noprivate.setVisibility(View.GONE);
            ll_private.setVisibility(View.VISIBLE);
            tv_private_gold.setVisibility(View.GONE);
            llmoney.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.GONE);
            iv_bollow.setVisibility(View.VISIBLE);
            if (type_num == 2) {
                // Finds the preset equal to the passed amount. Each miss sets the index to
                // list.size() before the next try, so with presets 10, 20, 50 an amount of 20
                // stops at index 1 and 30 ends at 3, the custom entry. An empty list leaves the
                // stored index.
                for (int i = 0; i < list.size(); i++) {
                    if (getIntent().getIntExtra("money", 1) == Integer.parseInt(list.get(i).getName())) {
                        position_num = i;
                        break;
                    }
                    position_num = list.size();
                }
                oap.setDefSelect(position_num);
                // A custom amount is shown straight from the intent extra, since no preset holds
                // it.
                if (position_num == list.size()) {
                    String string = String.format(getResources().getString(R.string.pay_money), getIntent().getIntExtra("money", 1) + "", Double.parseDouble(getIntent().getIntExtra("money", 1) + "") / 10 + "");
                    tv_private.setText(string);
                    SPUtil.getInstance(this).setString("qianshu", getIntent().getIntExtra("money", 1) + "");
                }else{
                    String string = String.format(getResources().getString(R.string.pay_money), list.get(position_num).getName() + "", Double.parseDouble(list.get(position_num).getName()) / 10 + "");
                    tv_private.setText(string);
                    SPUtil.getInstance(this).setString("qianshu", list.get(position_num).getName() + "");
                }
                // Entering with a saved private setting counts as mode 2 unless an item was
                // already tapped.
                if (iscloear == 0) {
                    private_open_private = 2;
                }
            }else{
                // Type 1 restores the saved index and, for the custom entry, the saved "money"
                // amount.
                oap.setDefSelect(SPUtil.getInstance(this).getInt("position_num"));
                if (SPUtil.getInstance(this).getInt("position_num") == list.size()) {
                    String string = String.format(getResources().getString(R.string.pay_money), SPUtil.getInstance(this).getInt("money") + "", Double.parseDouble(SPUtil.getInstance(this).getInt("money") + "") / 10 + "");
                    tv_private.setText(string);
                    SPUtil.getInstance(this).setString("qianshu", SPUtil.getInstance(this).getInt("money") + "");
                }else{
                    String string = String.format(getResources().getString(R.string.pay_money), list.get(SPUtil.getInstance(this).getInt("position_num")).getName() + "", Double.parseDouble(list.get(SPUtil.getInstance(this).getInt("position_num")).getName()) / 10 + "");
                    tv_private.setText(string);
                    SPUtil.getInstance(this).setString("qianshu", list.get(SPUtil.getInstance(this).getInt("position_num")).getName() + "");
                }

            }

        } else {
            // Public layout: the price row is hidden and the arrow indicator replaces the down
            // one.
            ivopen.setBackgroundResource(R.drawable.icon_choose_friedn_select);
            iv_privace.setBackgroundResource(R.drawable.icon_choose_friedn_unselect);
            tv_noprivate.setVisibility(View.VISIBLE);
            ll_private.setVisibility(View.INVISIBLE);
            tv_private_gold.setVisibility(View.GONE);
            llmoney.setVisibility(View.GONE);
            iv_right.setVisibility(View.VISIBLE);
            iv_bollow.setVisibility(View.GONE);
        }
    }


    /**
     * Loads the preset amounts and the custom range; only the "00000:ok" result fills the list,
     * and a failure leaves list null, so submit then just finishes.
     */
    private void RequestMoney() {
        RetrofitFactory.getInstance()
                .payment()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayMentBean>() {
                    @Override
                    public void accept(PayMentBean getPaymentBean) throws Exception {
                        if (getPaymentBean.getErrorcode().equals("00000:ok")) {
                            list = getPaymentBean.getResult();
                            max = getPaymentBean.getMaxval();
                            min = getPaymentBean.getMinval();
                            initData();
                            // The hint shows the accepted range, e.g. "(10-1000)" for min 10 and
                            // max 1000.
                            ed_number.setHint(getString(R.string.please_enter) + "(" + min + "-" + max + ")");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 设置点击事件
     */
    private void onClickListener() {
        //头部返回键
        iv_toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //切换为公开
        rlopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*1 公开 2 私有*/
                ivopen.setBackgroundResource(R.drawable.icon_choose_friedn_select);
                iv_privace.setBackgroundResource(R.drawable.icon_choose_friedn_unselect);
                llmoney.setVisibility(View.GONE);
                tv_noprivate.setVisibility(View.VISIBLE);
                tv_private_gold.setVisibility(View.INVISIBLE);
                ll_private.setVisibility(View.INVISIBLE);
                iv_right.setVisibility(View.VISIBLE);
                iv_bollow.setVisibility(View.GONE);
                private_open_private = 1;
                // Switching to public is stored at once, so reopening the screen shows public even
                // without submitting.
                SPUtil.getInstance(ViewAuthorityActivity.this).setInt("private", private_open_private);

            }
        });
        rl_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*1 公开 2 私有*/
                iv_privace.setBackgroundResource(R.drawable.icon_choose_friedn_select);
                ivopen.setBackgroundResource(R.drawable.icon_choose_friedn_unselect);
                llmoney.setVisibility(View.VISIBLE);
                tv_noprivate.setVisibility(View.GONE);
                ll_private.setVisibility(View.VISIBLE);
                tv_private_gold.setVisibility(View.VISIBLE);
                iv_right.setVisibility(View.GONE);
                iv_bollow.setVisibility(View.VISIBLE);
                private_open_private = 2;
                // oap is null until the options load, so before that only the layout and mode
                // change.
                if (oap != null) {
                    if (SPUtil.getInstance(ViewAuthorityActivity.this).getInt("position_num")!=0){
                        // A saved custom choice is not restored here: the selection falls back to
                        // the first preset and its amount becomes "qianshu".
                        if ( SPUtil.getInstance(ViewAuthorityActivity.this).getInt("position_num")==list.size()) {
                            oap.setDefSelect(0);
                            String string = String.format(getResources().getString(R.string.pay_money), list.get(0).getName() + "", Double.parseDouble(list.get(0).getName()) / 10 + "");
                            tv_private.setText(string);
                            SPUtil.getInstance(ViewAuthorityActivity.this).setString("qianshu", list.get(0).getName() + "");
                        } else {
                            oap.setDefSelect(SPUtil.getInstance(ViewAuthorityActivity.this).getInt("position_num"));
                            String string = String.format(getResources().getString(R.string.pay_money), list.get(SPUtil.getInstance(ViewAuthorityActivity.this).getInt("position_num")).getName() + "", Double.parseDouble(list.get(SPUtil.getInstance(ViewAuthorityActivity.this).getInt("position_num")).getName()) / 10 + "");
                            tv_private.setText(string);
                            SPUtil.getInstance(ViewAuthorityActivity.this).setString("qianshu", list.get(SPUtil.getInstance(ViewAuthorityActivity.this).getInt("position_num")).getName() + "");
                        }
                    }else{
                        oap.setDefSelect(0);
                        String string = String.format(getResources().getString(R.string.pay_money), list.get(0).getName() + "", Double.parseDouble(list.get(0).getName()) / 10 + "");
                        tv_private.setText(string);
                        SPUtil.getInstance(ViewAuthorityActivity.this).setString("qianshu", list.get(0).getName() + "");
                    }
                }
                // Mode 2 is stored at once, as with the public switch.
                SPUtil.getInstance(ViewAuthorityActivity.this).setInt("private", private_open_private);
            }
        });
        iv_add_filter_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without loaded options nothing is recorded; the screen just finishes with
                // RESULT_OK.
                if (list != null) {
                    if (type_num == 1) {
                        if (private_open_private != 1) {
                            // Type 1 saves the index first; the branch below then fixes "money" to
                            // match it.
                            SPUtil.getInstance(ViewAuthorityActivity.this).setInt("position_num", position_num);
                            try {
                                if (SPUtil.getInstance(ViewAuthorityActivity.this).getInt("position_num") == list.size()) {
                                    // For the custom entry, "money" first takes the shown amount
                                    // from "qianshu".
                                    SPUtil.getInstance(ViewAuthorityActivity.this).setInt("money", qiege());
                                    // Same search as in initData: the stored index becomes the
                                    // preset equal to the shown amount, or list.size() if none
                                    // matches, so a custom amount equal to a preset is later shown
                                    // as that preset.
                                    int matchIndex = 0;
                                    for (int i = 0; i < list.size(); i++) {
                                        if (qiege() == Integer.parseInt(list.get(i).getName())) {
                                            matchIndex = i;
                                            break;
                                        }
                                        matchIndex = list.size();
                                    }
                                    SPUtil.getInstance(ViewAuthorityActivity.this).setInt("position_num", matchIndex);
                                    // Overwrites "money" with the confirmed input; if none was
                                    // confirmed, number is null, Integer.parseInt throws and the
                                    // catch below stores the "qianshu" amount instead.
                                    SPUtil.getInstance(ViewAuthorityActivity.this).setInt("money", Integer.parseInt(number));
                                } else {
                                    SPUtil.getInstance(ViewAuthorityActivity.this).setInt("money", Integer.parseInt(list.get(SPUtil.getInstance(ViewAuthorityActivity.this).getInt("position_num")).getName()));
                                }
                            } catch (Exception e) {
                                // Any exception in the block, such as a non-numeric value, leaves
                                // "money" as the shown amount.
                                SPUtil.getInstance(ViewAuthorityActivity.this).setInt("money", qiege());
                            }
                        }
                    } else {
                        if (private_open_private != 1) {
                            // No item was tapped, so the amount stays the one the caller passed
                            // in, or the preset at the index found in initData.
                            if (iscloear == 0) {
                                private_open_private = 2;
                                SPUtil.getInstance(ViewAuthorityActivity.this).setInt("position_num", position_num);
                                if (SPUtil.getInstance(ViewAuthorityActivity.this).getInt("position_num") == list.size()) {
                                    money = getIntent().getIntExtra("money", 1);
                                } else {
                                    money = Integer.parseInt(list.get(position_num).getName());
                                }
                            } else {
                                // An item was tapped; the amount comes from the custom input or
                                // the tapped preset.
                                SPUtil.getInstance(ViewAuthorityActivity.this).setInt("position_num", position_num);
                                if (SPUtil.getInstance(ViewAuthorityActivity.this).getInt("position_num") == list.size()) {
                                    // Without a confirmed custom input, the amount held in "qianshu" is used.
                                    if ("null".equals(number) || TextUtils.isEmpty(number)){
                                        money = qiege();
                                        SPUtil.getInstance(ViewAuthorityActivity.this).setInt("money", money);
                                        SPUtil.getInstance(ViewAuthorityActivity.this).setString("qianshu", money+"");
                                    } else {
                                        money = Integer.parseInt(number);
                                        SPUtil.getInstance(ViewAuthorityActivity.this).setInt("money", Integer.parseInt(number));
                                        SPUtil.getInstance(ViewAuthorityActivity.this).setString("qianshu", Integer.parseInt(number)+"");
                                    }
                                } else {
                                    // The index was just stored from position_num, so this reads
                                    // the tapped preset's amount.
                                    money = Integer.parseInt(list.get(SPUtil.getInstance(ViewAuthorityActivity.this).getInt("position_num",0)).getName());
                                }
                            }
                        }
                        // Only type 2 reports to the server. The screen finishes when the
                        // server has taken the change.
                        RequestType();
                        // Returning skips the finish below; RequestType ends the screen only when
                        // the server accepts.
                        return;
                    }
                }
                setResult(RESULT_OK);
                finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void dialogShow() {
        //窗口类似于dialog，需要用view填充窗口内容，并显示加载
        View view = View.inflate(this, R.layout.view_authority_dialog, null);
        //创建popupWindow
        popwindow = new PopupWindow(view);
        //设置popupWindow要显示的view
        popwindow.setContentView(view);
        //设置宽度
        popwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置高度
        popwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the input take the keyboard; outside-touchable, together with the
        // interceptor below, lets a tap outside close the popup.
        popwindow.setFocusable(true);
        popwindow.setOutsideTouchable(true);

        //设置加载内容的控件和处理事件
        ed_number = (EditText) view.findViewById(R.id.ed_number);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_determine = (TextView) view.findViewById(R.id.tv_determine);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling re-derives the index from the shown amount: a matching preset index,
                // or list.size() when it is custom. With presets 10, 20, 50 and "qianshu" 20,
                // position_num is stored as 1.
                int matchIndex = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (qiege() == Integer.parseInt(list.get(i).getName())) {
                        matchIndex = i;
                        break;
                    }
                    matchIndex = list.size();
                }
                SPUtil.getInstance(ViewAuthorityActivity.this).setInt("position_num", matchIndex);
                SPUtil.getInstance(ViewAuthorityActivity.this).setInt("money", qiege());
                // Undoes the 0.5 dim applied when the popup opened.
                backgroundAlpaha(ViewAuthorityActivity.this,1.0f);//0.0-1.0
                //隐藏窗口
                popwindow.dismiss();
            }
        });
        popwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在这儿写销毁时的事件,比如恢复背景色
                popwindow.dismiss();
                // Runs on every dismissal, including those from confirm and cancel, so "money"
                // always ends equal to the amount on show.
                SPUtil.getInstance(ViewAuthorityActivity.this).setInt("money", qiege());
                backgroundAlpaha(ViewAuthorityActivity.this,1.0f);
            }
        });
        popwindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch closes the popup with the same effects; returning true consumes
                // the event.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popwindow.dismiss();
                    SPUtil.getInstance(ViewAuthorityActivity.this).setInt("money", qiege());
                    backgroundAlpaha(ViewAuthorityActivity.this,1.0f);//0.0-1.0
                    return true;
                }
                return false;
            }
        });
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading zeros are removed, so "0150" becomes "150" and "000" becomes empty,
                // which is then rejected as no input.
                number = ed_number.getText().toString().trim().replaceFirst("^0*", "");
                if ("".equals(number)) {
                    ToastUtils.showToast(ViewAuthorityActivity.this, getString(R.string.input_money));
                } else {
                    // The length test runs first and short-circuits. Input longer than 6 digits
                    // never reaches Long.parseLong, so it cannot overflow. The input is checked
                    // against min and max. Out-of-range input shows
                    // max instead.
                    if (number.length() > 6 || Long.parseLong(number) > max || Long.parseLong(number) < min || Long.parseLong(number) == 0) {
                        ed_number.setText("");
                        ToastUtils.showToast(ViewAuthorityActivity.this, getString(R.string.go_beyond) + "(" + min + "-" + max + ")");
                        // The clamped value also becomes number, so a later type 1 or type 2
                        // submit uses max.
                        money = max;
                        number = max + "";
                        SPUtil.getInstance(ViewAuthorityActivity.this).setString("qianshu", number);
                        String string = String.format(getResources().getString(R.string.pay_money), money + "", Double.parseDouble(money + "") / 10 + "");
                        tv_private.setText(string);
                        popwindow.dismiss();
                        backgroundAlpaha(ViewAuthorityActivity.this,1.0f);//0.0-1.0
                    } else {
                        // A valid input is what "qianshu" holds until the next change, so qiege()
                        // and submit see it.
                        SPUtil.getInstance(ViewAuthorityActivity.this).setString("qianshu", number);
                        if (number.startsWith("0")){
                            String string = String.format(getResources().getString(R.string.pay_money), Integer.parseInt(number) + "", Double.parseDouble(number + "") / 10 + "");
                            tv_private.setText(string);
                            popwindow.dismiss();
                            money = Integer.parseInt(number);
                        }else{
                            String string = String.format(getResources().getString(R.string.pay_money), Integer.parseInt(number) + "", Double.parseDouble(number + "") / 10 + "");
                            tv_private.setText(string);
                            popwindow.dismiss();
                            money = Integer.parseInt(number);
                        }
                        backgroundAlpaha(ViewAuthorityActivity.this,1.0f);//0.0-1.0
                    }
                }
            }
        });
    }
    /**
     * The activity window's alpha is set with FLAG_DIM_BEHIND added: 0.5 while the popup is open,
     * 1.0 after it closes.
     */
    public void backgroundAlpaha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * Sends the chosen mode (1 or 2) and money for extra "vid" (default 0) and the stored
     * "user_id". Once the server takes it, the screen finishes with RESULT_OK; else it stays and
     * says the change was not saved.
     */
    public void RequestType() {
        // The mode sent is private_open_private as it stands at submit, with money set by the
        // submit handler.
        int user_id = SPUtil.getInstance(this).getInt("user_id");
        // Work starts on a new thread and the last observeOn moves the result to the main thread,
        // so finish and toasts run on the UI thread.
        RetrofitFactory.getInstance()
                .updateType(user_id, getIntent().getIntExtra("vid", 0), private_open_private, money)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // Any other error code, like a request error, keeps the screen open so the
                        // user can retry.
                        if (baseBean.getErrorcode().equals("00000:ok")) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showToast(ViewAuthorityActivity.this, getString(R.string.save_fail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showToast(ViewAuthorityActivity.this, getString(R.string.save_fail));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The popup is created in initView and closed here so it does not outlive the activity
        // window.
        popwindow.dismiss();
        super.onDestroy();
    }

    /**
     * Reads back the amount on show; the value is parsed from the "qianshu" string, so a
     * non-numeric value throws NumberFormatException.
     */
    public int qiege() {
        String qianshu = SPUtil.getInstance(this).getString("qianshu");
        return Integer.parseInt(qianshu);
    }


}
