/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): the sample rate and channel count of a timeline. */
package com.meicam.sdk;

public class NvsAudioResolution {
    public int sampleRate;
    public int channelCount;

    public NvsAudioResolution() {
    }
}
