/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): size of a video frame handed to a custom effect renderer. */
package com.meicam.sdk;

public class NvsVideoFrameInfo {
    public int frameWidth;
    public int frameHeight;
}
