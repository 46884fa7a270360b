package com.brivivo.wtsdk.util;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * GL texture helpers for bitmaps; call on the GL thread.
 */
public final class TextureUtil {

    private TextureUtil() {
    }

    /**
     * Uploads the bitmap into a new texture (usedTexId -1) or over an existing one.
     *
     * @param recycle recycle the bitmap once it is uploaded
     * @return the texture id
     */
    public static int loadTexture(Bitmap bitmap, int usedTexId, boolean recycle) {
        int[] textures = new int[1];
        // -1 asks for a new texture. Any other id must name a texture whose storage already holds
        // the bitmap's size, because texSubImage2D only overwrites pixels from 0,0.
        if (usedTexId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
            // Linear filters with no mipmaps. The min filter must not need mipmaps, because only
            // level 0 is ever uploaded.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, usedTexId);
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
            textures[0] = usedTexId;
        }
        // Leaves GL_TEXTURE_2D unbound, so later GL calls cannot change this texture by accident.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // The pixels are in GL by now, so the bitmap can go. The caller must not use it after
        // passing true.
        if (recycle) {
            bitmap.recycle();
        }
        return textures[0];
    }

    /**
     * Deletes a single id. GL ignores 0 and names that are not textures.
     */
    public static void deleteTexture(int texture) {
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
    }
}
