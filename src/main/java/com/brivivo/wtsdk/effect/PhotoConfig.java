/*
 * Holds one photo region of a module, read from required integer keys: where it is drawn in the
 * view, where it is taken from in the texture, its size and its frame time. It also offers a
 * static helper that copies an app asset into a file in 1024-byte chunks.
 */
package com.brivivo.wtsdk.effect;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoConfig {

    final int viewX;
    final int viewY;
    final int textureX;
    final int textureY;
    final int width;
    final int height;
    final int frameTime;

    PhotoConfig(JSONObject obj) throws JSONException {
        viewX = obj.getInt("PHOTO_VX");
        viewY = obj.getInt("PHOTO_VY");
        textureX = obj.getInt("PHOTO_TX");
        textureY = obj.getInt("PHOTO_TY");
        width = obj.getInt("PHOTO_W");
        height = obj.getInt("PHOTO_H");
        frameTime = obj.getInt("PHOTO_FRAMETIME");
    }

    public static void copyAsset(Context context, String assetPath, File target) throws IOException {

        InputStream inputStream = context.getAssets().open(assetPath);

        FileOutputStream output = new FileOutputStream(target);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop. A read of 0 ends it too.
        while ((length = inputStream.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }

        output.flush();
        output.close();
    }
}
