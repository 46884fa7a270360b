/*
 * Shared base for effects that native code addresses by an algorithm id and a variant id. It also
 * holds two fixed lookup tables that turn blend-mode names and GIF texture names into the numeric
 * strings placed in native parameter lines. The static initializer fills both tables once, and
 * after that they are only read through getBlendMode and getGifId.
 */
package com.brivivo.wtsdk.effect;

import com.brivivo.wtsdk.jni.NativeBridge;

import java.util.HashMap;

abstract class EffectBase {

    /**
     * Each variant id is its algorithm id times 100 plus an index. For example, algorithm 1 gives
     * 100 to 103, and algorithm 12 gives 1201 to 1203.
     */
    static final int ALGORITHM_EYE = 2;
    static final int VARIANT_EYE_ENLARGE = 200;

    static final int ALGORITHM_MOUTH = 9;
    static final int VARIANT_MOUTH = 900;

    static final int ALGORITHM_FACE = 1;
    static final int VARIANT_FACE_SMALL = 100;
    static final int VARIANT_FACE_THIN = 101;
    static final int VARIANT_FACE_CHIN = 102;
    static final int VARIANT_FACE_NOSE = 103;

    static final int ALGORITHM_EFFECT = 12;
    static final int VARIANT_EFFECT = 1201;
    static final int VARIANT_FRAME = 1202;
    static final int VARIANT_PHOTO = 1203;

    public final int algorithmId;
    public final int variantId;

    /**
     * Passes only algorithmId to native code. All variants that share an algorithm, such as the
     * four face variants under id 1, are switched on or off together.
     */
    public void setEnabled(boolean enabled) {
        NativeBridge.setFlag(algorithmId, enabled);
    }

    /**
     * Raw String-to-String maps. EffectLoader appends their values into the comma-separated lines
     * it sends through setTextureFile.
     */
    private static final HashMap blendModes = new HashMap();
    private static final HashMap gifTextures = new HashMap();

    static {
        blendModes.put("normal", "0");
        blendModes.put("multiply", "1");
        blendModes.put("multiply_and_gray", "2");
        blendModes.put("screen", "3");
        blendModes.put("gray", "4");
        blendModes.put("softlight", "5");
        blendModes.put("overlay", "6");

        // The three id groups do not overlap. GifTriangles use 1 to 20, GifScene uses 1001 to
        // 1004, and the face-part textures use 501 to 505.
        gifTextures.put("GifTriangles_01", "1");
        gifTextures.put("GifTriangles_02", "2");
        gifTextures.put("GifTriangles_03", "3");
        gifTextures.put("GifTriangles_04", "4");
        gifTextures.put("GifTriangles_05", "5");
        gifTextures.put("GifTriangles_06", "6");
        gifTextures.put("GifTriangles_07", "7");
        gifTextures.put("GifTriangles_08", "8");
        gifTextures.put("GifTriangles_09", "9");
        gifTextures.put("GifTriangles_10", "10");
        gifTextures.put("GifTriangles_11", "11");
        gifTextures.put("GifTriangles_12", "12");
        gifTextures.put("GifTriangles_13", "13");
        gifTextures.put("GifTriangles_14", "14");
        gifTextures.put("GifTriangles_15", "15");
        gifTextures.put("GifTriangles_16", "16");
        gifTextures.put("GifTriangles_17", "17");
        gifTextures.put("GifTriangles_18", "18");
        gifTextures.put("GifTriangles_19", "19");
        gifTextures.put("GifTriangles_20", "20");

        gifTextures.put("GifScene_01", "1001");
        gifTextures.put("GifScene_02", "1002");
        gifTextures.put("GifScene_03", "1003");
        gifTextures.put("GifScene_04", "1004");

        gifTextures.put("GifEye", "501");
        gifTextures.put("GifEyebrow", "502");
        gifTextures.put("GifEyebrowReplace", "503");
        gifTextures.put("GifUpperlip", "504");
        gifTextures.put("GifLowerlip", "505");
    }

    /**
     * Returns null for a name that is not in the table. When EffectLoader concatenates that null
     * into a line, it appears as the text "null".
     */
    public static String getBlendMode(String blendMode) {
        return (String) blendModes.get(blendMode);
    }

    public static String getGifId(String gifName) {
        return (String) gifTextures.get(gifName);
    }

    /**
     * The first argument becomes algorithmId and the second becomes variantId.
     */
    public EffectBase(int id, int texture) {
        this.algorithmId = id;
        this.variantId = texture;
    }
}
