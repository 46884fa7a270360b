/*
 * Lists the face, sticker and filter effects that the SDK's effect setters dispatch on.
 */
package com.brivivo.wtsdk;

public enum EffectType {
    /**
     * 脸部美化效果
     */
    MO_PI, XIAO_LIAN, SHOU_LIAN, XIA_BA,
    SHOU_BI, DA_YAN, ZUI_XING,
    /**
     * 贴图效果(名称或者路径)
     */
    STICKER,
    /**
     * 滤镜效果(路径)
     */
    FILTER,
}
