package com.netease.nim.avchatkit.wangsu.tiange.display;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.netease.nim.avchatkit.shengwangavkit.FullFrameRect;
import com.netease.nim.avchatkit.shengwangavkit.Texture2dProgram;

/**
 * Face stage of RecordVideoDisplay: takes the camera's external texture and hands back an
 * ordinary 2D texture of the frame (drawn through a frame buffer), which the display then shows.
 * The latest NV21 preview frame is kept in mCameraNV21Byte for face detection.
 */
public class FaceRecognition {

    /**
     * Latest camera preview frame, or null while paused.
     */
    public byte[] mCameraNV21Byte;

    private FullFrameRect mCameraDraw;
    private int[] mFrameBuffer;
    private int[] mFrameTexture;
    private int mWidth;
    private int mHeight;
    private final float[] mIdentity = new float[16];

    /**
     * Runs on the GL thread once the surface exists.
     */
    public void FaceInit(Context context) {
        mCameraDraw = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_EXT));
        Matrix.setIdentityM(mIdentity, 0);
    }

    /**
     * Returns the 2D texture holding the frame, or -1 before FaceInit.
     */
    public int onDrawFrame(int cameraTextureId, int width, int height) {
        if (mCameraDraw == null) {
            return -1;
        }
        if (mFrameBuffer == null || width != mWidth || height != mHeight) {
            createFrameBuffer(width, height);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer[0]);
        GLES20.glViewport(0, 0, width, height);
        mCameraDraw.drawFrame(cameraTextureId, mIdentity);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return mFrameTexture[0];
    }

    private void createFrameBuffer(int width, int height) {
        if (mFrameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, mFrameBuffer, 0);
            GLES20.glDeleteTextures(1, mFrameTexture, 0);
        }
        mWidth = width;
        mHeight = height;
        mFrameBuffer = new int[1];
        mFrameTexture = new int[1];
        GLES20.glGenFramebuffers(1, mFrameBuffer, 0);
        GLES20.glGenTextures(1, mFrameTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mFrameTexture[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, mFrameTexture[0], 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
