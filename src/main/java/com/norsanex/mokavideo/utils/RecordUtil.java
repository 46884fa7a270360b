/*
 * Keeps the state of the record, edit and publish flow in one process-wide instance that screens
 * share through setters and getters. This state includes chosen videos and music, the NvsTimeline
 * and track, filter and effect settings, clip points, @-mention data and the upload Bundle. init
 * creates the instance lazily, and instance() returns null until init has run. Values last until a
 * setter replaces them; musicIds alone has a method to clear it.
 */
package com.norsanex.mokavideo.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.norsanex.mokavideo.base.App;
import com.norsanex.mokavideo.bean.FollowBean;
import com.norsanex.mokavideo.bean.OtherUserBean;
import com.norsanex.mokavideo.bean.SelectedMusic;
import com.norsanex.mokavideo.bean.TimeLineFxInfo;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.bean.daobean.InputData;
import com.norsanex.mokavideo.helper.record.RecordSpecialEffectsHelper;
import com.norsanex.mokavideo.widget.FxSelect;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoTrack;

import java.util.ArrayList;
import java.util.List;

///////////////////////////////////////////////////////////////////////////
// 录制流程工具类
///////////////////////////////////////////////////////////////////////////
public class RecordUtil {

    private static final String TAG = RecordUtil.class.getName();
    /**
     * Kept free of duplicates and empty ids by addMusicIds.
     */
    private List<String> musicIds;
    /**
     * 保存背景音乐的id
     */
    private String musicBgId;

    /**
     * Shared instance, created by init and read by instance().
     */
    private static RecordUtil recordUtil;
    /**保存选择的视频列表*/
    private List<VideoBean.ResultBean> videoList;

    private boolean isFinish;

    private OtherUserBean.ResultBean userInfoBean;

    /**短视频使用bean*/
    private VideoBean.ResultBean videoBean;

    /**保存页面选择的时候长自动选择的音乐，美颜选择频率的的下标*/
    private RecordSpecialEffectsHelper recordSpecialEffectsHelper;

    /**保存选取的音乐*/
    private SelectedMusic selectedMusic;

    /**音乐显示的图片url*/
    private String musicPhotoUrl;

    /**选取音乐*/
    private int musicCutPoint;

    /**音频轨道条数*/
    private int audioTrackNum;

    private ArrayList<Double> mStrengthDoubleData;
    private ArrayList<Double> mWhiteningDoubleData;
    private ArrayList<Float> mSpeedFloatData;
    private ArrayList<String> mFilterNameStringData;
    // 保存添加滤镜传递过来的时间轴Fx
    private List<TimeLineFxInfo> addFilterTimelineFxList;
    // 保存美颜标志
    private ArrayList<Boolean> mBeautyBooleanData;
    //剪切循环入点
    private ArrayList<Long> mMusicIimeFloatData;
    //选取出点
    private ArrayList<Long> mMusicOutIimeFloatData;

    /**
     * Starts true until setIsOnlySysMusic changes it.
     */
    private boolean mIsOnlySysMusic = true;
    //音乐的id
    private String audioId;

    //统计的json
    private String statisticsJson;

    /**保存发布的对象*/
    private Bundle uploadData;
    /**
     * The application-wide context from App.sContext, not any activity passed to init.
     */
    private Context mContext;

    /**
     * Starts empty, but the setter can replace it with any list, null included.
     */
    private List<FollowBean>  selectFriendList = new ArrayList<>();

    private List<String>  selectFriendDeleteList;

    public List<FollowBean> getSelectFriendList() {
        return selectFriendList;
    }

    public void setSelectFriendList(List<FollowBean> selectFriendList) {
        this.selectFriendList = selectFriendList;
    }

    private RecordUtil() {
        // videoList and musicIds start empty, so their getters return a list until a caller sets
        // null.
        this.videoList = new ArrayList<>();
        musicIds = new ArrayList<>();
        hasAudio = true;
        this.mContext = App.sContext;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public OtherUserBean.ResultBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(OtherUserBean.ResultBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public VideoBean.ResultBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(VideoBean.ResultBean videoBean) {
        this.videoBean = videoBean;
    }

    public SelectedMusic getSelectedMusic() {
        return selectedMusic;
    }

    public void setSelectedMusic(SelectedMusic selectedMusic) {
        this.selectedMusic = selectedMusic;
    }

    public String getMusicPhotoUrl() {
        return musicPhotoUrl;
    }

    public void setMusicPhotoUrl(String musicPhotoUrl) {
        this.musicPhotoUrl = musicPhotoUrl;
    }

    public int getMusicCutPoint() {
        return musicCutPoint;
    }

    public RecordSpecialEffectsHelper getRecordSpecialEffectsHelper() {
        if (recordSpecialEffectsHelper!=null) {
            // A fresh helper is not stored, so each call while the field is null returns a new
            // object, and changes made to it are lost unless passed to
            // setRecordSpecialEffectsHelper.
            return recordSpecialEffectsHelper;
        }else {
            return new RecordSpecialEffectsHelper();
        }
    }

    public void setRecordSpecialEffectsHelper(RecordSpecialEffectsHelper recordSpecialEffectsHelper) {
        this.recordSpecialEffectsHelper = recordSpecialEffectsHelper;
    }

    public void setMusicCutPoint(int musicCutPoint) {
        this.musicCutPoint = musicCutPoint;
    }

    public int getAudioTrackNum() {
        return audioTrackNum;
    }

    public void setAudioTrackNum(int audioTrackNum) {
        this.audioTrackNum = audioTrackNum;
    }

    public NvsVideoTrack getNvsVideoTrack() {
        return nvsVideoTrack;
    }

    public void setNvsVideoTrack(NvsVideoTrack nvsVideoTrack) {
        this.nvsVideoTrack = nvsVideoTrack;
    }

    public NvsTimeline getNvsTimeline() {
        return nvsTimeline;
    }

    public void setNvsTimeline(NvsTimeline nvsTimeline) {
        this.nvsTimeline = nvsTimeline;
    }

    /**
     * Edit timeline and video track held so later screens can work on the same clips; set
     * externally.
     */
    private NvsVideoTrack nvsVideoTrack;
    private NvsTimeline nvsTimeline;
    public void setspeedFloatData(ArrayList<Float> speedFloatData) {
        this.mSpeedFloatData = speedFloatData;
    }

    public ArrayList<Float> getspeedFloatData() {

        // When nothing is set, a new empty list is returned and not stored, so adding to it does
        // not persist.
        if (mSpeedFloatData!=null) {
            return mSpeedFloatData;
        }else {
            return new ArrayList<>();
        }
    }

    /**
     * The instance gets its context from App.sContext, so the argument does not affect creation.
     */
    public static RecordUtil init(Context mContext){

        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (recordUtil == null) {
            synchronized (RecordUtil.class){
                if (recordUtil == null) {
                    recordUtil = new RecordUtil();
                }
            }
        }
        return recordUtil;
    }

    /**
     * Returns null until init has been called once.
     */
    public static RecordUtil instance(){
        return recordUtil;
    }

    private boolean hasAudio;

    public List<VideoBean.ResultBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoBean.ResultBean> videoList) {
        this.videoList = videoList;
    }

    // 添加一条音频数据
    public void addMusicIds(String musicId){
        // A null or empty id is rejected, and an id already present is skipped, so adding "a"
        // twice keeps one entry.
        if (!musicIds.contains(musicId)&&!TextUtils.isEmpty(musicId)) {
            musicIds.add(musicId);
        }
    }

    public List<String> getMusicIds() {
        return musicIds;
    }

    public void removeMusicIds(String musicId){
        // Ids are unique through addMusicIds, so this removes at most one entry; an absent id
        // changes nothing.
        if (musicIds.contains(musicId)) {
            musicIds.remove(musicId);
        }
    }

    /**
     * The only bulk reset in this class; other fields keep their values until overwritten.
     */
    public void removeAllMusicIds(){
        musicIds.clear();
    }

    public String getMusicBgId() {
        return musicBgId;
    }

    public void setMusicBgId(String musicBgId) {
        this.musicBgId = musicBgId;
    }

    public void setIsOnlySysMusic(boolean mIsOnlySysMusic) {

        this.mIsOnlySysMusic = mIsOnlySysMusic;
    }

    public boolean isOnlySysMusic() {

        return mIsOnlySysMusic;
    }

    public void saveAudioId(String audioId){
        this.audioId = audioId;
    }

    public String getAudioId() {
        return audioId;
    }

    //保存删除id列表
    public void setSelectFriendDeleteList(List<String> selectFriendDeleteList) {
        this.selectFriendDeleteList = selectFriendDeleteList;
    }

    public List<String> getSelectFriendDeleteList() {
        return selectFriendDeleteList;
    }

    public void setUploadData(Bundle uploadData) {
        this.uploadData = uploadData;
    }

    public Bundle getUploadData() {
        return uploadData;
    }

    private boolean isKtv;

    public void setIsKtv(boolean isKtv){
        this.isKtv = isKtv;
    }

    public boolean isKtv() {
        return isKtv;
    }

    /**
     * 保存@联系人信息
     */
    private List<InputData> etATContentList;

    public List<InputData> getEtATContentList() {
        return etATContentList;
    }

    public void setEtATContentList(List<InputData> inputDataList) {
        this.etATContentList = inputDataList;
    }


    /**
     * 录制页面选择的计时点
     */
    private List<Boolean> countDownPointList;

    public void setCountDownPointList(List<Boolean> countDownPointList) {
        this.countDownPointList = countDownPointList;
    }

    public List<Boolean> getCountDownPointList() {
        return countDownPointList;
    }

    public void setAddFilterTimelineFxList(List<TimeLineFxInfo> timelineFxInfoList) {
        this.addFilterTimelineFxList = timelineFxInfoList;
    }

    public List<TimeLineFxInfo> getAddFilterTimelineFxList() {
        return addFilterTimelineFxList;
    }

    private int addFilterCurrentTimeFxMode;

    public void setAddFilterCurrentTimeFxMode(int currentFxMode) {
        this.addFilterCurrentTimeFxMode = currentFxMode;
    }

    public int getAddFilterCurrentTimeFxMode() {

        return addFilterCurrentTimeFxMode;
    }



    private List<FxSelect.RectInfo> addFilterRectInfoList;

    /**
     * Copies the caller's rectangles into an owned list, so later changes to the caller's list do
     * not show here; null or empty input just clears it.
     */
    public void setAddFilterRectInfoList(List<FxSelect.RectInfo> rectInfoList) {
        if (addFilterRectInfoList == null) {
            addFilterRectInfoList = new ArrayList<>();
        }
        if (rectInfoList == null || rectInfoList.size() == 0) {
            addFilterRectInfoList.clear();
        } else {
            addFilterRectInfoList.clear();
            addFilterRectInfoList.addAll(rectInfoList);
        }
    }

    /**
     * Returns null until setAddFilterRectInfoList has run at least once.
     */
    public List<FxSelect.RectInfo> getAddFilterRectInfoList() {
        return addFilterRectInfoList;
    }

    private float addFilterSecondValue;

    public float getAddFilterSecondValue() {
        return addFilterSecondValue;
    }

    public void setAddFilterSecondValue(float addFilterSecondValue) {
        this.addFilterSecondValue = addFilterSecondValue;
    }

    private long locoalClipInpoint;   //视频裁剪入点
    private long locoalClipOutpoint;  //视频裁剪出点

    public void setLocoalClipInpoint(long inpoint){
        this.locoalClipInpoint = inpoint;
    }
    public long getLocoalClipInpoint(){
        return this.locoalClipInpoint;
    }

    public void setLocoalClipOutpoint(long outpoint){
        this.locoalClipOutpoint = outpoint;
    }
    public long getLocoalClipOutpoint(){
        return this.locoalClipOutpoint;
    }

    public String getStatisticsJson() {
        return statisticsJson;
    }

    public void setStatisticsJson(String statisticsJson) {
        this.statisticsJson = statisticsJson;
    }
}
