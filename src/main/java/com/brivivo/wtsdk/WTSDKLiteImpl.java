/*
 * Implements the SDK entry points by loading the native library and forwarding calls to
 * NativeBridge. start picks an ABI that the app's assets/libs folder offers for the device, copies
 * the model and library into a private localLibs directory and loads the library. It then hands
 * the context to the texture manager and NativeBridge. GL-thread calls register the texture
 * manager as the native callback, render frames and clear cached textures. The effect setters
 * route each EffectType to FaceEffect, EffectManager or NativeBridge.
 */
package com.brivivo.wtsdk;

import android.content.Context;
import android.os.Build;

import com.brivivo.wtsdk.effect.EffectManager;
import com.brivivo.wtsdk.effect.FaceEffect;
import com.brivivo.wtsdk.effect.PhotoConfig;
import com.brivivo.wtsdk.jni.NativeBridge;
import com.brivivo.wtsdk.util.Logger;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

final class WTSDKLiteImpl implements WTSDKLite {

    private WeakReference contextRef;

    /**
     * SDK初始化完成
     */
    private boolean initialized = false;

    /**
     * Load Library
     */
    private boolean libraryLoaded = false;

    /**
     * TextureManager
     */
    private final ImageTextureManager textureManager;

    WTSDKLiteImpl() {
        textureManager = ImageTextureManager.DEFAULT;
    }

    @Override
    public void start(Context context, int[] arg) {
        // A repeated start returns before any work; only destroy clears this flag.
        if(initialized) {
            //SDK已经初始化过了
            return;
        }
        context = context.getApplicationContext();
        initialized = true;
        //初始化SDK
        contextRef = new WeakReference(context);
        try {
            // libraryLoaded survives destroy, so a restart skips the copy and load and goes
            // straight to setting the context and calling NativeBridge.init.
            if(!libraryLoaded) {
                // localLibs is created under the parent of getFilesDir(); if it can be neither
                // found nor created, the load aborts.
                final File lib_dir = new File(context.getFilesDir().getParent(), "localLibs");
                if( !lib_dir.isDirectory() && ! (lib_dir.mkdirs()) ) {
                    throw new IllegalStateException("Load WuTa library failed!");
                }
                List<String> abiList = Arrays.asList(context.getAssets().list("libs"));
                String abi = Build.CPU_ABI;
                // 根据cpu框架选择使用相应库
                String use_abi = "";
                // Falls back from the device ABI to older ARM builds found in assets/libs. For
                // example, an arm64-v8a device whose assets hold only armeabi-v7a gets
                // "armeabi-v7a", and the later checks cannot match that abi, so they leave the
                // choice alone.
                if("arm64-v8a".equals(abi)) {
                    if(abiList.contains("arm64-v8a")) {
                        use_abi = "arm64-v8a";
                    } else if(abiList.contains("armeabi-v7a")) {
                        use_abi = "armeabi-v7a";
                    } else if(abiList.contains("armeabi")) {
                        use_abi = "armeabi";
                    }
                }
                if("armeabi-v7a".equals(abi)) {
                    if(abiList.contains("armeabi-v7a")) {
                        use_abi = "armeabi-v7a";
                    } else if(abiList.contains("armeabi")) {
                        use_abi = "armeabi";
                    } else {
                        use_abi = "";
                    }
                } else if("armeabi".equals(abi)) {
                    if(abiList.contains("armeabi")) {
                        use_abi = "armeabi";
                    } else {
                        use_abi = "";
                    }
                }
                // Any other device ABI, such as x86, leaves use_abi empty and fails here.
                if(use_abi.isEmpty()) {
                    throw new Exception("Unsupported cpu arch");
                }
                // 复制libwutasdk.so 到私有目录
                final File model_dir = new File(lib_dir, "model.bin");
                PhotoConfig.copyAsset(context, "face/model.bin", model_dir);
                final File file = new File(lib_dir, "libwutasdk.so");
                PhotoConfig.copyAsset(context, "libs/" + use_abi + "/libwutasdk.so", file);
                Logger.info("Loading Library: ABI: " + use_abi + ", " + file.getName());
                System.load(file.getAbsolutePath());
                libraryLoaded = true;
            }
        } catch (final Exception e) {
            // Any Exception in the block is rethrown, with no throws clause, as a new Exception
            // whose message carries the original message.
            libraryLoaded = false;
            throw sneakyThrow(new Exception("Load WuTa Library Failed!: " + e.getMessage()));
        }
        // 初始化Texture Manager
        textureManager.setContext(context);
        //初始化Native接口
        NativeBridge.init(context, arg);
    }

    @Override
    public final void destroy() {
        if(! initialized) {
            return;
        }
        // Native resources go through NativeBridge.release, while the texture manager keeps its
        // context until releaseGL clears it.
        initialized = false;
        if(contextRef != null) {
            contextRef.clear();
        }
        contextRef = null;
        //释放Native资源
        NativeBridge.release();
    }

    /**
     * 检测原始帧的人脸信息
     */
    @Override
    public final int detect(byte[] data, int w, int h, int strid, boolean mirror, int rotate, int format) {
        return NativeBridge.processImage(data, w, h, strid, mirror, rotate, format);
    }

    @Override
    public final void initializeGL() {
        // Registers the shared texture manager as NativeBridge's callback, so its getImageTexture
        // and recycleImageTexture can serve image textures by path.
        NativeBridge.setCallback(textureManager);
    }

    //结束GL
    @Override
    public final void releaseGL() {
        NativeBridge.create();
        // clear also drops the manager's context, so getImageTexture returns -1 until a start that
        // follows destroy sets it again.
        textureManager.clear();
    }

    @Override
    public final int render(int outputTexture, int w, int h, int container_w) {
        // EffectManager state is refreshed before each native process call, which receives 0 as
        // its last argument.
        EffectManager.refresh();
        return NativeBridge.process(outputTexture, w, h, container_w, 0);
    }

    @Override
    public final void renderTexture(int inputTexture, int outputTexture, int w, int h, int container_w, int container_h,
                                    int processFormat, int newFormat, boolean is_flip, boolean mirror, float scale_x, float scale_y, int scale_mode) {
        NativeBridge.applyEffect(inputTexture, outputTexture, w, h, container_w, container_h,
                processFormat, newFormat, is_flip, mirror, scale_x, scale_y, scale_mode);
    }

    @Override
    public void setEffectAlpha(EffectType type, int args) {
        if (type == EffectType.FILTER) {
            // Only FILTER takes an alpha: the int becomes a float string, so 80 becomes "80.0",
            // sent with 4, the same first argument the filter's file and enable calls use; other
            // types are ignored.
            NativeBridge.setTextureFile(4, 401, String.valueOf((float) args));
        }
    }

    @Override
    public void setEffectArgs(EffectType type, String args1, String args2) {
        if(type == null) {
            return;
        }
        // The seven face types read args1 as an intensity string and ignore args2, FILTER sends
        // args1 as the file with 400, and only STICKER uses both strings.
        switch (type) {
            case MO_PI:
            case DA_YAN:
            case XIA_BA:
            case SHOU_BI:
            case ZUI_XING:
            case SHOU_LIAN:
            case XIAO_LIAN:
                FaceEffect.setIntensity(type, args1);
                break;
            case FILTER:
                NativeBridge.setTextureFile(4, 400, args1);
                break;
            case STICKER:
                EffectManager.loadConfig(args1, args2);
                break;
        }
    }

    @Override
    public void setEffectEnable(EffectType type, boolean enabled) {
        if(type == null) {
            return;
        }
        switch (type) {
            case MO_PI:
            case DA_YAN:
            case XIA_BA:
            case SHOU_BI:
            case ZUI_XING:
            case SHOU_LIAN:
            case XIAO_LIAN:
                FaceEffect.setEffectEnabled(type, enabled);
                break;
            case FILTER:
                NativeBridge.setFlag(4, enabled);
                break;
            case STICKER:
                EffectManager.setPreloadEnabled(enabled);
                break;
        }
    }

    // 不声明受检异常而直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // checked Exception leaves start without a throws clause; the return type lets callers
        // write throw.
        throw (T) thrown;
    }
}
