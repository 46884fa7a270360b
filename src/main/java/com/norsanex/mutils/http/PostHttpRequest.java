package com.norsanex.mutils.http;

import okhttp3.RequestBody;

import retrofit2.http.Query;

public interface PostHttpRequest {

    /**
     * 添加挑战
     */
    RequestBody addChallenge(@Query("challengeName") String challengeName, @Query("challengeDes") String challengeDes, @Query("uidx") int uidx);

    /**
     * 关注
     */
    RequestBody addFollow(@Query("uidx") int uidx, @Query("buidx") int buidx);


    /**
     * 举报用户
     *
     * @param uidx  举报用户
     * @param buidx 被举报用户
     */
    RequestBody addReport(@Query("uidx") int uidx, @Query("buidx") int buidx);

    /**
     * 上传举报视频
     */
    RequestBody addReportVideo(@Query("uidx") int uidx, @Query("buidx") int buidx, @Query("vid") int vid);


    /**
     * 添加用户到黑名单
     */
    RequestBody addUserBlackList(@Query("uidx") int uidx, @Query("buidx") int buidx);

    /**
     * 添加视频观看记录
     *
     * @param maxmumtime 观看到的时间
     * @param uidx       用户id
     * @param totaltime  视频时间
     * @param vid        视频id
     */
    RequestBody addVideoWatchList(@Query("maxmumtime") double maxmumtime, @Query("uidx") int uidx, @Query("totaltime") double totaltime, @Query("vid") int vid);

    /**
     * 上传视频观看数量
     */
    RequestBody addWatchNum(@Query("vid") int vid, @Query("uidx") int uidx, @Query("uniques") String uniques);

    /**
     * 添加视频评论
     *
     * @param uidx          用户id
     * @param buidx         被评论用户id
     * @param vid           视频id
     * @param comment       评论内容
     * @param identify      翻译标识
     * @param replycid      回复评论ID
     * @param pointTime     评论指向时间
     * @param informUidx    通知的用户id
     * @param atUidxNickName @用户内容
     */
    RequestBody addtVideoComment(@Query("uidx") int uidx, @Query("buidx") int buidx, @Query("vid") int vid,
                                 @Query("comment") String comment, @Query("identify") int identify,
                                 @Query("replycid") int replycid, @Query("pointTime") int pointTime,
                                 @Query("informUidx") String informUidx, @Query("atUidxNickName") String atUidxNickName);

    /**
     * 取消关注
     */
    RequestBody cancelFollow(@Query("uidx") int uidx, @Query("buidx") int buidx);


    /**
     * 取消收藏音乐
     */
    RequestBody cancleCollectionMusic(@Query("userId") int userId, @Query("mid") int mid);


    /**
     * 关闭后台请求更新用户信息
     */
    RequestBody closeAppUpdateUserInfo(@Query("userId") int userId);

    /**
     * 收藏音乐
     */
    RequestBody collectionMusic(@Query("userId") int userId, @Query("mid") int mid);

    /**
     * 删除我的黑名单
     */
    RequestBody deleteBlackList(@Query("id") int id);

    /**
     * 根据vid删除视频
     *
     * @param vid 视频id
     */
    RequestBody deleteVideo(@Query("vid") int vid);

    /**
     * 删除视频评论
     *
     * @param cid 评论id
     * @param vid 视频id
     */
    RequestBody deleteVideoComment(@Query("cid") int cid, @Query("vid") int vid);

    /**
     * 根据手机号注册
     *
     * @param phoneNum 手机号码
     * @param pwd      密码
     * @param askcode  验证码
     */
    RequestBody phoneRegister(@Query("phoneNum") String phoneNum, @Query("pwd") String pwd, @Query("askcode") String askcode);

    /**
     * @param phone  手机号
     * @param newPsw 新密码
     */
    RequestBody resetPsw(@Query("phone") String phone, @Query("newPsw") String newPsw);

    /**
     * 上传视频隐私设置
     */
    RequestBody setVideoPrivacy(@Query("vid") int vid);


    /**
     * 添加视频点赞
     */
    RequestBody updateGoodNum(@Query("userId") int userId, @Query("vid") int vid, @Query("unique") String unique, @Query("opr") int opr);

    /**
     * 更新未下载状态
     */
    RequestBody updateIsDownLoad(@Query("uidx") int uidx);

    /**
     * 更新消息的状态
     *
     * @param uidx  用户id
     * @param stype 消息类型
     */
    RequestBody updateMessageStatus(@Query("uidx") int uidx, @Query("stype") int stype);

    /**
     * The parameter name and the JSON key differ; the key "musicid" is what gets sent.
     */
    RequestBody updateMusicDuraMax(@Query("musicid") String musicId);


}
