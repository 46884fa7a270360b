/*
 * Hosts the recording screen as a NoScrollViewPager filled by RecordPagerAdapter, with page 1
 * showing the camera and page 0 the photo page. beforeInitView switches to full screen, makes sure
 * the record cache directory exists and reads the launch extras, which initView then hands to the
 * adapter. The two bottom tabs switch pages and recolor their labels. Back on page 1 stops
 * recording and asks for confirmation before calling BeautyLifeManger.quit and deleting temporary
 * draft data. A registered TouchEventDealInterface can block all touch dispatch, and a result of
 * 666 for request 9158 closes this activity with result 123.
 */
package com.norsanex.mokavideo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.RecordPagerAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.dao.daohelper.DraftManager;
import com.norsanex.mokavideo.fragment.CameraFragment;
import com.norsanex.mokavideo.utils.InputMethodManagerUtils;
import com.norsanex.mokavideo.widget.NoScrollViewPager;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.XInject;
import com.umeng.analytics.MobclickAgent;

import gogo.kotlin.com.beauty.BeautyLifeManger;

import java.io.File;

/**
 * 录制界面
 */
@XInject(contentViewId = R.layout.activity_record)
public class RecordActivity extends BaseActivity {

    /**
     * Values for the "cameraJumpType" extra. VIDEO_AC is used when the extra is absent.
     */
    public static final int RELEASE_AC = 1;
    public static final int VIDEO_AC = 2;

    @BindView(R.id.vp_record)
    NoScrollViewPager vpRecord;

    @BindView(R.id.tv_photo)
    TextView tvPhoto;

    @BindView(R.id.view_photo_select)
    View viewPhotoSelect;

    @BindView(R.id.tv_camera)
    TextView tvCamera;

    @BindView(R.id.view_camera_select)
    View viewCameraSelect;

    @BindView(R.id.ll_record_photo)
    LinearLayout llRecordPhoto;

    @BindView(R.id.ll_record_camera)
    LinearLayout llRecordCamera;

    @BindView(R.id.ll_record_bottom)
    LinearLayout llRecordBottom;

    private RecordPagerAdapter adapter;

    /**
     * This field and the ones after it come from the launch intent in initIntent and go unchanged
     * into RecordPagerAdapter. A value of -1 means the id or draft extra was absent.
     */
    private boolean hasAudio = false;
    private String mAudioPath;
    private int mOldVid, mOldUserId;
    private long drftId;
    private int jumpType;

    @Override
    protected void beforeInitView() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 创建录制缓存文件夹 RECORD_CACHE
        File f = new File(Contact.RECORD_CACHE);
        // mkdirs also creates any missing parent directories of the cache path.
        if (!f.exists()) {
            f.mkdirs();
        }
        // Must run before initView, which reads these fields to build the adapter.
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        hasAudio = intent.getBooleanExtra("hasAudio", false);
        mAudioPath = intent.getStringExtra("audioPath");
        mOldVid = intent.getIntExtra("oldVid", -1);
        mOldUserId = intent.getIntExtra("oldUserId", -1);
        jumpType = intent.getIntExtra("cameraJumpType", VIDEO_AC);
        drftId = intent.getLongExtra("draftId", -1);
    }

    @Override
    protected void initView() {
        // Removes the window background drawable, so only the layout's own views are drawn.
        getWindow().setBackgroundDrawable(null);
        adapter = new RecordPagerAdapter(getSupportFragmentManager(), hasAudio, mAudioPath, mOldVid, mOldUserId, jumpType, drftId);
        vpRecord.setAdapter(adapter);
        // Passing false jumps straight to the camera page without a scroll animation.
        vpRecord.setCurrentItem(1, false);//切换到CameraFragment

    }

    @OnClick({R.id.ll_record_photo, R.id.ll_record_camera})
    public void onViewClicked(View view) {
        // Only the two tab layouts are bound to this handler. Any other id matches no case and
        // nothing happens.
        switch (view.getId()) {
            case R.id.ll_record_camera:
                // Selecting camera turns the photo label white, gives the camera label the
                // selected color and shows only the camera underline.
                tvPhoto.setTextColor(getResources().getColor(R.color.white));
                viewPhotoSelect.setVisibility(View.INVISIBLE);
                tvCamera.setTextColor(getResources().getColor(R.color.record_page_selected));
                viewCameraSelect.setVisibility(View.VISIBLE);
                vpRecord.setCurrentItem(1, false);
                break;
            case R.id.ll_record_photo:
                // Records the analytics event for opening the photo tab. The camera tab sends no
                // event.
                MobclickAgent.onEvent(RecordActivity.this, "shoot_002");//事件统计
                tvPhoto.setTextColor(getResources().getColor(R.color.record_page_selected));
                viewPhotoSelect.setVisibility(View.VISIBLE);
                // In this case the unselected camera label becomes gray_aaa, while in the other
                // case the unselected photo label becomes white.
                tvCamera.setTextColor(getResources().getColor(R.color.gray_aaa));
                viewCameraSelect.setVisibility(View.INVISIBLE);
                vpRecord.setCurrentItem(0, false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (vpRecord.getCurrentItem() == 1) {// 当前是录制页面，按下返回弹出弹窗提示是否退出
            // The instanceof check also handles a null or non-camera fragment, in which case no
            // stop is attempted.
            if (adapter != null && adapter.getCurrentFragment() instanceof CameraFragment) {
                ((CameraFragment) adapter.getCurrentFragment()).stopRecord();// 按下返回键时停止录制
            }
            new AlertDialog.Builder(RecordActivity.this).setMessage(getString(R.string.quit_record_activity))// 退出确认弹窗
                    .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BeautyLifeManger.quit();
                            // Temporary draft data is deleted only after the user confirms.
                            // Cancelling keeps both the data and the screen.
                            DraftManager.getInstance().delTemporaryDraftData(true);
                            RecordActivity.this.finish();
                            // Called right after finish so that leaving uses these slide-out
                            // animations.
                            RecordActivity.this.overridePendingTransition(R.anim.out_to_right_abit, R.anim.activity_out_to_right);
                        }
                    }).setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            // On any page other than 1, back deletes the temporary draft data and leaves without a
            // dialog.
            DraftManager.getInstance().delTemporaryDraftData(true);
            super.onBackPressed();
        }
    }

    /**
     * 决定Activity是否分发触摸事件的接口
     */
    public interface TouchEventDealInterface {
        /**
         * @return 是否要处理触摸事件
         */
        boolean needDealTouchEvent();
    }

    /**
     * When null, touches are dispatched normally.
     */
    private TouchEventDealInterface mTouchEventInterface;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 不处理触摸事件
        if (mTouchEventInterface != null && !mTouchEventInterface.needDealTouchEvent()) {
            // Returns before super, so no view in this activity receives the event while the
            // interface says it should not be handled.
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setTouchEventInterface(TouchEventDealInterface touchEventInterface) {
        this.mTouchEventInterface = touchEventInterface;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("RecordActivity", "onActivityResult: ");
        // For example, requestCode 9158 with resultCode 666 sets result 123 and closes this
        // screen. Any other pair is ignored here.
        if (requestCode == 9158 && resultCode == 666) {
            setResult(123);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from the leak workaround is swallowed so that onDestroy still
            // completes.
            InputMethodManagerUtils.fixInputMethodManagerLeak(this);
        } catch (Exception e) {
        }
    }
}
