/*
 * Applies beauty and sticker effects as a Meicam custom video effect. The engine calls onInit and
 * onCleanup around GL use and onRender once per frame. Each frame runs face detection on the CPU
 * buddy frame, has the WT SDK render onto the input texture, then draws the result into the
 * engine's output texture.
 */
package gogo.kotlin.com.beauty;

import android.opengl.GLES20;

import com.brivivo.wtsdk.WTSDKLite;
import com.meicam.sdk.NvsCustomVideoFx;
import com.meicam.sdk.NvsVideoFrameInfo;

public class MyCustomVideoFx implements NvsCustomVideoFx.Renderer {

    private final WTSDKLite wtSDK = WTSDKLite.sdk;
    /**
     * Holds the raw degrees from setOrientation; onRender rounds them to a multiple of 90.
     */
    private int orientation;

    @Override
    public void onCleanup() {
        wtSDK.releaseGL();
    }

    @Override
    public void onInit() {
        wtSDK.initializeGL();
    }

    @Override
    public void onPreloadResources() {
    }

    @Override
    public void onRender(NvsCustomVideoFx.RenderContext renderContext) {
        // 将输出纹理挂到帧缓冲上
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderContext.outputVideoFrame.texId);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, renderContext.outputVideoFrame.texId, 0);
        // Records the framebuffer that now has the output texture attached, so it can be rebound
        // after the SDK renders.
        int[] fbo = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, fbo, 0);

        NvsVideoFrameInfo frameInfo = renderContext.inputBuddyVideoFrameInfo;
        int frameWidth = frameInfo.frameWidth;
        int frameHeight = frameInfo.frameHeight;
        // Detection reads the buddy frame's raw bytes. The rotation passed to detect rounds the
        // orientation to the nearest 90 degrees and wraps at 360: for example, 100 gives 145/90*90
        // = 90, and 350 gives 360 % 360 = 0.
        byte[] frameBytes = renderContext.inputBuddyVideoFramebuffer.array();
        // 人脸识别
        int stickerRenderer = wtSDK.detect(
                frameBytes,
                frameWidth, frameHeight,
                17, false, 0,
                ((this.orientation + 45) / 90 * 90) % 360);
        int filterTexId = renderContext.inputVideoFrame.texId;
        int frameTexId = wtSDK.render(
                stickerRenderer,
                filterTexId,
                renderContext.inputVideoFrame.width,
                renderContext.inputVideoFrame.height);

        // Restores the saved framebuffer so that renderTexture draws into the output texture,
        // whatever binding the SDK calls left.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);

        wtSDK.renderTexture(frameTexId,
                renderContext.inputVideoFrame.width, renderContext.inputVideoFrame.height,
                0, 0,
                renderContext.outputVideoFrame.width, renderContext.outputVideoFrame.height,
                0, false, false, 1.0f, 1.0f, 2);

        // Detaches the output texture from the framebuffer once drawing is done.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, 0, 0);

    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

}
