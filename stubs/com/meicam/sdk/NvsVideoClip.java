/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): a clip on a video track, which also keeps its effects, reverse flag and
 * extra rotation. */
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsVideoClip extends NvsClip {
    final List<NvsVideoFx> fxList = new ArrayList<>();
    boolean playInReverse;
    int extraVideoRotation;

    NvsVideoClip(List<NvsVideoClip> siblings, String filePath, long fileDuration, long trimIn, long trimOut, long inPoint) {
        super(siblings, filePath, fileDuration, trimIn, trimOut, inPoint);
    }

    public NvsVideoFx appendBeautyFx() {
        NvsVideoFx fx = new NvsVideoFx("Beauty");
        fxList.add(fx);
        return fx;
    }

    public NvsVideoFx appendBuiltinFx(String fxName) {
        NvsVideoFx fx = new NvsVideoFx(fxName);
        fxList.add(fx);
        return fx;
    }

    public void setPlayInReverse(boolean playInReverse) {
        this.playInReverse = playInReverse;
    }

    public boolean getPlayInReverse() {
        return playInReverse;
    }

    /** Quarter turns, 0 to 3. */
    public void setExtraVideoRotation(int rotation) {
        extraVideoRotation = rotation;
    }
}
