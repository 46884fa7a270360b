package com.brivivo.wtsdk;

import android.content.Context;

/**
 * Entry point of the SDK; start and destroy run on the app side, the GL methods must run on the GL
 * thread.
 */
public interface WTSDKLite {

    /**
     * Single shared implementation; every caller goes through this one instance.
     */
    WTSDKLite sdk = new WTSDKLiteImpl();

    /**
     * 初始化SDK, App启动时调用
     * @param context 请传入ApplicationContex
     * @throws Exception 错误
     */
    void start(Context context, int[] arg);

    /**
     * 释放SDK资源
     */
    void destroy();

    /**
     * 检测YUV数据帧中的人脸信息
     * @param nv21 输入图像原始数据
     * @param width 原始图像宽(像素)
     * @param height 原始图像高(像素)
     * @param stride　原始图像步长(Stride)
     * @param mirror 输入图像是否翻转
     * @param rotate 输入图像的旋转角度
     * @param format 原始图像格式
     */
    int detect(byte[] nv21, int width, int height, int stride, boolean mirror, int rotate, int format);

    /**
     * GLThread需要调用的函数, 处理OpenGL ES 初始化工作
     */
    void initializeGL();

    /**
     * GLThread需要调用的函数, 处理OpenGL ES 结束回收工作
     */
    void releaseGL();

    /**
     * GLThread 渲染Texture效果
     * @param inputTexture 输入图像ID
     * @param outputTexture 输出图像ID
     * @param w 输入图像宽
     * @param h 输入图像高
     * @param container_w GLView的宽
     * @param container_h GLView的高
     * @param mirror 输入图像是否翻转
     * @param is_flip 输出结果是否翻转，相对于输入
     * @param scale_x X轴方向缩放，范围[0.0, 1.0f]
     * @param scale_y YHZ轴方向缩放，范围[0.0, 1.0f]
     * @param scale_mode 输出图像缩放模式
     */
    void renderTexture(int inputTexture, int outputTexture, int w, int h, int container_w, int container_h,
                       int processFormat, int newFormat, boolean is_flip, boolean mirror, float scale_x, float scale_y, int scale_mode);

    /**
     * GLThread设置效果Alpha值
     * @param type 效果类型
     * @param value　设置值
     */
    void setEffectAlpha(EffectType type, int value);

    /**
     * GLThread设置效果参数信息(纹理地址)
     *
     * @param type  效果类型
     * @param file  效果图地址
     * @param param 效果参数字符串
     */
    void setEffectArgs(EffectType type, String file, String param);

    /**
     * GLThread是否使能相应效果
     *
     * @param type    效果类型
     * @param enabled 使能
     */
    void setEffectEnable(EffectType type, boolean enabled);

    /**
     * glThread 调用处理前，内部预留
     */
    int render(int outputTexture, int w, int h, int container_w);
}
