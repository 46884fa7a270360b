/*
 * Holds app-wide constants as static fields with no methods: key strings, server and web page
 * addresses, error code strings, folder and file paths on external storage, and small integer
 * codes for camera side, recording speed, video source, share target, language and screen refresh.
 * The path fields are not compile-time constants. They are computed once, when the class is
 * initialized, from Environment.getExternalStorageDirectory(), and each later path is built by
 * concatenating onto an earlier one. LICENSE_FILE_PATH is the one non-final field and gets no
 * value here.
 */
package com.norsanex.mutils;

import android.os.Environment;

/**
 * Every member is static, so fields are read through the class name, for example Contact.HOST.
 */
public class Contact {

    public static final String CHANNEL_ID = "YOUR_CHANNEL_ID";
    //显示签名的时间标识key值
    public static final String SIGN_TIME = "SignTime";

    /**
     * Base address for translation requests. The detect address on the next line is this text with
     * "/detect" appended, held as a separate literal, so editing one leaves the other on the old
     * base.
     */
    public static final String GOOGLE_TRANSLATE_URL="https://translation.googleapis.com/language/translate/v2";
    public static final String GOOGLE_TRANSLATE_DETECT_URL="https://translation.googleapis.com/language/translate/v2/detect";
    /**
     * Key strings from here down to PERSSION_LOCATION are matched by their exact text. Changing
     * the text, not the constant name, detaches anything keyed by the old text.
     */
    public static final String IM_TOKEN = "im_token";
    public static final String MUSIC_DURATION = "music_duration";
    //用于刷新关注页面
    public static final String UPDATE_FOLLOW = "update_follow";
    public static final String UPDATE_MY = "update_my";
    public static final String UPDATE_MY_DATA = "update_my_data";
    public static final String RECORD_BEGIN = "record_begin";
    public static final String DATE_BEGIN = "date_begin";
    public static final String USER_NAME = "userName";
    public static final String ALERT_COMMENT = "alertComment";
    public static final String ALERT_UIDX = "alertidx";
    public static final String ALERT_NICKNAME = "alertNickname";
    public static final String ACC_ID = "icc_id";
    public static final String GUIDE_SAVE_YOUR_OWN_STYLE = "guide_save_your_own_style";
    public static final String GUIDE_FOLLOE_SHOT = "guide_follow_shot";
    public static final String GUIDE_USE_COUNTDOWN = "guide_use_countdown";
    public static final String GUIDE_FOLLOW_SAVE_STYLE = "guide_follow_save_style";
    public static final String GUIDE_SEND_GIFT = "guide_send_gift";
    public static final String GUIDE_K_SING_FIRST_USE = "guide_k_sing_first_use";
    public static final String GUIDE_FAVORITE = "guide_favorite";
    public static final String GUIDE_FOLLOE_COLLECTION = "Collection";
    public static final String GUIDE_K_SING = "guide_k_sing";
    public static final String GUIDE_COMMENT_TRANSLATE = "guide_comment_translate";
    public static final String PERSSION_LOCATION_F = "perssion_location_f";
    public static final String PERSSION_LOCATION = "perssion_location";

    public static final String AUDIO_PATH = "audioPath";
    public static final String AUDIO_HAS_AID = "audioHasAid";
    public static final String AUDIO_OLD_VID = "audioOldVid";
    public static final String AUDIO_OLD_USER_ID = "audioOldUserId";

    public static final String FIRST_SAVE_BEAUTY = "first_save_beauty";
    public static final String MY_BEAUTY_STYLE = "my_beauty_style";
    //第一次进入使用贴纸
    public static final String FIRST_CHOOSE_STICKER = "firstChooseSticker";
    //第一次点击音乐ar办脸按钮的标记
    public static final String FIRST_MUSIC_AR_FACE = "firstMusicArFace";
    public static final String FIRST_STOP_ALERT_MUSIC_AR_FACE = "firstStopAlertMusicArFace";
    public static final String TO_HOME_PAGE = "to_home_page";
    /**
     * 数据库--草稿视频的id
     */
    public static final String DRAFT_ID = "draftId";
    //更新token
    public static final String REFRESH_TOKEN = "refresh_token";

    //检查更新的时间
    public static final String CHECK_UPDATE_DATE = "check_update_date";
    public static final String VIDEO_DATA = "video";
    public static final String VIDEO_RES_GRADE = "video_res_grade";

    /**
     * 线上环境
     */
    public static final String HOST = "https://service.videoapp.example/";
    /**
     * 用户协议
     */
    public static final String AGREEMENT = "https://share.videoapp.example/agreement.html";
    /**
     * 上传到线上环境
     */
    public static final String UPLOAD_HOST = "https://upload.videoapp.example/";
    /**
     * 用於h5页面的网站
     */
    public static final String H5_HOST = "https://withdraw.videoapp.example/";
    /**
     * Both markers use the form code, colon, text and share the code part "00000", so only the
     * text after the colon tells them apart.
     */
    public final static String ERROR_OK = "00000:ok";
    public final static String ERROR_FAILED = "00000:failed";
    //token过期,重新登录
    public static final String ERROR_1003 = "10003";
    /**
     * Error codes are kept as strings, so they match only by exact text; a numeric 10007 has to
     * become "10007" before comparing.
     */
    public static final String ERROR_1007 = "10007";
    public static final String ERROR_1012 = "10012";
    public static final String ERROR_1013 = "10013";//您必须先购买

    /**
     * 相关文件
     */
    // 头像
    public static final String HEAD_IMG = "headimg.png";//上传的头像
    public static final String IP_HOST = "https://int.dpool.sina.com.cn";
    /**
     * 排行榜
     */
    public static final String RANKING_LIST = "https://withdraw.videoapp.example/hifunrank/ranklanguage.html";
    public static final String PRIVACY_POLICY = "https://share.videoapp.example/privacy.html";//隐私政策
    /**
     * Full page addresses that load as they stand, unlike the WITHDRAW_* values further down,
     * which hold only a file name.
     */
    public static final String MONEY_FAST = "https://withdraw.videoapp.example/recharge/quickLanguage.html";//快速充值
    public static final String MONEY = "https://withdraw.videoapp.example/recharge/language.html";//充值
    public static final String MY_FEEDBACK = "https://withdraw.videoapp.example/";
    public static final String FEED_AND_SUGGESTIONS = "https://withdraw.videoapp.example/FeedBack/fdLanguage.html";//反馈与建议
    public static final String APPLY_ANCHOR = "https://withdraw.videoapp.example/BeAnchor/beAnchorLanguage.html";//申请主播
    /**
     * Root folder for the app's files. Concatenating the File uses its path text, and the result
     * ends in "/", so each folder below appends its own name with no separator. With storage at
     * /storage/emulated/0 this gives /storage/emulated/0/Android/data/com.norsanex.mokavideo/.
     */
    public static final String MAIN_FILE_PATH = Environment.getExternalStorageDirectory() + "/Android/data/com.norsanex.mokavideo/";
    //草稿箱 图片 视频
    public static final String RECORD_CACHE = Contact.MAIN_FILE_PATH + "RecordVideo/";
    /**
     * Relies on RECORD_CACHE already being set, because static fields initialize in textual order.
     * RECORD_CACHE itself reads Contact.MAIN_FILE_PATH by qualified name, which compiles even if
     * placed above that field, so only keeping builders below their bases stops a path from
     * starting with "null".
     */
    public static final String COMPILE_VIDEO = RECORD_CACHE + "compile_video.mp4";
    public static final String COMPILE_AUDIO = RECORD_CACHE + "compile_audio.m4a";
    /**
     * Sibling folders under the same root. Each ends in "/" so a file name can be appended
     * directly, for example DOWNLOAD_MUSIC + "song.mp3".
     */
    public static final String DRAFT_CACHE = MAIN_FILE_PATH + "DraftVideo/";
    public static final String LOCAL_VIDEO = MAIN_FILE_PATH + "LocalVideo/";
    /**
     * Fixed file name inside the recording folder, next to COMPILE_VIDEO and COMPILE_AUDIO.
     */
    public static final String COVER = RECORD_CACHE + "cover.png";
    public static final String DOWNLOAD_MUSIC = MAIN_FILE_PATH + "DownloadMusic/";
    public static final String DOWNLOAD_STICKER = MAIN_FILE_PATH + "DownloadSticker/";
    public static final String DOWNLOAD_PASTER = MAIN_FILE_PATH + "Paster/";
    public static final String DOWNLOAD_GIFT = MAIN_FILE_PATH + "Gift/";
    public static final String SVGA_CACHE = MAIN_FILE_PATH + "SvgaCache/";
    public static final String AGORA_LOG = MAIN_FILE_PATH + "agoraLog/";
    /**
     * Built on the log folder above, which in turn needs MAIN_FILE_PATH to be set first.
     */
    public static final String AGORA_LOG_FILE = AGORA_LOG + "agora-rtc.log";
    public static final String LOCAL_IMG = MAIN_FILE_PATH + "img/";
    public static final String DOWNLOAD_INS_VIDEO = MAIN_FILE_PATH + "INS/";
    //本地老视频
    public static final String OLD_VIDEO = RECORD_CACHE + "compile_old_video_audio.mp4";

/**
 * 直播间
 */
    //通知界面对应
    public static final int REOIRT = 15;
    /**
     * Codes 15 to 18 follow the share codes 10 to 14 below, so the two sets share no value.
     */
    public static final int HEEL = 16;
    public static final int PERMISSION = 17;
    public static final int DELETE = 18;
    /**
     * Not final and not assigned here, so it reads null until other code sets it, and every reader
     * sees that one shared value.
     */
    public static String LICENSE_FILE_PATH;

    public static final String PASTERSERIAL = "pasterserial";
    /**
     * 录像
     */
    public static final int CAMERA_BACK = 0;
    //录制速度
    public static final int MORE_SLOW_SPEEDMODE = 1;
    /**
     * Speed modes run 1 to 5 from slowest to fastest by name, with normal in the middle at 3.
     */
    public static final int SLOW_SPEEDMODE = 2;
    public static final int NORMAL_SPEED_MODE = 3;
    public static final int FAST_SPEED_MODE = 4;
    public static final int MORE_FAST_SPEED_MODE = 5;

    /**
     * 15 * 1000 gives 15000, against the minimum of 3000 on the next line. Read as milliseconds,
     * that is 15 s and 3 s.
     */
    public static final int RECORD_NOR_MAX_TIME = 15 * 1000;
    public static final int RECORD_NOR_MIN_TIME = 3000;
    public static final int RECORD_MUSIC = 110;
    /**
     * Pairs with CAMERA_BACK = 0 above.
     */
    public static final int CAMERA_FRONT = 1;
    /**
     * These reuse the numbers of CAMERA_BACK and CAMERA_FRONT, so a value alone does not show
     * which group it came from.
     */
    public static final int PUSH_REFRESH = 0;
    public static final int LOAD_MORE = 1;
    /**
     * Share targets take 10 to 14 in a row.
     */
    public static final int SHARE_LINK = 10;
    public static final int SHARE_FACEBOOK = 11;
    public static final int SHARE_LINE = 12;
    public static final int SHARE_MORE = 13;
    public static final int INS = 14;
    public static final String INS_PACKAGE_NAME = "com.instagram.android";
    // line
    public static final String LINE_CLASS_NAME = "jp.naver.line.android.activity.selectchat.SelectChatActivity";
    /**
     * Used with LINE_CLASS_NAME above. The package and the class name together name one activity.
     */
    public static final String LINE_PACKAGE_NAME = "jp.naver.line.android";
    public static final int REQUEST_SHARE_LINE = 1212;

    public static final String SETTING_DOWNLOAD = "setting_download";
    public static final String NEED_ALERT_SIGN = "need_alert_sign";
    //存照片视频
    public final static String DCIM = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
    public static final String USER_ID = "user_id";
    /**
     * 540 by 960 is a 9:16 portrait size, half of 1080 by 1920.
     */
    public static final int VIDEO_WIDTH = 540;
    public static final int VIDEO_HEIGHT = 960;
    //视频来源
    public static final int VIDEO_CAMERA = 1;
    /**
     * Source codes are camera 1, local 2, draft 3. They are declared out of numeric order, so go
     * by the value, not the line order.
     */
    public static final int VIDEO_DRAFT = 3;
    public static final int VIDEO_LOCAL = 2;
    public static final String TOKEN = "moka_token";
    /**
     * 更新其他界面
     */
    public static final int UPDATE_FRAGMENT_MY = 111;
    /**
     * Refresh targets 111 to 777 are distinct multiples of 111, and none equals another int
     * constant in this class.
     */
    public static final int UPDATE_FRAGMENT_HOME = 222;
    public static final int UPDATE_ACTIVITY_OTHER = 333;
    public static final int UPDATE_FRAGMENT_OTHER = 444;
    public static final int UPDATE_FRAGMENT_VIDEO = 555;
    public static final int UPDATE_ACTIVITY_DRAFT = 666;
    public static final int UPDATE_FRAGMENT_CAMERA = 777;
    /**
     * Same text as DCIM above, kept as a separate field. Both resolve to the camera folder of
     * external storage.
     */
    public static final String VIDEO_DOWNLOAD_FILE_PATH = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
    public static final int THUMBNAIL_NUM = 15;
    public static final int SEQUENCE_TIME = 1000000;
    //每次请求20条
    public static final int REQUEST_NUM = 20;
    //中文
    public static final int CHINESE = 2;
    //泰语
    public static final int THAILAND = 1;
    /**
     * Language codes are THAILAND 1, CHINESE 2, ENGLISH 3 and AR 4.
     */
    public static final int ENGLISH = 3;
    public static final int AR = 4;
    public static final int KTV_ID = 28;
    /**
     * One spend-record page per language. The four addresses differ only in the file name.
     */
    public static final String RECORDS_CHINA = "https://withdraw.videoapp.example/spendChina.html";

    public static final String RECORDS_ENGLIS = "https://withdraw.videoapp.example/spendEnglish.html";


    public static final String RECORDS_THAIL = "https://withdraw.videoapp.example/spendThail.html";

    public static final String RECORDS_ALB = "https://withdraw.videoapp.example/spendAlb.html";
    //提现
    public static final String WITHDRAW_HISTORY_CHINA = "jiluChina.html";

    /**
     * WITHDRAW_* values are bare file names with no host, so a base address ending in "/" has to
     * be prefixed before they can be loaded.
     */
    public static final String WITHDRAW_HISTORY_ENGLISH = "jiluEnglish.html";

    public static final String WITHDRAW_HISTORY_THAIL = "jiluThail.html";

    public static final String WITHDRAW_HISTORY_ALB = "jiluAlb.html";

    public static final String WITHDRAW_MAIN_CHINA = "mainChina.html";

    public static final String WITHDRAW_MAIN_ENGLISH = "mainEnglish.html";

    public static final String WITHDRAW_MAIN_THAIL = "mainThail.html";
    /**
     * No trailing "/", so anything appended needs its own separator, as in RECHARGE_MONEY +
     * "/language.html".
     */
    public static final String RECHARGE_MONEY =  "https://withdraw.videoapp.example/recharge" ;

    public static final String WITHDRAW_MAIN_ALB = "mainAlb.html";

    public static final String GAME_CENTER_URL = "http://gamecenter.gameportal.example/gamecenter/gameindex";

    public static final String CAMERA_JUMP_TYPE = "cameraJumpType";

    /**
     * Share prefixes end in "?", "uidx=" or "roomid=", so the query text or id is appended
     * directly. For example, SHARE_LIVE_ENGLISH + "123" ends in "roomid=123".
     */
    public static final String SHARE_CHINA = "https://share.videoapp.example/WebSite/personageChina.aspx?";

    public static final String SHARE_THAIL = "https://share.videoapp.example/WebSite/personageThail.aspx?";

    public static final String SHARE_THAIL_ANCHER = "https://share.videoapp.example/website/anchorshareTh.aspx?uidx=";

    public static final String SHARE_THAIL_VIDEO = "https://share.videoapp.example/WebSite/videoThail.aspx?";

    public static final String SHARE_CHINA_ANCHER = "https://share.videoapp.example/website/anchorshare.aspx?uidx=";

    public static final String SHARE_CHINA_VIDEO = "https://share.videoapp.example/WebSite/videoChina.aspx?";

    public static final String SHARE_ENGLISH = "https://share.videoapp.example/WebSite/personageEnglish.aspx?";

    public static final String SHARE_ENGLISH_ANCHER = "https://share.videoapp.example/website/anchorshareEn.aspx?uidx=";

    public static final String SHARE_ENGLISH_VIDEO = "https://share.videoapp.example/WebSite/videoEnglish.aspx?";

    public static final String SHARE_LIVE_CHINA = "http://share.videoapp.example/Website/liveShareZh.aspx?roomid=";

    public static final String SHARE_LIVE_ALB = "http://share.videoapp.example/Website/liveShareAlb.aspx?roomid=";

    public static final String SHARE_LIVE_THAIL = "http://share.videoapp.example/Website/liveShareTh.aspx?roomid=";

    public static final String SHARE_LIVE_ENGLISH = "http://share.videoapp.example/Website/liveShareEn.aspx?roomid=";

     public static final String IS_SHOW_KTV ="is_show_ktv";

    public static final String IS_REFRESH_FOLLOW = "is_refresh_follow";

    public static final String IS_TIME_FILTER_NEW = "is_time_filternew";

    public static final String IS_START_MAIN = "is_start_main";

    public static final String SHOW_MSG_POP_DATE = "show_msg_pop_date";

    public static final String GENERALIZE_URL ="https://withdraw.videoapp.example/spread/spreadLanguage.html";

    public static final String HAS_LIVE_AUTH = "isHasLiveAuth";

    public static final String DOWN_APK_URL = "http://www.videoapp.example/downloads/app.apk";//app下载地址

    public static final String anchernum = "anchernum";
}
