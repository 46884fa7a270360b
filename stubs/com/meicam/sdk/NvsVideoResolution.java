/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): the picture size of a timeline. */
package com.meicam.sdk;

public class NvsVideoResolution {
    public int imageWidth;
    public int imageHeight;
    public NvsRational imagePAR;

    public NvsVideoResolution() {
    }
}
