/*
 * Integer constants for the SDK container's three scale modes (0 to 2) and for output pixel format
 * codes.
 */
package com.brivivo.wtsdk;

/**
 * FORMAT_RGBA and FORMAT_RGBA_8888 share the value 0x1, so the two are interchangeable wherever a
 * format is compared.
 */
public interface WTEnum {

    /**
     * 选择SDK容器Scale模式：适应窗口
     */
    int SCALE_FIT_XY = 0;

    /**
     * 选择SDK容器Scale模式：等比缩放适应窗口
     */
    int SCALE_FIT_CENTER = 1;

    /**
     * 选择SDK容器Scale模式：等比缩放，上下或者左右裁减
     */
    int SCALE_CENTER_CROP = 2;

    /**
     * SDKProcess输出格式:RGBA
     */
    int FORMAT_RGBA = 0x1;

    /**
     * SDKProcess输出格式:RGBA
     */
    int FORMAT_RGBA_8888 = 0x1;

    /**
     * SDKProcess输出格式:565
     */
    int FORMAT_RGB_565 = 0x4;

    /**
     * SDKProcess输出格式:JPEG
     */
    int FORMAT_JPEG = 0x100;

    /**
     * SDKProcess输出格式:NV21
     */
    int FORMAT_NV21 = 0x11;

    /**
     * SDKProcess输出格式:BGRA
     */
    int FORMAT_BGRA = 0x45e3;

    /**
     * SDKProcess输出格式:ABGR
     */
    int FORMAT_ABGR = 0x45e4;

    /**
     * SDKProcess输出格式:ARGB
     */
    int FORMAT_ARGB = 0x45e5;

    /**
     * SDKProcess输出格式GRAY8
     */
    int FORMAT_GRAY = 0x1111;
}
