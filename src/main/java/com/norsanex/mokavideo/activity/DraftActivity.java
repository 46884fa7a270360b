/*
 * Shows the signed-in user's saved drafts in a vertical list, and lets the user open a draft in
 * ReleaseActivity or delete it. getDraftData fills the adapter from the draft table. The table is
 * filtered by user id and visibility, and the rows come newest first. The list is cleared and
 * reloaded each time the editor returns. A bus subscription keeps a flag in step with state-2
 * progress events. While that flag reports the streaming context as open, tapping a draft only
 * shows a wait toast. The subscription is added in initView and removed in onDestroy.
 */
package com.norsanex.mokavideo.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.DraftAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.LocalVideoBean;
import com.norsanex.mokavideo.bean.daobean.DraftDataBean;
import com.norsanex.mokavideo.dao.daohelper.EntityManager;
import com.norsanex.mokavideo.dao.gen.DraftDataBeanDao;
import com.norsanex.mokavideo.helper.draft.DraftHelper;
import com.norsanex.mokavideo.rxbus.event.ProgressEvent;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.rxbus.RxBus;
import com.umeng.analytics.MobclickAgent;
import com.ysl.omnipotentadapter.helper.OnViewClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@XInject(contentViewId = R.layout.activity_draft)
public class DraftActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_draft_list)
    RecyclerView rvDraftList;

    private DraftAdapter adapter = null;
    //NvsStreamingContext是否已关闭的标识
    private boolean isNvsStreamingContextClose = true;

    @Override
    protected void beforeInitView() {
    }

    @Override
    protected void initView() {
        StatusbarUtils.setBlackTextBar(this);
        topToolbar(getString(R.string.draft_title_text));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDraftList.setLayoutManager(linearLayoutManager);
        // Two listeners are set: one for a tap on the whole row and one for a tap on the delete
        // icon inside the row.
        adapter = new DraftAdapter(this, R.layout.item_draft_list);
        adapter.setOnItemClickListener(new OnViewClickListener<DraftDataBean>() {
            @Override
            public void onItemClick(View v, int position, DraftDataBean item) {
                initTimeline(item);
            }
        });
        adapter.setOnItemClickListener(R.id.iv_draft_delete, new OnViewClickListener<DraftDataBean>() {
            @Override
            public void onItemClick(View v, int position, DraftDataBean item) {
                // The row is removed from the adapter before its stored data is deleted. A state-4
                // ProgressEvent is then posted so other bus subscribers can react to the deletion.
                adapter.remove(item);
                DraftHelper.deleteDraftRelatedData(item);
                ProgressEvent event = new ProgressEvent();
                event.setState(4);
                RxBus.getIntanceBus().post(event);
            }
        });
        rvDraftList.setAdapter(adapter);
        // The first load happens here, after the adapter is attached to the RecyclerView.
        getDraftData();
        // 注册监听器, 更新NvsStreamingContext状态
        RxBus.getIntanceBus().addSubscription(this,
                RxBus.getIntanceBus().doSubscribe(ProgressEvent.class,
                        new Consumer<ProgressEvent>() {
                            @Override
                            public void accept(ProgressEvent progressEvent) throws Exception {
                                // Only state-2 events carry the context flag. All other states are
                                // ignored here.
                                if (progressEvent.getState() == 2) {
                                    isNvsStreamingContextClose = progressEvent.getIsNvsStreamingContextClose();
                                    Log.e("DraftActivity", "isNvsStreamingContextClose:" + isNvsStreamingContextClose);
                                }
                            }
                        }));
    }

    /**
     * 跳转编辑视频页面
     */
    private void initTimeline(DraftDataBean draftDataBean) {
        // 编辑视频页面, 跳转界面打点统计
        MobclickAgent.onEvent(this, "edit_017");
        // Blocks opening any draft while the flag says the streaming context is still open. The
        // analytics event above is recorded even when the open is blocked.
        if (!isNvsStreamingContextClose) {
            ToastUtils.showToast(this, getResources().getString(R.string.upvideonow_pleasewait));
            return;
        }
        Intent editVideoIntent = new Intent(DraftActivity.this, ReleaseActivity.class);
        // The draft is passed by id, so ReleaseActivity looks up its own copy of the data.
        editVideoIntent.putExtra("videoSource", 3);
        editVideoIntent.putExtra("draftId", draftDataBean.getDraftId());
        editVideoIntent.putExtra("is_need_show_again_edit", true);
        // Request code 666 must match the case in onActivityResult, or the list will not refresh
        // on return.
        startActivityForResult(editVideoIntent, 666);
    }

    /**
     * 从数据库查询草稿箱信息
     */
    private void getDraftData() {
        // Both conditions must hold: the row belongs to the stored user id, and IsShow is true.
        // Rows with equal CreateTime are ordered by DraftId, highest first.
        Observable.just(EntityManager.getInstance()
                .getmDraftDataBeanDao()
                .queryBuilder()
                .where(DraftDataBeanDao.Properties.VideoUserid
                        .eq(SPUtil.getInstance(this).getUserId()))
                .where(DraftDataBeanDao.Properties.IsShow.eq(true))
                .orderDesc(DraftDataBeanDao.Properties.CreateTime)
                .orderDesc(DraftDataBeanDao.Properties.DraftId)
                .list())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DraftDataBean>>() {
                    @Override
                    public void accept(List<DraftDataBean> draftDataBeans) throws Exception {
                        // Runs on the main thread and appends to the adapter's existing items, so
                        // callers must clear the adapter first to avoid duplicates.
                        adapter.addAll(draftDataBeans);
                    }
                });
    }

    /**
     * 顶部toolbar 统一设置
     *
     * @param title 标题
     */
    private void topToolbar(String title) {
        // The toolbar's back icon is swapped for a cancel graphic.
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 666:
                // Clearing is required because getDraftData only appends. Without it, every draft
                // would appear twice after returning from the editor.
                if (null != adapter) {
                    adapter.clear();
                }
                getDraftData();
                break;
            default:
                break;
        }
    }

    /**
     * 点击退出
     */
    private void quit() {
        finish();
    }

    /**
     * Bound through the generated binding class, which passes the back-icon view to this method.
     */
    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                quit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back press closes the screen the same way as the toolbar icon does.
        quit();
    }

    /**
     * 获取本地视频
     */
    private List<LocalVideoBean> getLocalData() {
        List<LocalVideoBean> mList = new ArrayList<>();

        int user_id = SPUtil.getInstance(this).getInt("user_id");
        File file = new File(Contact.MAIN_FILE_PATH + user_id);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File childFile : files) {
                String fileName = childFile.getAbsolutePath();
                if (fileName.endsWith(".png")) {
                    LocalVideoBean data = new LocalVideoBean();
                    StringBuilder videoPath = new StringBuilder(fileName);
                    videoPath.delete(videoPath.length() - 4, videoPath.length());
                    data.setVideoPath(videoPath.toString());
                    data.setVideoName(childFile.getName()
                            .substring(0, childFile.getName().lastIndexOf(".")));
                    try {
                        mList.add(data);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return mList;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消订阅
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
