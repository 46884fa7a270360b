/*
 * Lets an anchor edit their profile: the starting nickname, sex, birthday and signature come from
 * the launching intent, and the stored covers are loaded from the server into a four-column grid
 * whose last tile adds a picture. Tapping that tile asks for storage and camera permission, opens
 * a one-image picker, compresses the chosen file and uploads it, and the returned address goes in
 * just before the add tile. Dragging reorders the grid through EditHeadAdapter. Saving reads the
 * form, refuses while the stored covers are not loaded, and sends every field plus the covers in
 * grid order. The list heads is shared by the load, the upload, the drag and the save, and each of
 * them keeps the add tile as its last entry.
 */
package com.norsanex.mokavideo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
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
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.EditHeadAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseEntity;
import com.norsanex.mokavideo.dialog.IosBottomDialog;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.ImageUtil;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.CommonUtil;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.Utils;
import com.norsanex.mutils.XInject;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 主播资料编辑: cover pictures (up to 8, reordered by dragging, new ones uploaded one at a time)
 * plus nickname, sex, birthday and signature, saved together with updateRadioHostInfo. Started by
 * AnchorsActivity for result; RESULT_OK after a save.
 */
@XInject(contentViewId = R.layout.activity_anchors_user)
public class AnchorsUserActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_next)
    TextView tvToolbarNext;
    @BindView(R.id.rv_anchor_cover)
    RecyclerView rvAnchorCover;
    @BindView(R.id.et_anchor_name)
    EditText etAnchorName;
    @BindView(R.id.tv_anchor_sex)
    TextView tvAnchorSex;
    @BindView(R.id.tv_anchor_birthday)
    TextView tvAnchorBirthday;
    @BindView(R.id.et_anchor_signature)
    EditText etAnchorSignature;

    /**
     * Request code for the image picker.
     */
    private int REQUEST_LOCAL_IMG = 110;

    /**
     * Only the starting value from the intent; saveSubmit reads the name field instead, so edits
     * never pass through here.
     */
    private String nickName;
    private int sex;// 0 女  1男
    /**
     * yyyy/MM/dd, the form the server takes (see ModifyUserDataActivity).
     */
    private String birthday;
    /**
     * Starting value only; the save sends the field's trimmed text.
     */
    private String signature;

    private EditHeadAdapter adapter;
    /**
     * The covers followed by the add tile. EditHeadAdapter shows at most 8 tiles, so the add tile
     * (kept last) disappears once 8 covers are there.
     */
    private List<EditHeadAdapter.UserHead> heads = new ArrayList<>();
    /**
     * The one add-tile entry: uploadCover looks up its index to insert before it, and getUserCover
     * adds this same object back after rebuilding the list.
     */
    private EditHeadAdapter.UserHead addHead = new EditHeadAdapter.UserHead(false, null, true);
    /**
     * True while the stored covers could not be loaded, so heads does not hold them.
     */
    private boolean coversFailed;
    /**
     * Built once in initView, before any click can show it.
     */
    private TimePickerView pvTime;

    /**
     * The extra keys here are the ones beforeInitView reads back; userborn ends up in birthday.
     */
    public static void startActivityForResult(Activity activity, String nickName, int sex, String userborn,
                                              String signature, int requestCode) {
        Intent intent = new Intent(activity, AnchorsUserActivity.class);
        intent.putExtra("nickName", nickName);
        intent.putExtra("sex", sex);
        intent.putExtra("userborn", userborn);
        intent.putExtra("signature", signature);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void beforeInitView() {
        nickName = getIntent().getStringExtra("nickName");
        // With no sex extra this falls back to 0, which showSex labels as female.
        sex = getIntent().getIntExtra("sex", 0);
        birthday = getIntent().getStringExtra("userborn");
        signature = getIntent().getStringExtra("signature");
    }

    @Override
    protected void initView() {
        StatusbarUtils.setBlackTextBar(this);
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(getString(R.string.modify_user_tv_title_text));
        tvToolbarNext.setTextColor(Color.parseColor("#ff2c55"));
        tvToolbarNext.setText(getString(R.string.modify_user_tv_save_text));

        etAnchorName.setText(nickName);
        showSex();
        // Only the label shows the unknown text; birthday itself stays empty or null until a date
        // is picked, and the save then sends "".
        tvAnchorBirthday.setText(TextUtils.isEmpty(birthday) ? getString(R.string.dialog_modify_tv_sex_unknown) : birthday);
        etAnchorSignature.setText(signature);

        // Four columns, so the eight tiles the adapter allows fill two rows.
        rvAnchorCover.setLayoutManager(new GridLayoutManager(this, 4));
        // The add tile goes in alone first so the grid is usable at once; getUserCover later puts
        // the stored covers in front of it.
        heads.add(addHead);
        adapter = new EditHeadAdapter(rvAnchorCover, heads);
        rvAnchorCover.setAdapter(adapter);
        rvAnchorCover.addOnItemTouchListener(new SimpleClickListener<EditHeadAdapter>() {
            @Override
            public void onItemClick(EditHeadAdapter adapter, View view, int position) {
                // The adapter is built on this same heads list, so the clicked position indexes it
                // directly; taps on covers do nothing.
                if (heads.get(position).isAdd()) {
                    pickImage();
                }
            }

            @Override
            public void onItemLongClick(EditHeadAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(EditHeadAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildLongClick(EditHeadAdapter adapter, View view, int position) {
            }
        });
        // A long press drags a cover to a new place; the adapter refuses moves onto or of the add
        // tile.
        new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // All four directions, because in a grid a cover moves sideways as well as between
                // rows.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                // The swipe flags are 0, so only dragging is offered.
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // The adapter's answer decides whether the move is made; both positions are read
                // at the moment of the move.
                return adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                adapter.onItemDismiss(viewHolder.getAdapterPosition());
            }
        }).attachToRecyclerView(rvAnchorCover);

        initTimePicker();
        getUserCover();
    }

    /**
     * Any value other than 0 or 1 shows the unknown label.
     */
    private void showSex() {
        if (sex == 0) {
            tvAnchorSex.setText(getString(R.string.dialog_modify_tv_sex_famale));
        } else if (sex == 1) {
            tvAnchorSex.setText(getString(R.string.dialog_modify_tv_sex_male));
        } else {
            tvAnchorSex.setText(getString(R.string.dialog_modify_tv_sex_unknown));
        }
    }

    /**
     * Loads the stored covers in front of the add tile.
     */
    private void getUserCover() {
        // The same stored user id is sent by the upload and by the save.
        int userId = SPUtil.getInstance(this).getInt("user_id");
        // The request runs off the main thread; the last observeOn puts both callbacks on the main
        // thread, where heads and the adapter are changed.
        RetrofitFactory.getInstance().getUserCover(userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<List<String>>>() {
                    @Override
                    public void accept(BaseEntity<List<String>> entity) throws Exception {
                        // Any reply clears the flag, even one whose error code is not the success
                        // code; heads then stays as it was.
                        coversFailed = false;
                        if ("00000:ok".equals(entity.getErrorcode()) && entity.getResult() != null) {
                            // The list is rebuilt with addHead last; for a result of "a", "b"
                            // heads becomes a, b, add tile.
                            heads.clear();
                            for (String url : entity.getResult()) {
                                heads.add(new EditHeadAdapter.UserHead(true, url, false));
                            }
                            heads.add(addHead);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // While this is set, saveSubmit will not send a cover list that lacks the
                        // stored covers.
                        coversFailed = true;
                        ToastUtils.showToast(AnchorsUserActivity.this, getString(R.string.net_time_out));
                    }
                });
    }

    private void pickImage() {
        // request emits a single Boolean that is true only when both permissions are granted.
        RxPermissions rxPermission = new RxPermissions(AnchorsUserActivity.this);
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
                if (aBoolean) {
                    // PNG or JPEG, with camera capture saved through the provider named package
                    // name plus ".fileprovider"; at most one image, returned to onActivityResult
                    // under REQUEST_LOCAL_IMG.
                    Matisse.from(AnchorsUserActivity.this)
                            .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                            .capture(true)
                            .captureStrategy(
                                    new CaptureStrategy(true, getPackageName() + ".fileprovider"))
                            .showSingleMediaType(true)
                            .countable(true)
                            .maxSelectable(1)
                            .imageEngine(new GlideEngine())
                            .forResult(REQUEST_LOCAL_IMG);
                } else {
                    // With either permission refused, only a toast is shown and no picker opens.
                    ToastUtils.showToast(AnchorsUserActivity.this, getString(R.string.modify_user_no_add_permission));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uploads one picked picture; the reply's result is its address, added as the last cover.
     */
    private void uploadCover(String path) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named "imgfile" and uses the local path as its file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("imgfile", path, body);
        Map<String, String> map = new HashMap<>();
        // The user id goes as a text form field next to the file part.
        map.put("userid", String.valueOf(SPUtil.getInstance(this).getInt("user_id")));
        // Both callbacks dismiss this progress, whether the upload succeeds or fails.
        showCircleProgress();
        RetrofitFactory.getUploadInstance().uploadCover(CommonUtil.getInstance().mapToRequestBodyMap(map), part)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity<String>>() {
                    @Override
                    public void accept(BaseEntity<String> entity) throws Exception {
                        dismissCircleProgress();
                        if ("00000:ok".equals(entity.getErrorcode())) {
                            // The new cover goes just before the add tile: for A, add tile, the
                            // index is 1 and heads becomes A, new, add tile.
                            heads.add(heads.indexOf(addHead), new EditHeadAdapter.UserHead(true, entity.getResult(), false));
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(AnchorsUserActivity.this, getString(R.string.uploadfilefail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissCircleProgress();
                        ToastUtils.showToast(AnchorsUserActivity.this, getString(R.string.net_time_out));
                    }
                });
    }

    /**
     * Sends the covers in their shown order, joined with ",", with the profile fields.
     */
    private void saveSubmit() {
        // Blanks are stripped by Utils.replaceBlank first, so a name of only spaces counts as
        // empty.
        final String name = Utils.replaceBlank(etAnchorName.getText().toString());
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, getString(R.string.dialog_modify_tv_head_no_name));
            return;
        }
        // The covers are reloaded and the save stops; the user has to tap save again once they
        // have arrived.
        if (coversFailed) {
            ToastUtils.showToast(this, getString(R.string.net_time_out));
            getUserCover();
            return;
        }
        String content = etAnchorSignature.getText().toString().trim();
        // Cover addresses are joined in grid order, skipping the add tile: A, B, add tile gives
        // "A,B", and the add tile alone gives "".
        StringBuilder covers = new StringBuilder();
        for (EditHeadAdapter.UserHead head : heads) {
            if (head.isAdd()) {
                continue;
            }
            if (covers.length() > 0) {
                covers.append(",");
            }
            covers.append(head.getPicPath());
        }
        int userId = SPUtil.getInstance(this).getInt("user_id");
        showCircleProgress();
        // A birthday that was never set is sent as "", and sex as its 0 or 1 value.
        RetrofitFactory.getInstance().updateRadioHostInfo(userId, covers.toString(), name, sex,
                birthday == null ? "" : birthday, content)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity entity) throws Exception {
                        dismissCircleProgress();
                        if ("00000:ok".equals(entity.getErrorcode())) {
                            ToastUtils.showToast(AnchorsUserActivity.this, getString(R.string.save_success));
                            // Only a successful save finishes with RESULT_OK; on failure the
                            // screen stays open with the edits.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showToast(AnchorsUserActivity.this, getString(R.string.save_fail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissCircleProgress();
                        ToastUtils.showToast(AnchorsUserActivity.this, getString(R.string.net_time_out));
                    }
                });
    }

    /**
     * Birthday picker from 1949-01-01 up to today, as in ModifyUserDataActivity.
     */
    private void initTimePicker() {
        // Today's date bounds both the default selection and the latest allowed day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(year, month, day);
        // Calendar months start at 0, so this is January 1.
        startDate.set(1949, 0, 1);
        endDate.set(year, month, day);

        // v is the view given to pvTime.show, tvAnchorBirthday on the only call path here, so the
        // label is updated together with birthday, for example to 1995/03/07; only year, month and
        // day columns are shown.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthday = new SimpleDateFormat("yyyy/MM/dd").format(date);
                ((TextView) v).setText(birthday);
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
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
    }

    /**
     * The back icon finishes without setting a result, so nothing edited is sent.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.tv_toolbar_next, R.id.tv_anchor_sex, R.id.tv_anchor_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_toolbar_next:
                saveSubmit();
                break;
            case R.id.tv_anchor_sex:
                // Either choice only updates sex and its label; nothing is sent until the save.
                new IosBottomDialog.Builder(this)
                        .addOption(getString(R.string.dialog_modify_tv_sex_male), Color.parseColor("#0077ff"), new IosBottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                sex = 1;
                                showSex();
                            }
                        })
                        .addOption(getString(R.string.dialog_modify_tv_sex_famale), Color.parseColor("#0077ff"), new IosBottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                sex = 0;
                                showSex();
                            }
                        }).create().show();
                break;
            case R.id.tv_anchor_birthday:
                // Any open keyboard is closed before the picker shows; focus is checked first
                // because with nothing focused there is no window token to pass.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                // The tapped view is handed to the picker and comes back as v in onTimeSelect.
                pvTime.show(view);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results that came back with RESULT_OK are handled; a cancelled pick does
        // nothing.
        if (requestCode == REQUEST_LOCAL_IMG && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            // An empty selection uploads nothing.
            if (paths.size() > 0) {
                // The compressed copy's path is uploaded, not the picked file.
                uploadCover(ImageUtil.compressImageSize(this, paths.get(0)));
            }
        }
    }
}
