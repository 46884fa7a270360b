/*
 * Implements BeautyManager on the shared WTSDKLite singleton, translating each effect code through
 * TransToEffectTypeUtils before every SDK call.
 */
package gogo.kotlin.com.beauty;

import android.content.Context;
import android.util.Log;

import com.brivivo.wtsdk.WTSDKLite;

public class BeautyWtImp implements BeautyManager {
    Context mContext;
    private WTSDKLite wtSDK;

    public BeautyWtImp(Context context) {
        mContext = context;
        wtSDK = WTSDKLite.sdk;
    }

    /**
     * Starts the SDK with the stored context and a three-element int array; call it before the
     * effect setters.
     */
    @Override
    public void init() {
        // 初始化美颜SDK
        wtSDK.start(mContext, new int[]{
                0, 0, 0
        });
    }

    @Override
    public void setEffectEnable(@EffectType int effectType, boolean isEnable) {
        wtSDK.setEffectEnable(TransToEffectTypeUtils.changeToWtEffc(effectType),isEnable);
    }

    @Override
    public void setEffectArgs(int effectType, String var, String value) {
        Log.e("BeautyWtImp","effectType:"+TransToEffectTypeUtils.changeToWtEffc(effectType)+"var"+var);
        // An argument name of exactly "0" turns the effect off and anything else turns it on; in
        // both cases the arguments are forwarded afterwards. Example: var "1" enables the effect,
        // then sends var and value.
        if("0".equals(var)) {
            setEffectEnable(effectType,false);
        }else {
            setEffectEnable(effectType,true);
        }
        wtSDK.setEffectArgs(TransToEffectTypeUtils.changeToWtEffc(effectType),var, value);
    }

    @Override
    public void setEffectAlpha(@EffectType int effectType, int alpha) {
        wtSDK.setEffectAlpha(TransToEffectTypeUtils.changeToWtEffc(effectType), alpha);
    }
}
