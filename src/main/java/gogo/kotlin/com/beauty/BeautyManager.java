/*
 * Drives a beauty SDK through integer effect codes: it can enable or disable an effect, pass it
 * named arguments, or set its alpha. Codes 0 to 8 cover single adjustments, the sticker and the
 * filter, and 900 to 910 form a separate block. BeautyWtImp maps these codes to the SDK's own
 * types.
 */
package gogo.kotlin.com.beauty;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface BeautyManager {
    void init();

    /**
     * Has SOURCE retention, so it only lets lint check arguments; at runtime any int can still be
     * passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MO_PI,
            XIAO_LIAN,
            SHOU_LIAN,
            XIA_BA,
            SHOU_BI,
            DA_YAN,
            ZUI_XING,
            STICKER,
            FILTER,
            YUANTU,
            WODE,
            MOREN,
            MEIFU,
            TIANRAN,
            WAWA,
            EDAN,
            MOTE,
            LUOLI,
            GUAZI,
            WANGHONG
    })
    @interface EffectType {
    }

    //开关美颜
    void setEffectEnable(@EffectType int effectType, boolean isEnable);

    /**
     * Takes the argument name and value as strings; the interface sets no format for them.
     */
    void setEffectArgs(@EffectType int effectType, String var, String value);

    //美颜效果透明度
    void setEffectAlpha(@EffectType int effectType, int alpha);

    int MO_PI = 0;              //磨皮
    int XIAO_LIAN = 1;
    int SHOU_LIAN = 2;
    int XIA_BA = 3;             //下巴
    int SHOU_BI = 4;            //收鼻子
    int DA_YAN = 5;             //大眼
    int ZUI_XING = 6;           //嘴型：大小嘴
    int STICKER = 7;            //贴纸
    int FILTER = 8;             //滤镜
    int YUANTU = 900;           //原图
    int WODE = 901;
    int MOREN = 902;            //默认
    int MEIFU = 903;            //美肤
    int TIANRAN = 904;
    int WAWA = 905;             //娃娃
    int EDAN = 906;
    int MOTE = 907;             //模特
    int LUOLI = 908;            //萝莉
    int GUAZI = 909;
    int WANGHONG = 910;         //网红
}
