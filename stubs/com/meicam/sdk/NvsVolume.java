/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): the left and right gain of a track or clip. */
package com.meicam.sdk;

public class NvsVolume {
    public float leftVolume;
    public float rightVolume;

    public NvsVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }
}
