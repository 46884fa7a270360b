/*
 * Screen where the signed-in user edits nickname, sex, birthday, signature and avatar, then sends
 * them to the server. beforeInitView loads the cached user record, initView fills the fields from
 * it and builds the date picker, and onViewClicked routes taps to the sex sheet, the date picker,
 * the avatar picker or saveSubmit. The picked avatar path, the chosen sex and the birthday string
 * are kept in fields between these steps, and saveSubmit reads them to send a multipart request
 * with or without an image part. Only a response whose error code is the success code sets
 * RESULT_OK and closes the screen.
 */
package com.norsanex.mokavideo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.OtherUserBean;
import com.norsanex.mokavideo.dialog.DialogCircleProgress;
import com.norsanex.mokavideo.dialog.InitDialog;
import com.norsanex.mokavideo.dialog.IosBottomDialog;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.GlideCircleTransform;
import com.norsanex.mokavideo.utils.ImageUtil;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mokavideo.widget.CircleImageView;
import com.norsanex.mutils.CommonUtil;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.Utils;
import com.norsanex.mutils.XInject;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.GlideApp;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 修改个人资料
 */

@XInject(contentViewId = R.layout.activity_modify_user_data)
public class ModifyUserDataActivity extends BaseActivity {
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_next)
    TextView tvToolbarNext;
    @BindView(R.id.iv_modify_user_head)
    CircleImageView ivModifyUserHead;
    @BindView(R.id.et_modify_user_name)
    EditText etModifyUserName;
    @BindView(R.id.tv_modify_user_sex)
    TextView tvModifyUserSex;
    @BindView(R.id.tv_modify_user_date)
    TextView tvModifyUserDate;
    @BindView(R.id.et_modify_user_content)
    EditText etModifyUserContent;
    @BindView(R.id.iv_modify_user_head_update)
    ImageView ivModifyUserHeadUpdate;
    @BindView(R.id.tv_examine)
    TextView tv_examine;
    /**
     * Request code for the Matisse picker; onActivityResult compares against it to recognise the
     * returned avatar.
     */
    private int REQUEST_LOCAL_IMG = 110;

    private TimePickerView pvTime;
    /**
     * Local path of the compressed avatar picked in this session; stays null until a picture comes
     * back, and saveSubmit adds the image part only when it is non-null.
     */
    private String imageUrl;
    private List<String> mPaths;
    /**
     * Starts as the server's value from the user record and is replaced by the picker's yyyy/MM/dd
     * string; may stay null if the record had no birthday and nothing was picked.
     */
    private String birthday;//用户生日
    /**
     * Seeded from the user record and overwritten with 1 or 0 by the sex sheet; if the user never
     * opens the sheet, whatever the record held is sent back unchanged.
     */
    private int sex;// 0 女  1男

    /**
     * Read once in beforeInitView; when null, initData fills nothing, so sex stays 0 and birthday
     * stays null.
     */
    private OtherUserBean.ResultBean userInfoBean;
    private static String TAG = "ModifyUserDataActivity";

    @Override
    protected void beforeInitView() {
        // Runs before initView, so initData can rely on this field being loaded.
        userInfoBean = RecordUtil.instance().getUserInfoBean();
    }

    @Override
    protected void initView() {
        topToolbar(getString(R.string.modify_user_tv_title_text), getString(R.string.modify_user_tv_save_text));
        initData();
        initTimePicker();
    }

    private void initData() {
        // With no cached record the form stays empty and a save sends sex "0" and an empty
        // birthday.
        if (userInfoBean != null) {
            birthday = userInfoBean.getUserborn();

            etModifyUserName.setText(userInfoBean.getNickname());
            String sexText;
            // 0 shows the female label, 1 the male label, and any other value the unknown label.
            if (userInfoBean.getUsersex() == 0) {
                sexText = getString(R.string.dialog_modify_tv_sex_famale);
            } else if (userInfoBean.getUsersex() == 1) {
                sexText = getString(R.string.dialog_modify_tv_sex_male);
            } else {
                sexText = getString(R.string.dialog_modify_tv_sex_unknown);
            }
            tvModifyUserSex.setText(sexText);

            // A null or empty birthday shows the unknown label instead of a blank field.
            if (!TextUtils.isEmpty(birthday)) {
                tvModifyUserDate.setText(birthday);
            } else {
                tvModifyUserDate.setText(getString(R.string.dialog_modify_tv_sex_unknown));
            }

            etModifyUserContent.setText(userInfoBean.getSignature());

            // Audit status 0 shows the avatar-change button and hides the examine label; any other
            // status does the reverse, so no new avatar can be picked from here.
            if (userInfoBean.getAuditstatus() == 0) {
                ivModifyUserHeadUpdate.setVisibility(View.VISIBLE);
                tv_examine.setVisibility(View.GONE);

            } else {
                ivModifyUserHeadUpdate.setVisibility(View.GONE);
                tv_examine.setVisibility(View.VISIBLE);
            }
            //设置头像
            String headimg = new String(Base64.decode(userInfoBean.getHeadimg(), Base64.DEFAULT));

            GlideApp.with(this).load(headimg).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new GlideCircleTransform(this)).into(ivModifyUserHead);
            sex = userInfoBean.getUsersex();
        }
    }

    /**
     * Swaps the back arrow for a cancel icon and turns the right-hand toolbar text into the save
     * action.
     */
    private void topToolbar(String title, String right) {
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(title);
        tvToolbarNext.setTextColor(Color.parseColor("#ff2c55"));
        tvToolbarNext.setText(right);
    }

    /**
     * Builds a year/month/day-only picker limited to the range from the first day of 1949 through
     * today, opening on today. Selection writes the display text into the view passed to show and
     * stores the upload-format string in birthday.
     */
    private void initTimePicker() {
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        //年月日时间范围
        selectedDate.set(year, month, day);//默认当前日期
        startDate.set(1949, 0, 1);//开始日期
        endDate.set(year, month, day);//结束当前日期

        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ((TextView) v).setText(getTime(date));
                // The label uses yyyy-MM-dd while the stored value uses yyyy/MM/dd, so the
                // displayed text and the sent value differ in separator.
                birthday = getUploadTime(date);//yyyy/MM/dd
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel(getResources().getString(R.string.pickerview_year), getResources().getString(R.string.pickerview_month), getResources().getString(R.string.pickerview_day),
                        "", "", "")
                .setLineSpacingMultiplier(1.5f)
                .setTextXOffset(-25, 0, 25, 0, 0, 0)
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#e5e5e5"))
                .setContentTextSize(24)
                .setGravity(Gravity.CENTER)
                .setDate(selectedDate)
                .setCancelColor(Color.parseColor("#aaaaaa"))
                .setSubmitColor(Color.parseColor("#ff2c55"))
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setDecorView(null)
                .build();
    }

    /**
     * 时间格式化
     *
     * @param date
     * @return
     */
    private String getTime(Date date) {
        // A new formatter on each call with the default locale; SimpleDateFormat is not
        // thread-safe, so no instance is shared.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 后台接口需要的 时间 格式化
     *
     * @param date
     * @return
     */
    private String getUploadTime(Date date) {
        // Slash-separated format that the save request sends as userborn.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }

    /**
     * 保存提交
     */
    private void saveSubmit() {

        // An empty name after Utils.replaceBlank stops the save with a toast before any dialog or
        // request is made.
        final String name = Utils.replaceBlank(etModifyUserName.getText().toString());
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, getString(R.string.dialog_modify_tv_head_no_name));
            return;
        }

        // Only leading and trailing whitespace is trimmed; an empty signature is still sent, as an
        // empty string.
        final String content = etModifyUserContent.getText().toString().trim();

        // Shown before the request and dismissed in both the success and the error callback, so
        // every outcome closes it.
        final DialogCircleProgress dialog = new DialogCircleProgress(this);
        InitDialog.setDialogMatchParent(dialog);
        dialog.show();//dialog 显示

        MultipartBody.Part uploadimg = null;
        // The image part is built only when a picture was picked; its form field is imgfile and
        // its file name is the full local path.
        if (imageUrl != null) {
            File file = new File(imageUrl);
            MediaType MEDIA_TYPE_PNG = MediaType.parse("multipart/form-data");//图片
            RequestBody body = RequestBody.create(MEDIA_TYPE_PNG, file);
            uploadimg = MultipartBody.Part.createFormData("imgfile", imageUrl, body);

        }
        Map<String, String> map = new HashMap<>();
        // The user id comes from the int stored under user_id in SPUtil preferences and is sent as
        // text.
        map.put("uidx", String.valueOf(SPUtil.getInstance(this).getInt("user_id")));
        map.put("nickName", name == null ? "" : name);
        map.put("sex", String.valueOf(sex));
        // birthday is null when neither the record nor the picker supplied one, so an empty string
        // is sent in its place.
        map.put("userborn", birthday == null ? "" : birthday);
        map.put("signature", content == null ? "" : content);
        // The two branches differ only in which editUserInfo overload is called; their callbacks
        // are the same.
        if (uploadimg != null) {
            RetrofitFactory.getUploadInstance().editUserInfo(CommonUtil.getInstance().mapToRequestBodyMap(map), uploadimg)
                    .subscribeOn(Schedulers.newThread())//在新的线程中执行
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()) //事件消费的线程,主线程中消费
                    .subscribe(new Consumer<BaseBean>() {
                        @Override
                        public void accept(BaseBean userBean) throws Exception {
                            dialog.dismiss();
                            // Success means the error code equals the exact string "00000:ok"; on
                            // that the result is set before finishing so the caller sees
                            // RESULT_OK, and any other code keeps the screen open with the entered
                            // data.
                            if (userBean.getErrorcode().equals("00000:ok")) {
                                ToastUtils.showToast(ModifyUserDataActivity.this, getString(R.string.save_success));
                                ModifyUserDataActivity.this.setResult(Activity.RESULT_OK);
                                quit();
                            } else {
                                ToastUtils.showToast(ModifyUserDataActivity.this, getString(R.string.save_fail));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Every error, whatever its cause, shows the network timeout message
                            // after closing the dialog.
                            dialog.dismiss();
                            ToastUtils.showToast(ModifyUserDataActivity.this, getString(R.string.net_time_out));
                        }
                    });
        } else {
            // Same request without the image part, used when no new avatar was picked.
            RetrofitFactory.getUploadInstance().editUserInfo(CommonUtil.getInstance().mapToRequestBodyMap(map))
                    .subscribeOn(Schedulers.newThread())//在新的线程中执行
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()) //事件消费的线程,主线程中消费
                    .subscribe(new Consumer<BaseBean>() {
                        @Override
                        public void accept(BaseBean userBean) throws Exception {
                            dialog.dismiss();
                            if (userBean.getErrorcode().equals("00000:ok")) {
                                ToastUtils.showToast(ModifyUserDataActivity.this, getString(R.string.save_success));
                                ModifyUserDataActivity.this.setResult(Activity.RESULT_OK);
                                quit();
                            } else {
                                ToastUtils.showToast(ModifyUserDataActivity.this, getString(R.string.save_fail));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dialog.dismiss();
                            ToastUtils.showToast(ModifyUserDataActivity.this, getString(R.string.net_time_out));
                        }
                    });
        }

    }

    /**
     * 退出页面
     */
    private void quit() {
        // Closes without setting a result, so unless a save succeeded the caller receives the
        // default RESULT_CANCELED.
        finish(); //Finish当前Activity
    }

    @Override
    public void onBackPressed() {
        // Back press goes through quit, the same path as the toolbar cancel icon.
        quit();
    }

    /**
     * Single handler for every bound click, dispatched by view id.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.tv_toolbar_next, R.id.iv_modify_user_head, R.id.tv_modify_user_sex,
            R.id.tv_modify_user_date, R.id.iv_modify_user_head_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_modify_user_head_update:

                // Opens a one-option bottom sheet; choosing it asks for storage and camera
                // permission and opens the picker only if the combined result is granted, with the
                // picture returning through onActivityResult.
                new IosBottomDialog.Builder(this)
                        .addOption(getString(R.string.dialog_modify_tv_head_title), Color.parseColor("#0077ff"), new IosBottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                //添加图片
                                RxPermissions rxPermission = new RxPermissions(ModifyUserDataActivity.this);
                                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA).subscribe(new Observer<Boolean>() {
                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(Boolean aBoolean) {

                                        if (aBoolean) {//> permission request result
                                            // PNG and JPEG only, at most one picture, with camera
                                            // capture through the FileProvider whose authority is
                                            // the package name plus ".fileprovider", which must
                                            // match the provider declared for the app.
                                            Matisse.from(ModifyUserDataActivity.this)
                                                    .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                                                    .capture(true)
                                                    .captureStrategy(
                                                            new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                                                    .showSingleMediaType(true)
                                                    .countable(true)//显示选择的数量
                                                    .maxSelectable(1)//最多选择一张
                                                    .imageEngine(new GlideEngine())
                                                    .forResult(REQUEST_LOCAL_IMG);
                                        } else {
                                            ToastUtils.showToast(ModifyUserDataActivity.this, getString(R.string.modify_user_no_add_permission));
                                        }
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });

                            }
                        })
                        .create().show();
                break;

            case R.id.iv_toolbar_back:
                quit();
                break;
            case R.id.tv_modify_user_date:

                // The soft keyboard is hidden so it does not cover the picker.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }

                // The label is passed to show so onTimeSelect writes the chosen date into it.
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            case R.id.tv_modify_user_sex:

                // Only male (1) and female (0) can be chosen here; each option updates both the
                // label and the sex field.
                new IosBottomDialog.Builder(this)
                        .addOption(getString(R.string.dialog_modify_tv_sex_male), Color.parseColor("#0077ff"), new IosBottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                tvModifyUserSex.setText(getString(R.string.dialog_modify_tv_sex_male));
                                sex = 1;//设置为1 男
                            }
                        })
                        .addOption(getString(R.string.dialog_modify_tv_sex_famale), Color.parseColor("#0077ff"), new IosBottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                tvModifyUserSex.setText(getString(R.string.dialog_modify_tv_sex_famale));
                                sex = 0;//设置为 0 女
                            }
                        }).create().show();
                break;
            case R.id.tv_toolbar_next:
                // Network state 0 is treated as offline and stops the save before any dialog
                // appears.
                if (SingletonUtils.getInstance().getNetworkState(this) == 0) {
                    ToastUtils.showToast(this, getString(R.string.no_network));
                    return;
                }

                saveSubmit();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request with RESULT_OK is handled; a cancelled pick keeps any earlier
        // imageUrl.
        if (requestCode == REQUEST_LOCAL_IMG && resultCode == RESULT_OK) {
            mPaths = Matisse.obtainPathResult(data);

            // The loop leaves the last returned path in imageUrl; with maxSelectable(1) there is
            // at most one.
            for (int i = 0; i < mPaths.size(); i++) {
                imageUrl = mPaths.get(i);
            }
            // The compressed copy's path replaces the original, so the upload sends the compressed
            // file.
            imageUrl = ImageUtil.compressImageSize(ModifyUserDataActivity.this, imageUrl);
            // Shows the new avatar as a circle at once, before anything is saved.
            GlideApp.with(ModifyUserDataActivity.this).load(imageUrl).transform(new GlideCircleTransform(ModifyUserDataActivity.this)).into(ivModifyUserHead);
        }
    }

}
