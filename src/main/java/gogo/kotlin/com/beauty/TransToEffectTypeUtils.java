/*
 * Maps BeautyManager effect codes to the WT SDK's EffectType values, one to one for codes 0 to 8.
 */
package gogo.kotlin.com.beauty;

import com.brivivo.wtsdk.EffectType;

final class TransToEffectTypeUtils {
    public static EffectType changeToWtEffc(int type) {
        switch (type) {
            // Codes 900 to 910 reach the break and then return null, as does any int not listed,
            // so callers receive null for these codes.
            case BeautyManager.EDAN:
            case BeautyManager.GUAZI:
            case BeautyManager.LUOLI:      // loli
            case BeautyManager.MOTE:      // mote
            case BeautyManager.MEIFU:      // meifu
            case BeautyManager.MOREN:      // moren
            case BeautyManager.TIANRAN:   // tianran
            case BeautyManager.WANGHONG:   // wang
            case BeautyManager.WAWA:      // wawa
            case BeautyManager.WODE:     // wode
            case BeautyManager.YUANTU:  //yuantu
            {
                break;
            }
            // Each remaining case returns the SDK constant with the same name; because the cases
            // use the BeautyManager constants, renumbering a code needs no change here.
            case BeautyManager.STICKER: {  //贴纸
                return EffectType.STICKER;
            }
            case BeautyManager.FILTER: {  //滤镜
                return EffectType.FILTER;
            }
            case BeautyManager.DA_YAN: {
                return EffectType.DA_YAN;
            }
            case BeautyManager.MO_PI: {
                return EffectType.MO_PI;
            }
            case BeautyManager.SHOU_BI: {
                return EffectType.SHOU_BI;
            }
            case BeautyManager.SHOU_LIAN: {
                return EffectType.SHOU_LIAN;
            }
            case BeautyManager.XIAO_LIAN: {
                return EffectType.XIAO_LIAN;
            }
            case BeautyManager.XIA_BA: {
                return EffectType.XIA_BA;
            }
            case BeautyManager.ZUI_XING: {
                return EffectType.ZUI_XING;
            }
        }
        return null;
    }
}
