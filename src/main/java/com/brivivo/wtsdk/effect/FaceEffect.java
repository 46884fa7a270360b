/*
 * Registry of fixed face-shaping effects keyed by EffectType. Each entry has an algorithm/variant
 * pair and a default intensity. setIntensity sends a clamped fraction between 0 and 1 through
 * setTextureFile, and setEffectEnabled switches the algorithm. Types that are not in the map are
 * ignored by both methods.
 */
package com.brivivo.wtsdk.effect;

import com.brivivo.wtsdk.EffectType;
import com.brivivo.wtsdk.jni.NativeBridge;

import java.util.HashMap;

public final class FaceEffect extends EffectBase {

    private int intensity;

    private static final HashMap effects = new HashMap();
    static {
        // This entry uses algorithm 0 and variant 0, which none of the EffectBase constants name.
        effects.put(EffectType.MO_PI, new FaceEffect(0, 0, 50));
        effects.put(EffectType.XIAO_LIAN, new FaceEffect(ALGORITHM_FACE, VARIANT_FACE_SMALL, 30));
        // These four entries share ALGORITHM_FACE. Enabling any one of them enables the algorithm
        // for all four.
        effects.put(EffectType.SHOU_LIAN, new FaceEffect(ALGORITHM_FACE, VARIANT_FACE_THIN, 0));
        effects.put(EffectType.XIA_BA, new FaceEffect(ALGORITHM_FACE, VARIANT_FACE_CHIN, 50));
        effects.put(EffectType.SHOU_BI, new FaceEffect(ALGORITHM_FACE, VARIANT_FACE_NOSE, 30));
        effects.put(EffectType.DA_YAN, new FaceEffect(ALGORITHM_EYE, VARIANT_EYE_ENLARGE, 30));
        effects.put(EffectType.ZUI_XING, new FaceEffect(ALGORITHM_MOUTH, VARIANT_MOUTH, 30));
    }

    private FaceEffect(int id, int texture, int intensity) {
        super(id, texture);
        this.intensity = intensity;
    }

    public static void setIntensity(EffectType type, String valueStr) {
        FaceEffect effect = (FaceEffect) effects.get(type);
        if (effect != null) {
            // The stored default is used when valueStr does not parse, including when it is null.
            // Examples: "abc" becomes 30, then "0.3". "150" is clamped to 100, giving "1.0". "-5"
            // is clamped to 0, giving "0.0".
            int value = effect.intensity;
            try {
                value = Integer.valueOf(valueStr);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (value < 0) {
                value = 0;
            }
            if (value > 100) {
                value = 100;
            }

            NativeBridge.setTextureFile(effect.algorithmId, effect.variantId, String.valueOf(value / 100.0f));
        }
    }

    public static void setEffectEnabled(EffectType type, boolean b) {
        FaceEffect effect = (FaceEffect) effects.get(type);
        if (effect != null) {
            effect.setEnabled(b);
        }
    }
}
