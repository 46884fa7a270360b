/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): a fraction such as a frame rate or aspect ratio. */
package com.meicam.sdk;

public class NvsRational {
    public int num;
    public int den;

    public NvsRational(int num, int den) {
        this.num = num;
        this.den = den;
    }
}
