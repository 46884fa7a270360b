/*
 * Shows a grid of AR sticker items and turns a tap into a selection reported through
 * OnARFaceSelect, first downloading the sticker zip and its background music when they are not yet
 * on disk. A tap goes either to downloadSticker or to gotoDownPastMusic. Each starts a download on
 * the io scheduler, writes the bytes through DownloadProgressUtils and registers a finish listener
 * for that position. The finish listener stops the spinner, stores the local paths on the bean and
 * selects the item. The click handler, the download callbacks and the first-run guide share
 * curFilter, the adapter's selected position and imageViewHashMap. Position 0 is the empty
 * sticker: it is never downloaded, and deselecting falls back to it.
 */
package com.norsanex.mokavideo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.ZipUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.ARWtFaceAdapter;
import com.norsanex.mokavideo.bean.WtPasterBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.DialogProgress;
import com.norsanex.mokavideo.utils.DownloadProgressUtils;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.FileUtil;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.ysl.omnipotentadapter.helper.OnViewClickListener;
import com.zhihu.matisse.GlideApp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import okhttp3.ResponseBody;

public class ARWtFaceDialog extends Dialog {
    private  static  final String TAG = "ARFaceDialog";
    @BindView(R.id.rv_filter)
    RecyclerView rvFilter;
    @BindView(R.id.ll_dialog_filter)
    RelativeLayout ll_dialog_filter;

    @BindView(R.id.tv_try)
    TextView tvTry;
    @BindView(R.id.bt_try)
    TextView btTry;
    @BindView(R.id.iv_item_arface)
    ImageView ivItemArface;
    @BindView(R.id.iv_arface_download)
    ImageView ivArfaceDownload;
    @BindView(R.id.iv_arface_music)
    ImageView ivArfaceMusic;
    @BindView(R.id.tv_item_arface)
    TextView tvItemArface;
    @BindView(R.id.ll_item_arface)
    LinearLayout llItemArface;
    @BindView(R.id.rl_first_lead)
    RelativeLayout rlFirstLead;

    private Context context;
    private int curFilter;
    private ARWtFaceAdapter arFaceAdapter;
    private List<WtPasterBean> arFaceList;
    private int firstMusicIndex = -1;//第一个拥有音乐素材的位置处,默认-1表示还没有


    /**
     * curFilter is the initially selected position, handed to the adapter in onCreate. arFaceList
     * is kept by reference, so the download callbacks write local file paths onto the caller's
     * beans.
     */
    public ARWtFaceDialog(@NonNull Context context, int curFilter, List<WtPasterBean> arFaceList) {
        super(context, R.style.dialog);
        this.context = context;
        this.curFilter = curFilter;
        this.arFaceList = arFaceList;
    }


    /**
     * @category 开始旋转下载中的动画
     */
    public void startRotate(int positotn) {
        // The spinner view is looked up in imageViewHashMap, which only the item click handler
        // fills. A position with no entry returns without animating.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_arface);
        //LinearInterpolator为匀速效果，Accelerateinterpolator为加速效果、DecelerateInterpolator为减速效果
        animation.setInterpolator(new LinearInterpolator());
        //开始动画
        if (animation != null) {
            ImageView imageView = imageViewHashMap.get(positotn);
            if (imageView == null) {
                return;
            }
            imageView.setVisibility(View.VISIBLE);

            imageView.startAnimation(animation);
        }
    }

    /**
     * @category 停止旋转loading..
     */
    public void stopRotate(int position) {
        // This is called on the main thread from both download finish callbacks, after the file
        // for this position has been written.
        Log.e(TAG, "position:" + position);
        ImageView imageView = imageViewHashMap.get(position);
        if (imageView == null) {
            return;
        }
        imageView.clearAnimation();
        imageView.setVisibility(View.GONE);
    }

    /**
     * Maps an adapter position to the download spinner found in that item's view at click time. A
     * repeated tap on the same position overwrites the entry.
     */
    HashMap<Integer, ImageView> imageViewHashMap = new HashMap<>();

    private int spanCount;
    private MyGridLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_filter);
        ButterKnife.bind(this);

        // There are four columns. showFirstMusicLead reuses spanCount to work out which column the
        // guide overlay sits in.
        spanCount = 4;
        //设置每一个条目占用的SpanSize,即一排可以放下几个
        layoutManager = new MyGridLayoutManager(context, spanCount, LinearLayoutManager.VERTICAL, false);
        rvFilter.setLayoutManager(layoutManager);

        arFaceAdapter = new ARWtFaceAdapter(context, curFilter, arFaceList, R.layout.item_arface);
        rvFilter.setAdapter(arFaceAdapter);

        arFaceAdapter.setOnItemClickListener(new OnViewClickListener<WtPasterBean>() {
            @Override
            public void onItemClick(View view, int position, final WtPasterBean data) {
                // The flag is false while the first-run guide is showing, so taps on the grid are
                // ignored until the guide's try button or hideFirstLead turns it back on.
                if (!rvItemEnabled){
                    return;
                }
                // Tapping the already selected item deselects it: the selection goes back to item
                // 0 and item 0 is reported. Item 0 itself is excluded here and is caught by the
                // check below.
                if (position == arFaceAdapter.getSelectPos() && position != 0) {
                    //如果点击当前选项,取消当前选项
                    curFilter = 0;//重置
                    arFaceAdapter.setSelectPos(0);
                    if (onARFaceSelect != null) {
                        onARFaceSelect.onSelect(0, arFaceList.get(0));
                    }
                    return;
                }
                //转菊花
                final ImageView imgDownload = view.findViewById(R.id.iv_arface_download);
                imgDownload.setSelected(true);

                // The spinner is registered before the already-selected check, so a repeat tap
                // still refreshes the map entry.
                imageViewHashMap.put(position, imgDownload);
                if (position == arFaceAdapter.getSelectPos()) {//当前已选中时不再处理
                    return;
                }
                // The directory call is part of the condition. When it returns false this branch
                // is skipped and the next one is tried. Only an empty filePath counts as "sticker
                // not downloaded"; it is set by downloadSticker's finish callback.
                if(position != 0 && TextUtils.isEmpty(data.getFilePath()) && FileUtil.generateFileDir(Contact.DOWNLOAD_STICKER)) {//如果当前位置不等于第一个元素,并且没有配置过贴纸
                    startRotate(position);
                    downloadSticker(data,position);
                } else if ( position != 0 && !TextUtils.isEmpty(data.getFilePath()) && FileUtil.generateFileDir(Contact.DOWNLOAD_MUSIC) && data.getMid() != 0 && TextUtils.isEmpty(data.getPasterMusicFilepath())) {
                    //已有贴纸但还没有音频时,只下载音频
                    startRotate(position);
                    // The stored music URL is passed through ToolUtils.getBase before use. The
                    // local file name is taken from the processed URL, so the same URL always maps
                    // to the same file under DOWNLOAD_MUSIC.
                    String musicUrl = ToolUtils.getBase(data.getMusicUrl());
                    String musicfilePath = Contact.DOWNLOAD_MUSIC + FileUtil.subFileName(musicUrl);
                    gotoDownPastMusic(data, position, musicUrl, musicfilePath,true);
                } else {//普通情况切换,如果可以立即切换
                    // This branch covers item 0, a sticker with no music (mid 0), a sticker whose
                    // music path is already set, and cases where a directory call returned false.
                    curFilter = position;
                    arFaceAdapter.setSelectPos(position);
                    if (onARFaceSelect != null) {
                        onARFaceSelect.onSelect(position, data);
                    }
                    // The preference defaults to true when unset. Only a sticker with music (mid
                    // not 0) reports isFirst true while the preference is still true.
                    if(SPUtil.getInstance(context).getBoolean("firstStopAlertMusicArFace",true) && data.getMid() != 0){
                        onARFaceSelect.onArfaceMusicEvent(true, data);
                    }else {
                        onARFaceSelect.onArfaceMusicEvent(false, data);
                    }
                }

            }
        });

    }

    /**
     * 下载贴纸
     * @param data 数据
     * @param position 位置(供动画使用)
     */
    private void downloadSticker(final WtPasterBean data, final int position) {
        //解码zip包路径
        byte[] resultPic = Base64.decode(data.getPasterFileUrl(), Base64.DEFAULT);
        // The paster URL is stored Base64 encoded and is decoded here before it is used for the
        // request and the file names.
        final String decodePasterFileUrl = new String(resultPic);

        //文件名称
        final String foloderName = FileUtil.subOnlyFileName(decodePasterFileUrl);
        // The per-sticker folder is created before downloading. If that fails, nothing is
        // requested.
        if (!FileUtil.generateFileDir(Contact.DOWNLOAD_STICKER + foloderName + "/")) {//没有默认目录创建目录
            return;
        }

        //zip下载路径
        final String zipfilePath = Contact.DOWNLOAD_STICKER + FileUtil.subFileName(decodePasterFileUrl);
        //zip解压后文件夹路径
        final String zipOutfilePath = Contact.DOWNLOAD_STICKER + foloderName + "/";
        final File zipfile = new File(zipfilePath);

        // The music URL and path are computed up front so the same path can go to
        // gotoDownPastMusic and also be stored on the bean in the finish callback.
        final String musicUrl = ToolUtils.getBase(data.getMusicUrl());
        final String musicfilePath = Contact.DOWNLOAD_MUSIC + FileUtil.subFileName(musicUrl);
        // Both doOnNext steps run on the io scheduler in order. The zip is fully written before
        // the music download is started.
        RetrofitFactory.getInstance().downloadFile(decodePasterFileUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        String musicUrl = ToolUtils.getBase(data.getMusicUrl());
                        //如果音频为空(0)或者背景音频地址(解码)无效,那么直接交给贴纸下载去切换
                        if (data.getMid() == 0 || TextUtils.isEmpty(data.getMusicUrl()) || TextUtils.isEmpty(musicUrl)) {
                            // The pair 0,1 is passed when the zip is the only file. The pair 0,2
                            // is passed when music will follow, matching the 1,2 pair that
                            // gotoDownPastMusic uses for the second file.
                            DownloadProgressUtils.getInstance().writeResponseBodyToDisk(body, zipfile, 0, 1, position);
                        } else {
                            DownloadProgressUtils.getInstance().writeResponseBodyToDisk(body, zipfile, 0, 2, position);
                        }
                    }
                })
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        // An empty processed music URL skips the music step. gotoDownPastMusic
                        // separately returns early when mid is 0 or the raw URL is empty.
                        if(TextUtils.isEmpty(musicUrl)){
                            return;
                        }
                        gotoDownPastMusic(data, position, musicUrl, musicfilePath,false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        // The listener is registered with this position. The finalPosition it receives is used for
        // the spinner and the selection.
        DownloadProgressUtils.getInstance().setListeners(position, new DownloadProgressUtils.OnDownloadFinshListener() {
            @Override
            public void onFinish(final int finalPosition) {
                // The finish work moves off the caller's thread: unzip and rename on io, then the
                // selection on the main thread.
                Observable.just(finalPosition)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(Schedulers.io())
                        .filter(new Predicate<Integer>() {//解压,如果解压失败中断
                            @Override
                            public boolean test(Integer integer) throws Exception {
                                File destDir = new File(Contact.DOWNLOAD_STICKER);
                                // The zip is extracted into the DOWNLOAD_STICKER root only when
                                // every entry stays inside it. If either call returns false, the
                                // value is filtered out and none of the steps below run for this
                                // position.
                                return isZipInsideDir(zipfile, destDir) && ZipUtils.unzipFile(zipfile, destDir);
                            }
                        })
                        .delay(300, TimeUnit.MILLISECONDS)
                        .doOnNext(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                //将json文件添加上文件夹的名称
                                File zipOutFile = new File(zipOutfilePath);
                                if (zipOutFile.exists() && zipOutFile.isDirectory()) {
                                    List<File> files = FileUtils.listFilesInDir(zipOutFile);
                                    for (File file : files) {
                                        if (file.getName().endsWith(".json")) {
                                            // Every .json file in the sticker folder is renamed
                                            // after the folder. For a folder named cat, any such
                                            // file becomes cat.json.
                                            FileUtils.rename(file, foloderName + ".json");
                                        }
                                    }
                                }
                                Log.e(TAG,"先执行");
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                Log.e(TAG,"后执行");
                                stopRotate(finalPosition);
                                // filePath is set to the zip path, not the unzipped folder. The
                                // click handler only checks whether filePath and the music path
                                // are empty to decide what still needs downloading.
                                data.setFilePath(zipfilePath);
                                data.setPasterMusicFilepath(musicfilePath);//赋值文件路径用于选中时准备插入
                                curFilter = finalPosition;
                                arFaceAdapter.setSelectPos(finalPosition);
                                if (onARFaceSelect != null) {
                                    onARFaceSelect.onSelect(finalPosition, data);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Returns true only when every entry name, resolved against destDir and canonicalised, lies
     * under destDir. An empty zip returns true. An IOException returns false. The ZipFile is
     * closed in every case.
     */
    private static boolean isZipInsideDir(File zip, File destDir) {
        ZipFile zf = null;
        try {
            String base = destDir.getCanonicalPath() + File.separator;
            zf = new ZipFile(zip);
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                String path = new File(destDir, entries.nextElement().getName()).getCanonicalPath();
                // An entry named "../x" resolves to destDir's parent, does not start with base,
                // and fails. The second clause accepts an entry that resolves to destDir itself,
                // whose canonical path lacks the trailing separator that base has.
                if (!path.startsWith(base) && !(path + File.separator).equals(base)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 下载音频
     *
     * @param data           相关数据
     * @param position       位置
     * @param musicUrl       音频地址
     * @param musicfilePath  音频文件路径
     * @param onlyMusic 是否只下载音频(不是贴纸)
     */
    private void gotoDownPastMusic(final WtPasterBean data,final int position, String musicUrl, final String musicfilePath,final boolean onlyMusic) {
        // With no music id or an empty raw URL, nothing is downloaded and no listener is
        // registered.
        if (data.getMid() == 0 || TextUtils.isEmpty(data.getMusicUrl())) {
            return;
        }
        // Any earlier file at this path is deleted and an empty one is created. A failure to
        // create it is only printed, and the download still goes ahead.
        final File muiscfile = new File(musicfilePath);
        if (muiscfile.exists()) {
            muiscfile.delete();
        }

        try {
            FileUtil.generateFileDir(Contact.DOWNLOAD_MUSIC);
            muiscfile.createNewFile();

        } catch (IOException e) {
            e.printStackTrace();
        }
        RetrofitFactory.getInstance().downloadFile(musicUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        // A music-only download reports as part 0 of 1. Music following a sticker
                        // reports as part 1 of 2, after the zip's part 0 of 2.
                        if(onlyMusic) {
                            DownloadProgressUtils.getInstance().writeResponseBodyToDisk(body, muiscfile, 0, 1,position);
                        }else {
                            DownloadProgressUtils.getInstance().writeResponseBodyToDisk(body, muiscfile, 1, 2,position);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Log.e(TAG, String.valueOf(throwable.getMessage()));
                    }
                });

        // The context must be an Activity here; any other Context throws ClassCastException when
        // the listener fires.
        DownloadProgressUtils.getInstance().setListeners(position, new DownloadProgressUtils.OnDownloadFinshListener() {
            @Override
            public void onFinish(final int finalPosition) {

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopRotate(finalPosition);
                        // Only the music path is stored here. filePath keeps whatever
                        // downloadSticker or earlier state set.
                        data.setPasterMusicFilepath(musicfilePath);//赋值文件路径用于选中时准备插入
                        curFilter = finalPosition;
                        arFaceAdapter.setSelectPos(finalPosition);
                        if (onARFaceSelect != null) {
                            onARFaceSelect.onSelect(finalPosition, data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Call this after changing arFaceList's contents. Before onCreate the adapter is null and
     * nothing happens.
     */
    public void setArFaceDatalist() {
        if (arFaceAdapter != null) {
            arFaceAdapter.notifyDataSetChanged();
        }

    }

    /**
     * onSelect receives the adapter position and its bean. onArfaceMusicEvent tells the host
     * whether the music prompt should be treated as a first-time one.
     */
    public interface OnARFaceSelect {
        void onSelect(int position, WtPasterBean data);
        void onArfaceMusicEvent(boolean isFirst, WtPasterBean data);
    }

    private OnARFaceSelect onARFaceSelect;

    public void setOnARFaceSelect(OnARFaceSelect onARFaceSelect) {
        this.onARFaceSelect = onARFaceSelect;
    }


    private DialogProgress mDialogProgress;
    private boolean isFirstlead;
    /**
     * This flag gates item taps in the click handler. It is set false while the first-run guide is
     * visible.
     */
    private boolean rvItemEnabled = true;
    /**
     * Creates the progress dialog lazily on first request and returns the same instance
     * afterwards.
     */
    private DialogProgress getDialogProgress() {
        if (mDialogProgress == null) {
            mDialogProgress = new DialogProgress();
        }
        return mDialogProgress;
    }

    public void setRVEnabled(boolean enabled){
        rvItemEnabled = enabled;
    }

    /**
     * 首次进入显示引导
     */
    public void showFirstMusicLead() {
        //第一次进入引导用户第一个有音乐贴纸的地方

        if(arFaceList.size() <= 0){
            return;
        }
        // The search starts at 1 because item 0 is the empty sticker. With mids 0,0,0,5 at indices
        // 0 to 3, firstMusicIndex becomes 3. If no item has music, the guide is not shown.
        for (int i = 1; i < arFaceList.size(); i++) {
            if (arFaceList.get(i).getMid() != 0) {
                firstMusicIndex = i;
                break;
            }
        }
        if (firstMusicIndex != -1) {//找到了第一个有音乐的贴纸(第一个是空贴纸,从1开始找)
            setRVEnabled(false);
            // The firstMusicArFace preference is set to false as soon as the guide is shown,
            // before the user responds.
            SPUtil.getInstance(context).setBoolean("firstMusicArFace",false);
            // The item's row is scrolled to the top, and scrolling is then locked so the overlay
            // drawn at a fixed top margin stays over that item.
            layoutManager.scrollToPositionWithOffset(firstMusicIndex, 0);
            rvItemEnabled = false;
            layoutManager.setScrollEnabled(false);
            tvTry.setVisibility(View.VISIBLE);
            btTry.setVisibility(View.VISIBLE);
            // The try button reopens the grid and repeats the click handler's download branches
            // for the guided item. There is no immediate-select branch, so if both files are
            // already present it only closes the guide.
            btTry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRVEnabled(true);
                    hideFirstLead();
                    final WtPasterBean data = arFaceList.get(firstMusicIndex);
                    //模拟触发RV选中事件,模拟逻辑
                    if (TextUtils.isEmpty(data.getFilePath()) && FileUtil.generateFileDir(Contact.DOWNLOAD_STICKER)) {
                        startRotate(firstMusicIndex);
                        downloadSticker(data,firstMusicIndex);
                    } else if ( data.getMid() != 0 &&  TextUtils.isEmpty(data.getPasterMusicFilepath()) && FileUtil.generateFileDir(Contact.DOWNLOAD_MUSIC)) {
                        startRotate(firstMusicIndex);
                        String musicUrl = ToolUtils.getBase(data.getMusicUrl());
                        String musicfilePath = Contact.DOWNLOAD_MUSIC + FileUtil.subFileName(musicUrl);
                        gotoDownPastMusic(data, firstMusicIndex, musicUrl, musicfilePath,true);
                    }
                }
            });
            //移动到指定位置
            llItemArface.setVisibility(View.VISIBLE);
            ivArfaceDownload.setVisibility(View.VISIBLE);
            ivArfaceMusic.setVisibility(View.VISIBLE);
            // The overlay shows a copy of the guided item: its image URL is Base64 decoded like
            // the paster URL and loaded with full disk caching.
            byte[] resultPic = Base64.decode(arFaceList.get(firstMusicIndex).getPasterImgUrl(), Base64.DEFAULT);
            String decodePasterImgUrl = new String(resultPic);
            GlideApp.with(context)
                    .load(decodePasterImgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivItemArface);

            ViewGroup.LayoutParams layoutParams = llItemArface.getLayoutParams();
            ViewGroup.MarginLayoutParams newParams = new ViewGroup.MarginLayoutParams(layoutParams);
            // curRow holds the column, not the row. Index 6 gives 6 % 4 = 2, and on a 1080 px wide
            // screen the left margin is 1080 / 4 * 2 = 540 px. The top margin is a fixed 29 dp.
            int curRow = (firstMusicIndex % spanCount);
            int leftMargin = (ScreenUtils.getScreenWidth(context) / spanCount) * curRow;

            newParams.setMargins(leftMargin, SizeUtils.dp2px(context, 29), 0, 0);
            //记得修改LayoutParam
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(newParams);
            llItemArface.setLayoutParams(relativeLayoutParams);
            rlFirstLead.setVisibility(View.VISIBLE);
        }
    }

    //隐藏新手引导
    private void hideFirstLead() {
        // Hides the overlay and restores both tapping and scrolling; the try button relies on
        // this.
        rlFirstLead.setVisibility(View.GONE);
        rvItemEnabled = true;
        layoutManager.setScrollEnabled(true);

    }


    @Override
    protected void onStop() {
        super.onStop();
        DownloadProgressUtils.getInstance().setListener(null);
    }

    /**
     * Tapping the outer container dismisses the dialog.
     */
    @OnClick(R.id.ll_dialog_filter)
    void onViewClick(View view) {
        dismiss();
    }

}
