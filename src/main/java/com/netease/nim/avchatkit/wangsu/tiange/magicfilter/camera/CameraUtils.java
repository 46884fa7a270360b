package com.netease.nim.avchatkit.wangsu.tiange.magicfilter.camera;

import android.hardware.Camera;

import java.util.List;

/**
 * Camera parameter helpers for the live preview.
 */
public class CameraUtils {

    /**
     * Turns the preview so it shows upright for a display rotated by displayRotation degrees;
     * the front camera is mirrored, so its angle is counted the other way.
     */
    public static void setCameraDisplayOrientation(int displayRotation, int cameraId, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front: (orientation + rotation) is counted backwards. E.g. 270 and 90 give (360 - 0)
            // % 360 = 0.
            result = (info.orientation + displayRotation) % 360;
            result = (360 - result) % 360;
        } else {
            // Back, e.g. orientation 90 with rotation 0 gives 90. The +360 keeps the result
            // non-negative.
            result = (info.orientation - displayRotation + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    /**
     * Supported fps range (in fps x 1000) whose upper end is nearest to the wanted rate.
     */
    public static int[] closetFramerate(Camera.Parameters parameters, int frameRate) {
        // Ranges are in fps x 1000, e.g. 30 becomes 30000.
        int framerate = frameRate * 1000;
        List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
        // The supported list must not be empty. On a tie the earlier range stays.
        int[] closest = ranges.get(0);
        int measure = Math.abs(closest[1] - framerate);
        for (int[] range : ranges) {
            int m = Math.abs(range[1] - framerate);
            if (m < measure) {
                closest = range;
                measure = m;
            }
        }
        return closest;
    }

    /**
     * Sets the wanted preview size if supported, otherwise the supported size nearest in area.
     */
    public static void choosePreviewSize(Camera.Parameters parms, int width, int height) {
        Camera.Size best = null;
        for (Camera.Size size : parms.getSupportedPreviewSizes()) {
            if (size.width == width && size.height == height) {
                parms.setPreviewSize(width, height);
                return;
            }
            // Closeness by area. E.g. 1280x720 wants 921600 pixels.
            if (best == null || Math.abs(size.width * size.height - width * height)
                    < Math.abs(best.width * best.height - width * height)) {
                best = size;
            }
        }
        // best is null only when no sizes are listed; then the preview size is left unchanged.
        if (best != null) {
            parms.setPreviewSize(best.width, best.height);
        }
    }
}
