/*
 * Shuts down both native SDKs and keeps a process-wide flag for whether the camera is in use.
 */
package gogo.kotlin.com.beauty;

import com.brivivo.wtsdk.WTSDKLite;
import com.meicam.sdk.NvsStreamingContext;

public class BeautyLifeManger {
    /**
     * Volatile, so a write on one thread is visible to readers on other threads.
     */
    static volatile boolean isInCamera;
    public static void quit() {
        NvsStreamingContext.close();
        WTSDKLite.sdk.destroy();
    }

    public static void setInCamera(boolean is) {
        isInCamera = is;
    }

    public static boolean isIsInCamera() {
        return isInCamera;
    }
}
