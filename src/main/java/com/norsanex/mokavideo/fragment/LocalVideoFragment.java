/*
 * Lists device videos longer than three seconds in a three-column grid and, on a tap, copies the
 * chosen file into the app's local video folder and opens the clip editor with the copy. initView
 * scans the media store on an I/O thread through getList, which posts each usable video to the
 * adapter on the UI thread as soon as it is found, so the grid fills in step by step. A bus
 * subscription keeps upload progress in mProgressState, and taps are refused while that state is
 * 2. When the clip editor returns the expected result, the fragment sets a result on its activity
 * and closes it.
 */
package com.norsanex.mokavideo.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.ClipVideoActivity;
import com.norsanex.mokavideo.adapter.LocalVideoAdapter;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.LocalVideoBean;
import com.norsanex.mokavideo.rxbus.event.ProgressEvent;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.rxbus.RxBus;
import com.meicam.sdk.NvsStreamingContext;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@XInject(contentViewId = R.layout.fragment_local_video)
public class LocalVideoFragment extends BaseFragment {

    @BindView(R.id.iv_loacl_video_back)
    ImageView ivLoaclVideoBack;
    @BindView(R.id.rv_local_video)
    RecyclerView rvLocalVideo;
    /**
     * Filled one item at a time from the scan thread through runOnUiThread; nothing here clears
     * it.
     */
    private LocalVideoAdapter localVideoAdapter;
    /**
     * Read from the host activity's intent in initView and passed unchanged to the clip editor,
     * together with cid.
     */
    private String challengeName;
    private String cid;
    private NvsStreamingContext m_streamingContext;
    /**
     * Last state carried by a ProgressEvent; it starts at 0, is written by the bus callback and
     * read by the item click handler.
     */
    private int mProgressState;


    @Override
    protected void initView(View view) {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvLocalVideo.setLayoutManager(staggeredGridLayoutManager);
        localVideoAdapter = new LocalVideoAdapter(getActivity());
        rvLocalVideo.setAdapter(localVideoAdapter);

        // Registered with this fragment as the key so onDestroy can remove it.
        RxBus.getIntanceBus().addSubscription(this, RxBus.getIntanceBus().doSubscribe(ProgressEvent.class, new Consumer<ProgressEvent>() {
            @Override
            public void accept(ProgressEvent progressEvent) throws Exception {
                mProgressState = progressEvent.getState();
            }
        }));

        challengeName = getActivity().getIntent().getStringExtra("challengeName");
        cid = getActivity().getIntent().getStringExtra("cid");

        localVideoAdapter.setOnItemClickListener(new LocalVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String path) {

                // 上传进行中时不允许选择新视频
                if (mProgressState == 2) {
                    ToastUtils.showToast(getActivity(), getContext().getResources().getString(R.string.upvideonow_pleasewait));
                    return;
                }

                // 复制到本地视频目录
                FileUtils.createOrExistsDir(Contact.LOCAL_VIDEO);
                // Keeps the source extension: a path ending in a.mp4 gives mp4, so the copy is
                // named LOCAL_VIDEO + timestamp + .mp4.
                String extension = path.substring(path.lastIndexOf('.') + 1);//文件后缀名
                // The new file name is the current time to the second, in yyyyMMddHHmmss form.
                String nowDateTime = TimeUtils.getCurTimeString(new SimpleDateFormat("yyyyMMddHHmmss"));
                String outputPath = Contact.LOCAL_VIDEO + nowDateTime + "." + extension;

                // The editor receives the copy's path, not the original file's.
                FileUtils.copyFile(path, outputPath);

                Intent intent = new Intent(getActivity(), ClipVideoActivity.class);
                intent.putExtra("videoPath", outputPath);
                intent.putExtra("cid", cid);
                intent.putExtra("challengeName", challengeName);
                // Request code 9158 is the one onActivityResult checks for.
                startActivityForResult(intent, 9158);
            }
        });

        // Runs the scan off the main thread; the consumer does nothing with the emitted list,
        // because items already reached the adapter during the scan, and scan errors are
        // swallowed.
        Observable.create(new ObservableOnSubscribe<List<LocalVideoBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalVideoBean>> e) throws Exception {

                List<LocalVideoBean> list = getList(getActivity());
                e.onNext(list);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<LocalVideoBean>>() {
                               @Override
                               public void accept(List<LocalVideoBean> localVideoBeans) throws Exception {
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {

                               }
                           }
                );
    }

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initViewCreate() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the progress subscription so it no longer writes to this fragment after it is
        // destroyed.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @OnClick(R.id.iv_loacl_video_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_loacl_video_back:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Walks every row of the external video table and keeps a video only if it lasts over 3000 ms,
     * has a non-empty path that exists on disk and yields a thumbnail. Each kept video is both
     * posted to the adapter and added to the returned list. Returns null when the query gives no
     * cursor. ctx must be an Activity, since it is cast to call runOnUiThread.
     */
    public List<LocalVideoBean> getList(Context ctx) {

        Cursor cursor = ctx.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        List<LocalVideoBean> list = null;
        if (cursor != null) {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                final String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                final int duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                //过滤掉不超过3s的视频
                if (duration > 3000) {
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists()) {
                            Bitmap theVideoSnapshot = getVideoThumbnail(ctx, ctx.getContentResolver(), path);
                            if (theVideoSnapshot != null) {
                                final LocalVideoBean video = new LocalVideoBean();
                                video.setBitmap(theVideoSnapshot);
                                video.setVideoPath(path);
                                video.setDuration(duration);
                                ((Activity) ctx).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        localVideoAdapter.add(video);
                                    }
                                });
                                list.add(video);
                            }
                        }
                    }
                }
                // Logs every row's path, whether or not the video was kept.
                Log.e("BaseFragment", "getList: RecordVideo" + path);
            }
            cursor.close();
        }
        return list;
    }


    /**
     * Finds the media id whose DATA column equals path, then asks the media store for a MINI_KIND
     * thumbnail decoded as RGB_565. The query goes through context's resolver while the thumbnail
     * call uses cr. Returns null when no row matches; if several rows match, the id from the last
     * row is used.
     */
    public static Bitmap getVideoThumbnail(Context context, ContentResolver cr, String path) {
        ContentResolver crThis = context.getContentResolver();

        String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID};
        String whereClause = MediaStore.Video.Media.DATA + " = ?";
        Cursor cursor = crThis.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, whereClause, new String[]{path}, null);
        int _id = 0;
        if (null == cursor || cursor.getCount() == 0)
            return null;
        if (cursor.moveToFirst()) {
            int _idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            int _dataColumn = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            do {
                _id = cursor.getInt(_idColumn);

                cursor.getString(_dataColumn);
            } while (cursor.moveToNext());
        }
        cursor.close();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        // RGB_565 takes two bytes per pixel instead of four, halving the memory of each thumbnail
        // in the grid.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, _id, MediaStore.Video.Thumbnails.MINI_KIND, options);
        return bitmap;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("RecordActivity", "onActivityResult: 11");
        // Only result code 666 on request 9158 closes this screen; the activity is given result
        // 123 before it goes back.
        if (requestCode == 9158 && resultCode == 666) {
            getActivity().setResult(123);

            getActivity().onBackPressed();

        }

    }
}
