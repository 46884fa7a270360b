/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): a clip on an audio track. */
package com.meicam.sdk;

import java.util.List;

public class NvsAudioClip extends NvsClip {
    NvsAudioClip(List<NvsAudioClip> siblings, String filePath, long fileDuration, long trimIn, long trimOut, long inPoint) {
        super(siblings, filePath, fileDuration, trimIn, trimOut, inPoint);
    }
}
