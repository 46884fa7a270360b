/*
 * Declares the app's server API as a Retrofit service interface: each method maps one endpoint to
 * an RxJava Observable, and Retrofit builds the implementation at runtime, so nothing here runs
 * until a Retrofit instance creates a proxy and a caller subscribes. Relative paths resolve
 * against the base URL set on that Retrofit instance, while translateText, detectLanguage and
 * downloadFile take a full URL on each call. Arguments travel in one of four ways chosen by
 * annotations: query strings, form-encoded fields, a caller-built RequestBody, or multipart parts.
 * Response JSON becomes the named bean types through the converter registered on the same Retrofit
 * instance.
 */
package com.norsanex.mokavideo.http;

import com.norsanex.mokavideo.bean.AudioInformationBean;
import com.norsanex.mokavideo.bean.BannerBean;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.BaseEntity;
import com.norsanex.mokavideo.bean.BlackListBean;
import com.norsanex.mokavideo.bean.ChallengeBean;
import com.norsanex.mokavideo.bean.ChallengeDetailBean;
import com.norsanex.mokavideo.bean.ChatStateInfo;
import com.norsanex.mokavideo.bean.CheckVideoChatBean;
import com.norsanex.mokavideo.bean.CommentBean;
import com.norsanex.mokavideo.bean.ConfigBean;
import com.norsanex.mokavideo.bean.DetailsPageBanner;
import com.norsanex.mokavideo.bean.EvaStarBean;
import com.norsanex.mokavideo.bean.FastCommand;
import com.norsanex.mokavideo.bean.FilterBean;
import com.norsanex.mokavideo.bean.FollowBean;
import com.norsanex.mokavideo.bean.FollowVideoAncherBean;
import com.norsanex.mokavideo.bean.GameList;
import com.norsanex.mokavideo.bean.GiftFatherBean;
import com.norsanex.mokavideo.bean.HostImageBean;
import com.norsanex.mokavideo.bean.IPBean;
import com.norsanex.mokavideo.bean.IpLookBean;
import com.norsanex.mokavideo.bean.LiveRoomBean;
import com.norsanex.mokavideo.bean.LoginResultBean;
import com.norsanex.mokavideo.bean.MessageBean;
import com.norsanex.mokavideo.bean.MessageStatusBean;
import com.norsanex.mokavideo.bean.MusicBean;
import com.norsanex.mokavideo.bean.NotificationState;
import com.norsanex.mokavideo.bean.OnlineDetailsBean;
import com.norsanex.mokavideo.bean.OtherUserBean;
import com.norsanex.mokavideo.bean.OtoBean;
import com.norsanex.mokavideo.bean.PayMentBean;
import com.norsanex.mokavideo.bean.PrivacyBean;
import com.norsanex.mokavideo.bean.ProductBean;
import com.norsanex.mokavideo.bean.RecordMusicLabelBean;
import com.norsanex.mokavideo.bean.ShareRewardsBean;
import com.norsanex.mokavideo.bean.SignBean;
import com.norsanex.mokavideo.bean.UserBean;
import com.norsanex.mokavideo.bean.UserResidueBean;
import com.norsanex.mokavideo.bean.VersionBean;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.bean.VideoTag;
import com.norsanex.mokavideo.bean.WtPasterBean;
import com.norsanex.mutils.bean.DetectLanguageResult;
import com.norsanex.mutils.bean.TranslationResult;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Observable return types need an RxJava 2 call adapter factory on the Retrofit builder. Each
 * subscription sends a fresh HTTP request, so subscribing twice to a POST observable sends the
 * POST twice. Non-2xx responses arrive through onError, not as beans.
 */
public interface HttpRequest {

    //登录

    @GET("User/Verification")//获取验证码
    Observable<BaseBean> verification(@Query("phoneNum") String phoneNum, @Query("stype") int stype);
    /**
     * Sends code, tel and stype as query parameters; the int stype goes out as its decimal text,
     * the same name verification uses.
     */
    @GET("User/CheckVerificationCode")
    Observable<BaseBean> checkVerificationCode(@Query("code") String code, @Query("tel") String tel, @Query("stype") int stype);

    @GET("User/CheckPhone")
    Observable<BaseBean> checkPhone(@Query("phone") String phone);

    /**
     * Parsed into LoginResultBean, the same type the login calls below return, so one parsing path
     * can handle both.
     */
    @GET("User/GetUserInfo")
    Observable<LoginResultBean> getUserInfo(@Query("userId") int userId);

    /**
     * userid is a String here while most calls take int ids; Retrofit sends both as text, but a
     * null String drops the parameter from the URL entirely instead of sending it empty.
     */
    @GET("User/GetUserlanguage")
    Observable<BaseBean> getUserLanguage(@Query("userid") String userid);

    @GET("User/GetPushUser")
    Observable<UserBean> getPushUser(@Query("uidx") int uidx);

    /**
     * Each map entry becomes a form part named by its key, and each file part carries its own
     * headers. The Part annotation must stay without a name, because Retrofit rejects a name on
     * MultipartBody.Part parameters. An empty files array sends only the map parts.
     */
    @POST("User/EditUserInfo")
    @Multipart
    Observable<BaseBean> editUserInfo(@PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part... files);

    /**
     * seeUidx and uidx are two separate ids sent side by side. begin and num go out unchanged;
     * nothing here checks ranges, so zero or negative values reach the server as is.
     */
    @GET("user/GetVideoByTaUidx")
    Observable<VideoBean> getVideoByTaUidx(@Query("seeUidx") int seeUidx, @Query("uidx") int uidx, @Query("begin") int begin, @Query("num") int num);

    @GET("User/GetVideoByUidx")
    Observable<VideoBean> getVideoByUidx(@Query("uidx") int uidx, @Query("begin") int begin, @Query("num") int num);

    @GET("User/GetPraiseVideoByUidx")
    Observable<VideoBean> getPraiseVideoByUidx(@Query("uidx") int uidx, @Query("begin") int begin, @Query("num") int num, @Query("buidx") int buidx);

    /**
     * Same four query names as getFollowList below, only the path differs.
     */
    @GET("User/GetFansList")
    Observable<BaseBean<FollowBean>> getFansList(@Query("uidx") int uidx, @Query("begin") int begin, @Query("num") int num, @Query("buidx") int buidx);

    /**
     * The method name differs from the path it hits: it requests User/GetFriendsList.
     */
    @GET("User/GetFriendsList")
    Observable<BaseBean<FollowBean>> getFollowList(@Query("uidx") int uidx, @Query("begin") int begin, @Query("num") int num, @Query("buidx") int buidx);

    @GET("User/SelectUserBlackList")
    Observable<BlackListBean> getBlackList(@Query("uidx") int uidx,@Query("begin") int begin, @Query("num") int num);

    @GET("User/GetUserInfoByTa")
    Observable<OtherUserBean> getOtherUserInfo(@Query("uidx") int uidx, @Query("buidx") int buidx);

    /**
     * A Body parameter is written out exactly as the caller built it, with its own content type;
     * no converter runs, so the caller decides the encoding.
     */
    @POST("User/AddFollow")
    Observable<BaseBean> addFollow(@Body RequestBody body);

    /**
     * The server matches the path text literally, so it must stay as written even where it differs
     * from the method name.
     */
    @POST("User/CancleFollow")
    Observable<BaseBean> cancelFollow(@Body RequestBody body);

    @GET("User/GetAtFriendsList") //关注的人
    Observable<BaseBean<FollowBean>> getAtFriendsList(@Query("uidx") int uidx, @Query("begin") int begin, @Query("num") int num);

    /**
     * Same signature as getAtFriendsList but under the Work prefix instead of User.
     */
    @GET("Work/GetAtUserList") //所有人
    Observable<BaseBean<FollowBean>> getAtUserList(@Query("uidx") int uidx, @Query("begin") int begin, @Query("num") int num);

    @GET("Work/GetPraiseListByUidx")
    Observable<BaseBean<FollowBean>> getPraiseListByUidx(@Query("uidx") int uidx, @Query("begin") int begin, @Query("num") int num);

    @POST("Work/AddChallenge")
    Observable<BaseBean> addChallenge(@Body RequestBody body);

    @GET("Work/GetChallengeList")
    Observable<ChallengeBean> getChallengeList(@Query("begin") int begin, @Query("num") int num, @Query("userid") int userid);

    @GET("Work/SelectChallengeInfoByCid")
    Observable<BaseBean<ChallengeDetailBean>> getChallengeInfoByCid(@Query("cid") int cid, @Query("uidx") int uidx);

    @GET("Work/GetChallengeInfoList")
    Observable<BaseBean<ChallengeDetailBean>> getChallengeInfoList(@Query("begin") int begin, @Query("num") int num);

    @GET("Work/SearchChallenge")
    Observable<BaseBean<ChallengeDetailBean>> searchChallenge(@Query("skey") String skey, @Query("begin") int begin, @Query("num") int num);

    /**
     * Takes no arguments; the path text, not the method name, picks the endpoint.
     */
    @GET("work/GetPasterInfoForAndroid")
    Observable<BaseBean<FilterBean>> getARFaceData();

    @GET("work/GetPasterInfoForWTAndroid")
    Observable<BaseBean<WtPasterBean>> GetPasterInfoForWTAndroid();

    /**
     * A POST whose values all travel as query parameters, so Retrofit sends an empty request body.
     */
    @POST("Work/AddShare")
    Observable<BaseBean> addShare(@Query("uidx") int uidx, @Query("vid") int vid, @Query("uniques") String uniques, @Query("stype") int stype);

    /**
     * Field parameters only work with FormUrlEncoded; the values are encoded into the body, and a
     * null uniques is left out rather than sent empty.
     */
    @FormUrlEncoded
    @POST("Work/AddWatchNum")
    Observable<BaseBean> addWatchNum(@Field("vid") int vid, @Field("uidx") int uidx, @Field("uniques") String uniques);

    /**
     * Returns the raw ResponseBody with no bean parsing, so the subscriber must read and close it
     * to release the connection.
     */
    @POST("Work/UploadVideoInfo")
    @Multipart
    Observable<ResponseBody> uploadVideo(@PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part... files);

    @POST("Work/UpdateGoodNum")
    Observable<BaseBean> updateGoodNum(@Body RequestBody body);

    @GET("Work/GetSySMessage")
    Observable<BaseBean<MessageBean>> getSySMessage(@Query("begin") int begin, @Query("num") int num, @Query("uidx") int uidx);

    @GET("Work/GetMessageStatus")
    Observable<BaseBean<MessageStatusBean>> getMessageStatus(@Query("uidx") int uidx);

    /**
     * Returns the same MessageStatusBean wrapper as getMessageStatus, with the same single uidx
     * parameter.
     */
    @GET("Work/GetUnReadMsgCount") //查询是否有新消息
    Observable<BaseBean<MessageStatusBean>> GetUnReadMsgCount(@Query("uidx") int uidx);

    /**
     * Unlike most list calls it takes no begin value; cid, vid and num are the only query values
     * sent.
     */
    @GET("Work/SelectVideoCommentList")
    Observable<BaseBean<CommentBean>> getVideoCommentList( @Query("cid") int cid, @Query("vid") int vid, @Query("num") int num);

    /**
     * The query name comes from the annotation, not the Java name, so the uidx argument goes out
     * as userId.
     */
    @GET("Work/SelectCommentAndAtUserListByUserId")
    Observable<BaseBean<CommentBean>> getCommentAndAtUserListByUserId( @Query("cdate") String cdate, @Query("userId") int uidx, @Query("num") int num);

    @POST("Work/UpdateMessageStatus")
    Observable<BaseBean> updateMessageStatus(@Body RequestBody body);

    @POST("Work/AddVideoComment")
    Observable<BaseBean> addtVideoComment(@Body RequestBody body);

    @POST("Work/DeleteVideoComment")
    Observable<BaseBean> deleteVideoComment(@Body RequestBody body);

    @POST("User/AddReport")
    Observable<BaseBean> addReport(@Body RequestBody body);

    @POST("Work/AddReportVideo")
    Observable<BaseBean> addReportVideo(@Body RequestBody body);

    @POST("Work/SetVideoPrivacy")
    Observable<BaseBean> setVideoPrivacy(@Body RequestBody body);

    @POST("Work/DeleteVideo")
    Observable<BaseBean> deleteVideo(@Body RequestBody body);

    @POST("work/AddVideoWatchList")
    Observable<BaseBean> addVideoWatchList(@Body RequestBody body);

    /**
     * The query key here is unique, while addShare and addWatchNum send uniques; each must match
     * the server's name exactly.
     */
    @GET("Work/GetVideoStreaming")
    Observable<VideoBean> getVideo(@Query("type") int type, @Query("uidx") int uidx, @Query("begin") int begin, @Query("num") int num, @Query("unique") String unique);

    @GET("Work/GetVideoInfoByCid")
    Observable<VideoBean> getVideoInfoByCid(@Query("uidx") int uidx, @Query("cid") int cid, @Query("begin") int begin, @Query("num") int num);

    @GET("Work/GetVideoInfoByVid")
    Observable<VideoBean> getVideoInfoByVid(@Query("uidx") int uidx, @Query("vid") int vid);

    /**
     * The method name does not follow the path: it requests videos by aid with begin and num.
     */
    @GET("Work/GetVideoInfoByAid")
    Observable<VideoBean> getheelvideo(@Query("aid") int aid, @Query("uidx") int uidx, @Query("begin") int begin, @Query("num") int num);

    /**
     * Fetches details for the same aid that getheelvideo lists, returning AudioInformationBean.
     */
    @GET("Work/SelectAudioInfo")
    Observable<AudioInformationBean> getheelvideobean(@Query("aid") int aid, @Query("uidx") int uidx);

    @GET("Work/GetCollectionMusic")
    Observable<BaseBean<MusicBean>> getCollectionMusic(@Query("userId") int userId, @Query("begin") int begin, @Query("num") int num);

    /**
     * Collection is added through a GET with query values, whereas collectionMusic below does it
     * with a POST body.
     */
    @GET("Work/AddAudioCollection")
    Observable<BaseBean> addCollection(@Query("userId") int userId, @Query("aid") int aid);

    @GET("Work/CancelAudioCollection")
    Observable<BaseBean> cancelCollection(@Query("userId") int userId, @Query("aid") int aid);

    /**
     * Body-based counterpart to addCollection; the caller's RequestBody sets the content.
     */
    @POST("Work/CollectionMusic")
    Observable<BaseBean> collectionMusic(@Body RequestBody body);

    @POST("Work/CancleCollectionMusic")
    Observable<BaseBean> cancleCollectionMusic(@Body RequestBody body);

    @GET("Work/GetPushMusic")
    Observable<BaseBean<MusicBean>> getPushMusic(@Query("uidx") int uidx, @Query("begin") int begin, @Query("num") int num);

    @GET("Work/GetMusicByType")
    Observable<BaseBean<MusicBean>> getMusicByType(@Query("uidx") int uidx, @Query("mtId") int mtId, @Query("begin") int begin, @Query("num") int num);

    @GET("Work/GetMusicBySubType")
    Observable<BaseBean<MusicBean>> getMusicBySubType(@Query("uidx") int uidx, @Query("subId") int subId, @Query("begin") int begin, @Query("num") int num);

    @GET("Work/GetMusicType")
    Observable<BaseBean<RecordMusicLabelBean>> getMusicType();

    /**
     * Sends the key as lowercase mtid, while getMusicByType sends mtId; query names are sent with
     * their exact case.
     */
    @GET("Work/GetMusicSubType")
    Observable<BaseBean<RecordMusicLabelBean>> getMusicSubType(@Query("mtid") int mtId);

    @GET("Work/GetSearchMusicByKey")
    Observable<BaseBean<MusicBean>> getSearchMusicByKey(@Query("uidx") int uidx, @Query("skey") String skey, @Query("unique") String unique, @Query("begin") int begin, @Query("num") int num);

    /**
     * Five form fields go in the body; the annotation strings, not the Java names, set the field
     * names.
     */
    @POST("Integral/AddProduct") //添加一个商品订单
    @FormUrlEncoded
    Observable<BaseBean> addProduct(@Field("userid") int userid, @Field("productid") String productid, @Field("phonemodel") String phonemodel, @Field("channel_id") int channel_id, @Field("enter_id ") int enter_id);

    /**
     * All four order identifiers travel in the query string of a GET.
     */
    @GET("Integral/GoogleUpdateProduct") //更新商品订单支付成功
    Observable<BaseBean> googleUpdateProduct(@Query("ordercode") String ordercode,@Query("bankordercode") String bankordercode,@Query("productid") String productid,@Query("thirdorderid") String thirdorderid);


    /**
     * buserid is a String in these form calls, while payMoney takes it as an int.
     */
    @POST("Integral/AddUserToIMForRecList") //添加充值
    @FormUrlEncoded
    Observable<BaseBean> addUserToIMForRecList(@Field("userid") int userid, @Field("buserid") String buserid, @Field("phonemodel") String phonemodel);

    @POST("Integral/AddUserToIMForPayList") //添加支付
    @FormUrlEncoded
    Observable<BaseBean> addUserToIMForPayList(@Field("userid") int userid, @Field("buserid") String buserid);

    @POST("Integral/IsUserToIMForPay") //判断用户是否在充值表中
    @FormUrlEncoded
    Observable<BaseBean> isUserToIMForPay(@Field("userid") int userid, @Field("buserid") String buserid);

    /**
     * POST with query values only; opr and paymoney are sent as plain ints.
     */
    @POST("Integral/UpdateVideoType")
    Observable<BaseBean> updateType(@Query("userid") int userid, @Query("vid") int vid, @Query("opr") int opr, @Query("paymoney") int paymoney);

    /**
     * A POST that carries only a query value, so the body is empty.
     */
    @POST("Integral/SelectUserResidue")
    Observable<UserResidueBean> selectUserResidue(@Query("userid") int userid);

    @GET("Integral/SelectSignStatus") //查询签到状态
    Observable<SignBean> getUserSignStatus(@Query("userid") int userid);

    @POST("Integral/UserAddSign") //添加签到
    Observable<BaseBean> userAddSign(@Query("userid") int userid);

    /**
     * Three flag ints are written here; getPrivacy reads the settings back as PrivacyBean.
     */
    @POST("System/SetPrivacySet") //设置隐私
    Observable<BaseBean> settingPrivacy(@Query("userid") int userid, @Query("check_fans") int check_fans, @Query("check_focus") int check_focus, @Query("check_love") int check_love);

    @POST("User/UpdateIsDownLoad") //更新用户的下载权限
    Observable<BaseBean> updateIsDownLoad(@Body RequestBody body);

    @GET("Integral/GetProductList") //获取商品列表
    Observable<BaseBean<ProductBean>> getProductList(@Query("stype") int stype);

    @POST("User/PhoneRegister")
    Observable<BaseBean> phoneRegister(@Body RequestBody body);

    /**
     * All seven values go in the query string of a GET; any null String is left out rather than
     * sent empty.
     */
    @GET("User/GoogleLogin")
    Observable<LoginResultBean> getGoogleLogin(@Query("uid") String uid,
                                               @Query("accToken") String accToken,
                                               @Query("nickName") String nickName,
                                               @Query("headImg") String headImg,
                                               @Query("userLocation") String userLocation,
                                               @Query("sex") int sex,
                                               @Query("askcode") String askcode);

    /**
     * Same parameter set and return type as getGoogleLogin, differing only in path.
     */
    @GET("User/FaceBookLogin")
    Observable<LoginResultBean> getFaceBookLogin(@Query("uid") String uid,
                                                 @Query("accToken") String accToken,
                                                 @Query("nickName") String nickName,
                                                 @Query("headImg") String headImg,
                                                 @Query("userLocation") String userLocation,
                                                 @Query("sex") int sex,
                                                 @Query("askcode") String askcode);

    /**
     * The value passed as pswmd5 is sent under the name pwd exactly as given; nothing here hashes
     * it.
     */
    @GET("User/LoginByPhone")
    Observable<LoginResultBean> loginByPhone(@Query("tel") String phoneNum, @Query("pwd") String pswmd5);

    @POST("User/ResetPsw")
    Observable<BaseBean> resetPsw(@Body RequestBody body);

    @POST("User/AddUserBlackList") //添加黑名单
    Observable<BaseBean> addUserBlackList(@Body RequestBody body);

    @POST("User/DeleteUserBlackList") //移除黑名单
    Observable<BaseBean> deleteBlackList(@Body RequestBody body);

    /**
     * Takes no arguments, so the request carries only whatever the shared Retrofit client adds.
     */
    @GET("User/logout")
    Observable<BaseBean> userLogout();

    @GET("User/SearchFollowUser")
    Observable<BaseBean<FollowBean>> searchFollowUser(@Query("uidx") int uidx, @Query("skey") String skey, @Query("begin") int begin, @Query("num") int num);

    @GET("User/SearchUser")
    Observable<BaseBean<FollowBean>> searchUser(@Query("uidx") int uidx, @Query("skey") String skey, @Query("begin") int begin, @Query("num") int num);

    @GET("Banner/GetDetailsPageBanner")
    Observable<BaseBean<DetailsPageBanner>> getDetailsPageBanner();

    @POST("Statistics/UpdateBannerClicknum")
    Observable<BaseBean> updateVideoPageBannerClickNumber(@Query("id") int id, @Query("stype") int stype);

    /**
     * Four String values, all as query parameters on an empty-bodied POST.
     */
    @POST("Statistics/StatisticsInstallApp") //安装
    Observable<BaseBean> statisticsInstallApp(@Query("uniques") String uniques, @Query("phoneBrand") String phoneBrand, @Query("version") String version, @Query("channel") String channel);

    /**
     * duration is sent as a String, so the caller formats the number before calling.
     */
    @POST("Statistics/statisticsOpenAndCloseAppNew") //打开关闭统计
    Observable<BaseBean<BaseBean>> statisticsOpenAndCloseAppNew(@Query("uniques") String uniques, @Query("phoneBrand") String phoneBrand, @Query("version") String version, @Query("duration") String duration, @Query("phonesystem") String phonesystem, @Query("phonemodel") String phonemodel);

    /**
     * Nine query values on an empty-bodied POST; longitude and dimensionality are Strings, so the
     * caller chooses their text format.
     */
    @POST("User/OpenAppAndUpdateUserInfo") //boot
    Observable<BaseBean> openAppUpdateUserInfo(@Query("userId") int userId, @Query("uniques") String uniques, @Query("useAppVersion") String useAppVersion, @Query("phoneBrand") String phoneBrand, @Query("phoneModel") String phoneModel, @Query("longitude") String longitude, @Query("dimensionality") String dimensionality,@Query("usercity") String usercity,@Query("language") String language);

    @POST("User/CloseAppAndUpdateUserInfo") //退出时保存的内容
    Observable<BaseBean> closeAppUpdateUserInfo(@Body RequestBody body);

    @POST("Statistics/Update_MusicDuraMax")
    Observable<BaseBean> updateMusicDuraMax(@Body RequestBody body);



    //直播
    @GET("Livel/GetLiveList")
    Observable<BaseBean<LiveRoomBean>> getLiveList(@Query("begin") int begin,@Query("num") int num);

    /**
     * Same begin and num shape as getLiveList, returning the same LiveRoomBean wrapper.
     */
    @GET("Livel/GetFocusForLiveList")
    Observable<BaseBean<LiveRoomBean>> getFocusForLiveList(@Query("begin") int begin,@Query("num") int num);


    @GET("Radiohost/GetGiftList")
    Observable<GiftFatherBean> getGiftList();

    @GET("RadioHost/GetRadioHostList")
    Observable<OtoBean> getOtodata(@Query("begin") int begin ,@Query("num")int num);

    /**
     * Three ints in the query string; entrance is sent along with the two user ids.
     */
    @GET("RadioHost/CheckVideoChat")
    Observable<CheckVideoChatBean> getVideoChat(@Query("userid") int userid ,@Query("buserid")int buserid,@Query("entrance") int entrance);

    @GET("RadioHost/GetRadioOnLineTime")
    Observable<OnlineDetailsBean> getOnlineDetails(@Query("userid") int userid);

    @GET("RadioHost/GetFastCommand")
    Observable<BaseBean<FastCommand>> getFastCommand();

    @GET("RadioHost/AddCommandUseNum")
    Observable<BaseBean> addFastCommandUseNum(@Query("commandid") int commandid);

    @GET("RadioHost/GetGamesList")
    Observable<GameList> getGameList();

    @GET("RadioHost/GetFocusRadioHostList")
    Observable<FollowVideoAncherBean> getFollowVideo(@Query("userid") int userid);

    /**
     * Same endpoint as getUserCover below, parsed into HostImageBean here and into BaseEntity of a
     * String list there; which one fits depends on the response shape.
     */
    @GET("RadioHost/SelectRadioCover")
    Observable<HostImageBean> getImagers(@Query("userid") int userid);

    @GET("RadioHost/GetHotTagsList")
    Observable<BaseBean<VideoTag>> getHotTagList();

    /**
     * A POST with form fields; the Java name uid is sent as userid.
     */
    @POST("RadioHost/SearchVideoByTags")
    @FormUrlEncoded
    Observable<VideoBean> getVideoByTag(@Field("userid") int uid,@Field("skey") String skey,@Field("begin") int begin,@Field("num") int num);

    /**
     * Form-encoded; buserid is sent as a String here.
     */
    @FormUrlEncoded
    @POST("RadioHost/CheckIsRadioHost")//判断是不是主播，合并接口;
    Observable<ChatStateInfo> checkVideoChatPermission(@Field("userid") int userid, @Field("buserid") String buserid);

    @GET("RadioHost/SelectRadioCover")
    Observable<BaseEntity<List<String>>> getUserCover(@Query("userid") int userid);


    /**
     * Returns BaseEntity with no type argument, so any payload is left unparsed as a typed value.
     */
    @FormUrlEncoded
    @POST("RadioHost/UpdateRadioCover")
    Observable<BaseEntity> updateRadioHostInfo(@Field("userid") int userid,
                                               @Field("radiocover") String radiocover,
                                               @Field("nickName") String nickName,
                                               @Field("sex") int sex,
                                               @Field("userborn") String userborn,
                                               @Field("signature") String signature);

    /**
     * Same multipart pattern as editUserInfo, but the result is parsed as BaseEntity holding a
     * String.
     */
    @Multipart
    @POST("RadioHost/UploadRadioCover")
    Observable<BaseEntity<String>> uploadCover(@PartMap Map<String, RequestBody> parts, @Part MultipartBody.Part... files);

    /**
     * Despite its name this is a POST that sends status and style for a user; the body is empty.
     */
    @POST("RadioHost/UpdateOnLineStatus")
    Observable<BaseBean> getState(@Query("userid") int userid,@Query("status") int status,@Query("style") int style);

    @GET("RadioHost/GetDefaultVideoMoneyList")
    Observable<PayMentBean> getPrice();

    /**
     * A GET that carries a new price value in the query string.
     */
    @GET("RadioHost/UpdatePrice")
    Observable<BaseBean> updatePrice (@Query("userid") int userid, @Query("price") int price);

    /**
     * Reads settings through a POST with only a query value; setNotificationState writes the five
     * flags back.
     */
    @POST("System/GetNoticeSet")//获取消息通知设置
    Observable<BaseBean<NotificationState>> getNotificationState(@Query("userid") int userid);

    @POST("System/SetNoticeSet")//修改消息通知设置
    Observable<BaseBean> setNotificationState(@Query("userid") int userid,@Query("fans") int fans,
                                              @Query("praise") int praise,@Query("comment") int comment,
                                              @Query("at") int at,@Query("focus") int focus);

    @GET("System/GetPrivacySet") //获取隐私设置
    Observable<PrivacyBean> getPrivacy(@Query("userid")int userid);

    /**
     * Multipart with file parts only and no PartMap, so no text fields are sent.
     */
    @Multipart
    @POST("RadioHost/UploadLiveLog")//上传log文件
    Observable<BaseBean> UploadLiveLog(@Part MultipartBody.Part... files);

    @GET("System/GetPasterSerialAndActivityzt")
    Observable<BaseBean<ConfigBean>> getConfigInfo();

    /**
     * Sends the refresh token as a form field in the POST body.
     */
    @FormUrlEncoded
    @POST("System/QuietLogin")
    Observable<BaseBean> quietLogin(@Field("refreshtoken") String refreshToken);

    /**
     * POST with no path plus a Url parameter: Retrofit requires the Url argument whenever the
     * method annotation has no path, and the given URL replaces the base URL for this call. key,
     * target and q are form fields.
     */
    @FormUrlEncoded
    @POST
    Observable<TranslationResult> translateText(@Url String url, @Field("key") String key, @Field("target") String target, @Field("q") String text);


    /**
     * Same full-URL pattern as translateText, without the target field.
     */
    @FormUrlEncoded
    @POST
    Observable<DetectLanguageResult> detectLanguage(@Url String url, @Field("key") String key, @Field("q") String text);


    //系统
    @GET("System/RadioSendYxMessage")
    Observable<BaseBean> radioSendYxMessage();

    /**
     * Hits the same endpoint with the same parameters as selectOrderState, so both methods send
     * identical requests.
     */
    @GET("Integral/SelectOrderState")
    Observable<BaseBean> verifyDeveloperPayload(@Query("userid") int userid, @Query("ordercode") String ordercode);

    @GET("Integral/SelectOrderState")
    Observable<BaseBean> selectOrderState(@Query("userid") int userid, @Query("ordercode") String ordercode);

    /**
     * The Java name phonemone is sent as phonemodel; all four values ride the query string.
     */
    @POST("Integral/AddUserToPayList")//发起视频聊天，并保存订单
    Observable<BaseBean> payMoney(@Query("userid") int userid,@Query("vid") int vid,@Query("buserid") int buserid,@Query("phonemodel") String phonemone);

    @GET("Integral/GetPrivacyVideoMoneyList")//获取隐私价格
    Observable<PayMentBean> payment();

    /**
     * A relative path, so it resolves against the same base URL as every other relative path here.
     */
    @GET("iplookup/iplookup.php")
    Observable<IpLookBean> getIpLook (@Query("format") String format);

    /**
     * POST with three query ints and an empty body.
     */
    @POST("Integral/UpdateStampnums")
    Observable<BaseBean> stepOn (@Query("userId") int userId,@Query("vid") int vid,@Query("opr") int opr);

    @GET("System/GetShareRewards")//获取分享所获得的金币或印像币
    Observable<BaseBean<ShareRewardsBean>>getShareRewards(@Query("uidx") int uidx);

    /**
     * stype and version are Strings while languetype is an int; all three go in the query string.
     */
    @GET("Statistics/GetUpgradeVersion")//升级
    Observable<VersionBean> getUpgradeVersion(@Query("stype") String stype, @Query("version") String version, @Query("languetype") int languetype);

    @GET("Work/GetTranslateKey")//获取翻译的key值
    Observable<BaseBean> getTranslateKey();

    @GET("System/GetServerIpList")
    Observable<IPBean> getServerIpList();

    @GET("Phone/IsExitPhoneModel")
    Observable<BaseBean> getPhoneType(@Query("phonemodel") String phoneModel);

    @GET("Work/GetBannerInfo")
    Observable<BannerBean> getBannerInfo(@Query("locationtype")int locationtype);


    /**
     * buserid is a String here, while addUserToTags below takes it as an int.
     */
    @GET("Work/GetUserToTags")
    Observable<EvaStarBean> getUserToTags(@Query("userid") int userid,@Query("buserid") String buserid);

    /**
     * Six form fields; tagsid is a String, so the caller formats any multiple ids into it.
     */
    @FormUrlEncoded
    @POST("Work/AddUserToTags")
    Observable<BaseBean> addUserToTags(@Field("channelid") String channelid,
                                       @Field("userid") int userid,
                                       @Field("buserid") int buserid,
                                       @Field("tagsid") String tagsid,
                                       @Field("starid") int starid,
                                       @Field("remark") String remark);

    /**
     * Field names are sent with the exact capitalised spelling in the annotations, and both
     * passwords go out as given.
     */
    @POST("Work/UpdateUserPwdByAccountID")//修改密码
    @FormUrlEncoded
    Observable<BaseBean> updateUserPwdByAccountID(@Field("AccountID") String AccountID,
                                                  @Field("OldPwd") String oldPwd,
                                                  @Field("NewPwd") String newPwd);

    /**
     * Streaming keeps Retrofit from buffering the whole body in memory: the Observable emits once
     * headers arrive and bytes are pulled as the caller reads, so the caller must read the stream
     * off the main thread and close it. The Url argument is the full file address.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);


}
