/*
 * Declares the app's server calls for Retrofit. Each method is a GET or POST to a path relative to
 * the Retrofit instance's base URL and returns an RxJava Observable of the parsed response. Query
 * parameters are appended by name, and addFollow sends its RequestBody unchanged.
 */
package com.netease.nim.avchatkit.http;

import com.netease.nim.avchatkit.bean.BaseBean;
import com.netease.nim.avchatkit.bean.ChatServerIPInfo;
import com.netease.nim.avchatkit.bean.LiveUserInfo;
import com.netease.nim.avchatkit.bean.OtherUserBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpRequest {
    @GET("Livel/GetChatServerIPInfo")
    Observable<ChatServerIPInfo> GetChatServerIPInfo();

    /**
     * 获取直播用户信息 根据用户id
     */
    @GET("Livel/GetLiveUserInfo")
    Observable<LiveUserInfo> GetLiveUserInfo(@Query("userid") String userid);

    /**
     * 关注用户
     */
    @POST("User/AddFollow")
    Observable<BaseBean> addFollow(@Body RequestBody requestBody);

    //获取他人用户信息
    @GET("User/GetUserInfoByTa")
    Observable<OtherUserBean> getOtherUserInfo(@Query("uidx") int loginID, @Query("buidx") int otherUserID);
}
