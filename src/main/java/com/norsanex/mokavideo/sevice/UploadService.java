/*
 * Compiles the recorded timeline into a video file, optionally grabs a cover frame, and uploads
 * video, cover and, when voice splitting is requested, a separate audio track in one multipart
 * request, posting each stage as an RxBus ProgressEvent. Control runs onStartCommand →
 * compileTimeline → onCompileFinished → handler message 111 (makeCover, then gotoUp) or 222
 * (gotoUp) → upload, or fileConvert and then upload. A re-upload skips compiling and calls upload
 * directly. The settings arrive in the start intent and are kept in fields that the later
 * callbacks read, so a newer start command overwrites them. Progress for videoType 0 uses one
 * 0–200 scale: compiling fills 0–100 and uploading fills 100–200.
 */
package com.norsanex.mokavideo.sevice;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.daobean.DraftDataBean;
import com.norsanex.mokavideo.common.SimpleConvertorCallBack;
import com.norsanex.mokavideo.dao.daohelper.EntityManager;
import com.norsanex.mokavideo.helper.draft.DraftHelper;
import com.norsanex.mokavideo.http.FileUploadObserver;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.http.UploadFileRequestBody;
import com.norsanex.mokavideo.rxbus.event.ProgressEvent;
import com.norsanex.mokavideo.utils.GsonUtil;
import com.norsanex.mokavideo.utils.ListUtils;
import com.norsanex.mokavideo.utils.NotificationsUtils;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mutils.AESUtil;
import com.norsanex.mutils.CommonUtil;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.http.ProxyPostHttpRequest;
import com.norsanex.mutils.rxbus.RxBus;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.veltatix.passthrough.NvsPTConvertor;
import com.veltatix.passthrough.NvsRateControlRegion;

import gogo.kotlin.com.beauty.BeautyLifeManger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * 描述：上传服务
 */

public class UploadService extends Service implements NvsStreamingContext.CompileCallback {

    private static final String TAG = "UploadService";
    private String vid;
    private int audioOldVid;
    private int audioOldUserId;
    private String audioPath;
    /**
     * True when the intent asks to resend files that were already compiled; compiling and cover
     * grabbing are then skipped, and upload progress is doubled so that it alone fills 0–200.
     */
    private boolean uploadAgain;
    /**
     * Sent as the "ms" field. A fresh compile sets it to the timeline duration divided by 1000; a
     * re-upload takes it from the intent extra.
     */
    private String videoDuration;
    /**
     * Timestamp name that showFail uses to build the draft path it posts.
     */
    private String localFileName;
    private int cid;
    private int videoType;
    private int videoSource;
    /**
     * When false, a frame is grabbed from the timeline after compiling and written as the cover
     * file before upload.
     */
    private boolean hasCover = false;
    /**
     * When true, the upload carries a separate "audiofile" part, and fileConvert first splits the
     * audio unless audioOldVid is positive.
     */
    private boolean isNeedDevideVoice;
    private NvsStreamingContext m_streamingContext;
    private NvsTimeline m_TimeLine;
    /**
     * Sent as the "privacy" field and copied into the success event.
     */
    private int secretFlag = 1;      // 可见性 默认:1
    private String mAtUidxNickName = "";
    private String desc="";
    private String infromUidx="";
    /**
     * Key of the draft row: the row is deleted after a successful upload and flagged as shown
     * again by saveLocal.
     */
    private long oldDraftId;
    private String userDir;
    /**
     * Last computed upload percentage of all files, before it is shifted or doubled for display.
     */
    private float currentProgress;


    @Override
    public void onCreate() {
        super.onCreate();
        // From API 26, a service launched with startForegroundService must promote itself to the
        // foreground soon after starting. Id 3 keeps this notification apart from
        // WatchTimeService's id 2.
        if (Build.VERSION.SDK_INT >= 26) {
            startForeground(3, NotificationsUtils.foregroundNotification(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "on destroy.");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only driven through start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no bundle, so nothing is read and no work starts.
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        userDir = Contact.MAIN_FILE_PATH + SPUtil.getInstance(this).getInt("user_id");
        // Callers must supply the "uploadBundle" extra, because every setting below is read from
        // it.
        Bundle bundle = intent.getBundleExtra("uploadBundle");
        isNeedDevideVoice = bundle.getBoolean("isNeedDevideVoice", false);
        videoType = bundle.getInt("videoType", -1);
        hasCover = bundle.getBoolean("hasCover", false);
        audioOldVid = bundle.getInt("audioOldVid", -1);
        cid = bundle.getInt("cid", -1);
        audioPath = bundle.getString("audioPath");
        audioOldUserId = bundle.getInt("audioOldUserId", -1);
        secretFlag = bundle.getInt("secretFlag", 1);
        mAtUidxNickName = bundle.getString("mAtUidxNickName");
        desc = bundle.getString("desc");
        infromUidx = bundle.getString("infromUidx");
        // With no default given, a missing "videoSource" or "oldDraftId" reads as 0.
        videoSource = bundle.getInt("videoSource");
        oldDraftId = bundle.getLong("oldDraftId");
        // These two values come from plain intent extras, not from the bundle.
        uploadAgain = intent.getBooleanExtra("uploadAgain", false);
        videoDuration = intent.getStringExtra("videoDuration");
        if (!uploadAgain) {
            m_streamingContext = NvsStreamingContext.getInstance();
            // Without a streaming context nothing can compile, so the run goes straight to the
            // failure path, which saves the draft and stops the service.
            if (m_streamingContext == null) {
                showFail();
                return super.onStartCommand(intent, flags, startId);
            }
            // Registers this service so that the compile progress, finish and failure callbacks
            // below receive the events.
            m_streamingContext.setCompileCallback(this);
            m_TimeLine = RecordUtil.instance().getNvsTimeline();
            // Replaces any duration from the intent with the one from the timeline that is about
            // to be compiled.
            videoDuration = m_TimeLine.getDuration() / 1000 + "";
            // Output height, a bitrate setting of 10,000,000 and a 5x bitrate multiplier are all
            // set before compileTimeline, because they apply to the next compile.
            m_streamingContext.setCustomCompileVideoHeight(960);
            Hashtable<String, Object> configMap = new Hashtable<>();
            configMap.put("bitrate", 10000000);
            m_streamingContext.setCompileConfigurations(configMap);
            m_streamingContext.setCompileVideoBitrateMultiplier(5.0f);
            if( videoType==0){
                // Compiles the whole timeline, from 0 to its duration, into the file at
                // Contact.COMPILE_VIDEO; results arrive only through the callbacks.
                m_streamingContext.compileTimeline(m_TimeLine, 0, m_TimeLine.getDuration(),
                        Contact.COMPILE_VIDEO,
                        256,
                        2, 1
                );
            }else{
                m_streamingContext.compileTimeline(m_TimeLine, 0, m_TimeLine.getDuration(),
                        Contact.COMPILE_VIDEO,
                        256,
                        2, 1
                );
            }

        } else {
            try {
                // State 3 is posted once before a re-upload starts; the fresh-compile path never
                // posts it.
                ProgressEvent progressEvent = new ProgressEvent();
                progressEvent.setState(3);
                RxBus.getIntanceBus().post(progressEvent);
                // Sends whatever is already at Contact.COMPILE_VIDEO and Contact.COVER from an
                // earlier run.
                upload();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCompileProgress(NvsTimeline nvsTimeline, int i) {
        // For videoType 0 compile progress fills 0–100, leaving 100–200 for the upload. Other
        // types never upload, so progress is doubled to fill 0–200 (for example, 40 becomes 80).
        if (videoType==0){
            showProgress(i);
        }else{
            showProgress(i*2);
        }
    }

    @Override
    public void onCompileFinished(NvsTimeline nvsTimeline) {

        // Both branches post to the handler, so cover grabbing and upload run on the handler's
        // looper thread rather than inside the compile callback.
        if (!hasCover) {
            try {

                handler.sendEmptyMessage(111);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            handler.sendEmptyMessage(222);
        }
    }

    @Override
    public void onCompileFailed(NvsTimeline nvsTimeline) {
        Log.d(TAG, "失败了");
        // Failure goes through showFail, which ends in saveLocal and stopSelf.
        showFail();
    }

    /**
     * Deletes any earlier cover so that a stale image is not sent, grabs the frame at time 0,
     * writes it as PNG to Contact.COVER and continues with gotoUp. An IOException propagates
     * before gotoUp, so no upload starts.
     */
    private void makeCover() throws IOException {
        File file = new File(Contact.COVER);
        if (file.exists()) file.delete();
        Bitmap bitmap;
        bitmap = m_streamingContext.grabImageFromTimeline(m_TimeLine, 0, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 is ignored by the compressor.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        FileOutputStream fos = new FileOutputStream(file);
        fos.write(bytes);
        fos.flush();
        fos.close();
        gotoUp();
    }

    /**
     * Chooses the next step. For videoType 0 it calls upload directly, unless the audio must be
     * split and no earlier recording is reused, in which case it calls fileConvert first; it also
     * calls uploadMusic. Any other type only saves the draft.
     */
    private void gotoUp() {
        try {
            if(videoType==0){
                if (!isNeedDevideVoice) {
                    upload();
                } else {
                    // A positive audioOldVid means the voice comes from an earlier video's audio
                    // file at audioPath, so no split is needed.
                    if (audioOldVid > 0) {
                        upload();
                    } else {
                        fileConvert();
                    }
                }
                // Runs as soon as the upload or conversion has been started, whatever its outcome.
                uploadMusic();
            }else{
                // Other video types skip uploading: they name the local file and save the draft,
                // which also stops the service.
                localFileName = getCharacterAndNumber();
                saveLocal();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void upload() throws UnsupportedEncodingException {
        // Switches to the main thread to call BeautyLifeManger.quit; any error from it is dropped.
        Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        BeautyLifeManger.quit();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
        File videoFile = new File(Contact.COMPILE_VIDEO);
        File imgFile;
        // With no cover path, a thumbnail of the compiled video is written to a file and used as
        // the cover.
        if (Contact.COVER == null) {
            Log.e(TAG, "我进来了");
            Bitmap bitmap = SingletonUtils.getInstance().getVideoThumbnail(Contact.COMPILE_VIDEO);
            String path = SingletonUtils.getInstance().bitmap2File(bitmap, "cover");
            imgFile = new File(path);
        } else {
            imgFile = new File(Contact.COVER);
        }

        // A null cover path ends here in showFail, before any request is built.
        if (Contact.COVER == null) {
            showFail();
            return;
        }

        // One observer is shared by every part's request body, so onProgress receives the progress
        // of each file in turn. lastProgress belongs to this observer instance.
        FileUploadObserver<ResponseBody> fileObserver = new FileUploadObserver<ResponseBody>() {
            private int lastProgress;

            @Override
            public void onUpLoadSuccess(ResponseBody data) {
                try {
                    // The response body is decrypted with AESUtil and parsed as JSON; the returned
                    // "vid" goes into the success event.
                    String decode = AESUtil.decode(data.string());
                    TreeMap<String, Object> dateMap = GsonUtil.parseJsonToMap(decode);
                    vid = dateMap.get("vid").toString();
                    Log.e("vidvid", vid);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // After a successful upload the draft's data is deleted.
                DraftDataBean load = EntityManager.getInstance().getmDraftDataBeanDao().load(oldDraftId);
                DraftHelper.deleteDraftRelatedData(load);
                // Clears the chosen music, recorded audio id and system-music flag in the
                // recording state.
                RecordUtil.instance().setMusicBgId(null);
                RecordUtil.instance().saveAudioId(null);
                RecordUtil.instance().setIsOnlySysMusic(false);
                // 200 is the end of the progress scale.
                showProgress(200);
                showSuccess();
                stopSelf();
            }

            @Override
            public void onUpLoadFail(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onProgress(int progress) {
                if (uploadAgain) {
                    // A drop below 45 after a value of 65 or more means the previous file finished
                    // and the next one began, so one fewer file remains. For example, 98 followed
                    // by 3 decrements countFileNum.
                    if (progress < 45 && lastProgress >= 65) {
                        countFileNum--;
                    }
                    lastProgress = progress;
                    // Finished files count 100/fileNum each, plus the current file's share. With
                    // fileNum 2, after one file at 50%: (2−1)·50 + 50/2 = 75. The int cast comes
                    // before ×2, so the display shows 150.
                    currentProgress = (fileNum - countFileNum) * (100f / fileNum) + progress / fileNum;
                    showProgress((int)currentProgress* 2);
                } else {
                    if (progress < 45 && lastProgress >= 65) {
                        countFileNum--;
                    }
                    lastProgress = progress;
                    currentProgress = (fileNum - countFileNum) * (100f / fileNum) + progress / fileNum;
                    Log.e(TAG,"fileNum"+ fileNum+"countFileNum:"+countFileNum+" lastProgress:"+ lastProgress+" currentProgress"+currentProgress+
                            "progress/fileNum"+(((float)progress) / fileNum)+"ss"+(fileNum - countFileNum)*(100f / fileNum));
                    // Shifts upload progress above compile's 0–100, so the 75 in the example above
                    // shows as 175.
                    showProgress((int)currentProgress+ 100);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Pushes progress to the end of the scale before showFail posts the failure event
                // and saves the draft.
                showProgress(200);
                if (throwable instanceof HttpException) {
                    Log.e(TAG, "我错了");
                }
                showFail();
                super.onError(throwable);
            }
        };

        // Each part's request body reports through the same observer, so the file-counting logic
        // in onProgress sees all parts.
        UploadFileRequestBody imgRequestBody = new UploadFileRequestBody(imgFile, fileObserver);
        // "imgfile", "audiofile" and "videofile" are the form field names the request uses for the
        // parts.
        MultipartBody.Part imgPart = MultipartBody.Part.createFormData("imgfile", Contact.COMPILE_VIDEO, imgRequestBody);
        MultipartBody.Part musicPart = null;
        if (isNeedDevideVoice) {
            File musicFile;
            // Uses the earlier video's audio when one is reused; otherwise it uses the track that
            // fileConvert split into Contact.COMPILE_AUDIO.
            if (audioOldVid > 0) {
                musicFile = new File(audioPath);     //audioPath:进入该条视频所对应音频的路径(拍视频前的偏好音频)
            } else {
                musicFile = new File(Contact.COMPILE_AUDIO);
            }
            UploadFileRequestBody musicRequestBody = new UploadFileRequestBody(musicFile, fileObserver);
            musicPart = MultipartBody.Part.createFormData("audiofile", Contact.COMPILE_AUDIO, musicRequestBody);
        }

        UploadFileRequestBody videoRequestBody = new UploadFileRequestBody(videoFile, fileObserver);
        MultipartBody.Part videoPart = MultipartBody.Part.createFormData("videofile", Contact.COMPILE_VIDEO, videoRequestBody);
        String uid = String.valueOf(SPUtil.getInstance(this).getInt("user_id"));
        // Whole megabytes by integer division, so a 5,500,000-byte file reports 5 and anything
        // under 1 MiB reports 0.
        String videoSize = String.valueOf(videoFile.length() / 1024 / 1024);    //视频大小
        // Fixed at 0.5625, which is 9/16, whatever the compiled video's size.
        String imgSize = String.valueOf(0.5625f);        //视频宽高比
        String ms = videoDuration;
        Map<String, String> map = new HashMap<>();
        String audioId = null, musicId = null;
        // Without voice splitting, the recording's own audio or music ids are sent; with
        // splitting, the source video and user ids are sent instead, and only when they are
        // positive.
        if (!isNeedDevideVoice) {
            audioId = RecordUtil.instance().getAudioId() + "";   //录制时选用的录音ID
            musicId = RecordUtil.instance().getMusicBgId();
        } else {
            if (audioOldVid > 0) {
                map.put("vid", audioOldVid + "");         //录制时选用的录音的视频ID
            }
            if (audioOldUserId > 0) {
                map.put("userid", audioOldUserId + "");       // 录制时选用的录音的用户ID
            }
        }
        map.put("uidx", uid);                              // 为用户id
        map.put("descriptions", desc);            //视频文字描述
        map.put("cid", String.valueOf(cid));                    // 0不同步朋友圈  1同步朋友圈,只有关注人能看
        map.put("informUidx", infromUidx.toString());                // 提醒好友用户ID,拼成一个字符串,用|隔开. 例如:”22|33|24”
        map.put("videoSize", videoSize);        // 视频文件大小
        map.put("imgScale", imgSize);           //视频宽高比
        map.put("identify", "" + videoSource);                  //1.原创,    2.转载, 剪辑音乐
        map.put("ms", ms);                      //视频的时长
        map.put("privacy", String.valueOf(secretFlag));                    //可见性
        map.put("atUidxNickName", mAtUidxNickName);
        // Payment amount, location and city come from SharedPreferences, not from the intent.
        map.put("paymoney", SPUtil.getInstance(this.getApplication()).getInt("money") + "");
        map.put("longitude", SPUtil.getInstance(this.getApplication()).getString("lng")); //经纬度
        map.put("dimensionality", SPUtil.getInstance(this.getApplication()).getString("lat"));
        map.put("usercity", SPUtil.getInstance(this.getApplication()).getString("address"));
        // Sends the number of countdown points, or 0 when there is no list.
        if (RecordUtil.instance().getCountDownPointList() != null) {
            map.put("meternums ", RecordUtil.instance().getCountDownPointList().size() + "");//添加码表份数,在当前视频，视频/音频切换每一次拆份+1，0为不加码表
        } else {
            map.put("meternums ", "" + 0);//添加码表份数,在当前视频，视频/音频切换每一次拆份+1，0为不加码表
        }
        // A music id takes priority: "aid" is sent only when no "mid" is present.
        if (!TextUtils.isEmpty(musicId)) {
            map.put("mid", musicId);         //使用系统音频 音乐的id  //音频 取mid
        } else if (!TextUtils.isEmpty(audioId)) {
            map.put("aid", audioId);         //使用用户录制音频 录音的id  //录音 取aid
        }

        map.put("statisticsjson", RecordUtil.instance().getStatisticsJson());// 统计
        // The file count sets the step size of the progress formula: 3 parts when audio is
        // attached, otherwise 2.
        if (musicPart != null) {
            fileNum = 3;        //保存文件总数 为了算进度
            RetrofitFactory.getUploadInstance()
                    .uploadVideo(CommonUtil.getInstance().mapToRequestBodyMap(map), imgPart, musicPart, videoPart)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fileObserver);
        } else {
            fileNum = 2;
            RetrofitFactory.getUploadInstance()
                    .uploadVideo(CommonUtil.getInstance().mapToRequestBodyMap(map), imgPart, videoPart)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(fileObserver);
        }
        // Resets the countdown of remaining files, so the formula starts from 0 completed files.
        countFileNum = fileNum;
    }

    /**
     * Kept as floats so that progress / fileNum divides without truncation.
     */
    private float fileNum;  //保存文件总数 为了算进度
    private float countFileNum;     //保存当前文件 为了算进度


    /**
     * For videoType 0 it posts state 0 with the cover, the duration and a timestamped draft path
     * under userDir. Every type then goes through saveLocal, which stops the service.
     */
    private void showFail() {
        if(videoType==0) {
            localFileName = getCharacterAndNumber();
            ProgressEvent progressEvent = new ProgressEvent();
            progressEvent.setState(0);
            progressEvent.setPicUrl(Contact.COVER);
            progressEvent.setVideoDuration(videoDuration);
            progressEvent.setDraftFilePath(userDir+"/"+localFileName);
            RxBus.getIntanceBus().post(progressEvent);
        }
        saveLocal();
    }

    /**
     * Only videoType 0 posts events here: state 1 with the vid, description, cover and privacy,
     * then state 4.
     */
    private void showSuccess() {
        if(videoType==0) {
            ProgressEvent progressEvent = new ProgressEvent();
            progressEvent.setDesc(desc);
            progressEvent.setVid(vid);
            progressEvent.setPicUrl(Contact.COVER);
            progressEvent.setSecretFlag(secretFlag);
            progressEvent.setState(1);
            RxBus.getIntanceBus().post(progressEvent);
            ProgressEvent progressEvent1 = new ProgressEvent();
            progressEvent1.setState(4);
            RxBus.getIntanceBus().post(progressEvent1);
        }
    }

    /**
     * Convertor created by fileConvert; each call replaces it.
     */
    private NvsPTConvertor mNvsPTConvertor;

    /**
     * Posts state 2 with the value as given. For videoType 0 a value above 140 also sets the close
     * flag: 141 sets it, 140 does not. Other types never set it.
     */
    private void showProgress(int progress) {
        if(videoType==0){
            ProgressEvent progressEvent = new ProgressEvent(progress);
            progressEvent.setIsNvsStreamingContextClose(false);
            Log.e(TAG, "progress:" + progress);
            if (progress >140) {
                progressEvent.setIsNvsStreamingContextClose(true);
            }
            progressEvent.setState(2);
            RxBus.getIntanceBus().post(progressEvent);
        }else{
            ProgressEvent progressEvent = new ProgressEvent(progress );
            progressEvent.setIsNvsStreamingContextClose(false);
            Log.e(TAG, "progress:" + progress );
            progressEvent.setState(2);
            RxBus.getIntanceBus().post(progressEvent);
        }
    }

    /**
     * Splits the compiled video's audio into Contact.COMPILE_AUDIO using one rate region and no
     * JSON or audio directory. When it finishes it calls upload; when it fails it calls showFail.
     */
    public void fileConvert() {
        mNvsPTConvertor = new NvsPTConvertor();
        mNvsPTConvertor.initConvertor();

        NvsRateControlRegion region = new NvsRateControlRegion();
        region.startTime = 0;
        // An end time of Integer.MAX_VALUE makes the single region cover a timeline of any length.
        region.endTime = Integer.MAX_VALUE;

        String videoPath = Contact.COMPILE_VIDEO;
        String audioPath = Contact.COMPILE_AUDIO;
        String jsonPath = null;
        String audioDirPath = null;
        NvsRateControlRegion[] regions = new NvsRateControlRegion[1];
        regions[0] = region;
        int midDevide = 4;
        int nRet = mNvsPTConvertor.open(videoPath, audioPath, jsonPath, audioDirPath, null, regions, midDevide);

        // A positive return code from open means failure; zero or negative continues to
        // conversion.
        if (nRet > 0) {
            Log.e(TAG, "nRet:" + nRet);
            showFail();
            return;
        }
        mNvsPTConvertor.setConvertorCallback(new SimpleConvertorCallBack() {
            @Override
            public void onConvertorFinish() {
                try {
                    upload();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    showFail();
                }
            }

            @Override
            public void onConvertorError(int i) {
                try {
                    showFail();
                } catch (Exception e) {
                    e.printStackTrace();
                    showFail();
                }
            }
        });
        // Starts only after the callback is set, so the finish and error events reach it.
        mNvsPTConvertor.startConvert();

    }

  /**
   * Sends the music ids used while recording as one string. Only on completion are the stored ids
   * cleared, so an error leaves them in place for a later call.
   */
  private void  uploadMusic() {
      String jsonString = ListUtils.listToStrings(RecordUtil.instance().getMusicIds());
      RetrofitFactory.getInstance().updateMusicDuraMax(ProxyPostHttpRequest.getInstance().updateMusicDuraMax(jsonString))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new DefaultObserver<BaseBean>() {
                  @Override
                  public void onNext(BaseBean baseBean ) { }

                  @Override
                  public void onError(Throwable e) {
                      e.printStackTrace();
                  }

                  @Override
                  public void onComplete() {
                      RecordUtil.instance().removeAllMusicIds();
                  }
              });
    }

    /**
     * Ends the run without uploading: it quits beauty processing, flags the draft row as shown
     * again if it exists, posts state 4 and stops the service.
     */
    private void saveLocal() {
        BeautyLifeManger.quit();
        DraftDataBean load = EntityManager.getInstance().getmDraftDataBeanDao().load(oldDraftId);
        if (load!=null){
            load.setIsShow(true);
            EntityManager.getInstance().getmDraftDataBeanDao().update(load);
        }
        ProgressEvent progressEvent = new ProgressEvent();
        progressEvent.setState(4);
        RxBus.getIntanceBus().post(progressEvent);
        stopSelf();
    }

    @SuppressLint("SimpleDateFormat")
    private String getCharacterAndNumber() {
        String rel = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        rel = sdf.format(new Date(System.currentTimeMillis()));
        return rel;
    }


    /**
     * Message 111 means no cover exists yet, so one is made before uploading; message 222 goes
     * straight to gotoUp.
     */
    private MyHandler handler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 222:
                    gotoUp();
                    break;
                case 111:
                    try {
                        makeCover();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    };

    /**
     * Base class for the handler field; the anonymous subclass calls super and then switches on
     * msg.what.
     */
    static class MyHandler extends Handler {
        /**
         * 使用弱引用避免Handler泄漏
         * 注意内部类,静态和非静态区别
         */
        WeakReference<Service> mActivityReference;

        MyHandler(Service activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Service activity = mActivityReference.get();
            if (activity == null) {
                return;
            }
        }
    }

}
