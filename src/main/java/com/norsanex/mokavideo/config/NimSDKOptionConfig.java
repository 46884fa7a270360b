/*
 * Builds the SDKOptions for the NIM SDK: status bar notification behaviour, a storage root derived
 * from the app's external cache directory, thumbnail and read-receipt settings, and a notifier
 * customization. getSDKOptions calls getAppCacheDir and appends "/nim" to choose where the SDK
 * keeps its files. The notifier returns null for content and ticker and supplies revoke tips
 * through MessageRevokeTip.
 */
package com.norsanex.mokavideo.config;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.MainActivity;
import com.norsanex.mokavideo.base.App;
import com.netease.nim.uikit.api.wrapper.MessageRevokeTip;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NosTokenSceneConfig;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.IOException;

/**
 * 云信SDK配置
 */

public class NimSDKOptionConfig {

    /**
     * 配置 APP 保存图片/语音/文件/log等数据的目录
     * 这里示例用SD卡的应用扩展存储目录
     */
    public static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        // storageRootPath stays null if there is no external cache directory or if resolving its
        // canonical path throws; both cases fall through to the fallback below.
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用于不想保存APP的一些可再生的缓存数据)
            File extDir = context.getExternalCacheDir();
            if (extDir != null) {
                storageRootPath = extDir.getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // 如果SD卡不存在或无法使用，则使用外部存储根目录下以包名命名的目录
        if (TextUtils.isEmpty(storageRootPath)) {
            // The fallback is the package name under the external storage root, for example
            // <root>/com.norsanex.mokavideo.
            storageRootPath = Environment.getExternalStorageDirectory() + "/" + App.getApplication().getPackageName();
        }

        return storageRootPath;
    }

    // NOS 自定义场景键
    public static final String TEST_NOS_SCENE_KEY = "test_nos_scene_key";

    private static NosTokenSceneConfig createNosTokenScene() {
        NosTokenSceneConfig nosSceneConfig = new NosTokenSceneConfig();

        nosSceneConfig.updateDefaultIMSceneExpireTime(1); // 修改IM默认场景url有效期（单位：天）
        nosSceneConfig.updateDefaultProfileSceneExpireTime(2); // 修改 Profile 默认场景url有效期（单位：天）
        nosSceneConfig.appendCustomScene(TEST_NOS_SCENE_KEY, 4); // 注册 Profile 下自定义场景
        return nosSceneConfig;

    }

    /**
     * A single shared instance is created once when the class loads and handed to every SDKOptions
     * that getSDKOptions builds.
     */
    private static MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            return null; // 采用SDK默认文案
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null; // 采用 SDK 默认文案
        }

        @Override
        public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
            // Delegates to the UIKit helper, passing the revoked message and the account that
            // revoked it.
            return MessageRevokeTip.getRevokeTipContent(item, revokeAccount);
        }
    };

    public static SDKOptions getSDKOptions(Context context) {
        // Each call builds a new options object; only messageNotifierCustomization is shared
        // between the results.
        SDKOptions options = new SDKOptions();

        // 新消息通知提醒配置
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.mipmap.moka_logo;

        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        // With these values the LED blinks green, 1000 ms on and 1500 ms off, which gives a
        // 2.5-second cycle.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;

        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.norsanex.mokavideo/raw/msg";
        // The sound URI above points to the raw resource named msg in this package; the finished
        // notification config is attached to the options here.
        options.statusBarNotificationConfig = config;

        // 配置保存图片，文件，log等数据的目录
        String sdkPath = getAppCacheDir(context) + "/nim";
        // A cache directory of /storage/.../cache, for example, gives /storage/.../cache/nim for
        // the SDK's images, files and logs.
        options.sdkStorageRootPath = sdkPath;

        options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY"; // 配置数据库加密密钥

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

        // 用户信息提供者
        options.userInfoProvider = new NimUserInfoProvider(App.getApplication());

        // 定制通知栏提醒文案
        options.messageNotifierCustomization = messageNotifierCustomization;
        options.sessionReadAck = true; // 设置已读回执
        options.animatedImageThumbnailEnabled = true;
        options.asyncInitSDK = true;
        options.reducedIM = false;
        options.checkManifestConfig = false; // 是否检查 Manifest 参数配置
        // 开启群消息已读回执
        options.enableTeamMsgAck = true;
        options.shouldConsiderRevokedMessageUnreadCount = true; // 撤回消息计入到消息未读数中
        return options;
    }

}
