package com.netease.nim.avchatkit.shengwangavkit;

import android.opengl.Matrix;

import java.nio.FloatBuffer;

/**
 * A quad covering the whole viewport, drawn with one Texture2dProgram.
 */
public class FullFrameRect {

    private static final float[] FULL_RECTANGLE_COORDS = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };
    private static final float[] FULL_RECTANGLE_TEX_COORDS = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };
    private static final FloatBuffer VERTEX_BUF = GlUtil.createFloatBuffer(FULL_RECTANGLE_COORDS);
    private static final FloatBuffer TEX_BUF = GlUtil.createFloatBuffer(FULL_RECTANGLE_TEX_COORDS);

    private final float[] mIdentity = new float[16];
    private Texture2dProgram mProgram;

    public FullFrameRect(Texture2dProgram program) {
        mProgram = program;
        Matrix.setIdentityM(mIdentity, 0);
    }

    /**
     * @param doEglCleanup false when the GL context is already gone, so only the reference is
     *                     dropped
     */
    public void release(boolean doEglCleanup) {
        if (mProgram != null) {
            if (doEglCleanup) {
                mProgram.release();
            }
            mProgram = null;
        }
    }

    public int createTextureObject() {
        return mProgram.createTextureObject();
    }

    /**
     * @param texMatrix transform from SurfaceTexture.getTransformMatrix, or identity for 2D
     *                  textures
     */
    public void drawFrame(int textureId, float[] texMatrix) {
        mProgram.draw(mIdentity, VERTEX_BUF, 4, texMatrix, TEX_BUF, textureId);
    }
}
