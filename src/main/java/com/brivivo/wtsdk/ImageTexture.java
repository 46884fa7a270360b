package com.brivivo.wtsdk;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brivivo.wtsdk.util.Logger;
import com.brivivo.wtsdk.util.Size;
import com.brivivo.wtsdk.util.TextureUtil;

public final class ImageTexture {

    private int state = TextureState.UNLOADED;
    public final String path;
    public final Size size = new Size();
    // Default -1
    public int texture = -1;
    private Bitmap bitmap = null;

    ImageTexture(final String _path) {
        if(_path.startsWith("assets://") || _path.startsWith("infile://") || _path.startsWith("exfile://")) {
            path = _path;
        } else {
            path = "exfile://" + _path;
        }
    }

    public final void invalidate() {
        if(state == TextureState.LOADING) {
            state = TextureState.UNLOADED;
        }
    }

    public final void load(final Context context) {
        // A null context, such as a collected weak reference in the manager, returns without
        // changing state, so a later call with a context can still load.
        if(context == null) {
            return;
        }
        switch (state) {
            case TextureState.UNLOADED:
                /* 载入Bitmap */
                Bitmap bmp = null;
                if(path.startsWith("assets://")) {
                    bmp = loadAssetBitmap(context, path.replace("assets://", ""));
                } else if(path.startsWith("infile://")) {
                    bmp = loadInternalBitmap(context, path.replace("infile://", ""));
                } else {
                    bmp = loadFileBitmap(path.replace("exfile://", ""));
                }
                //载入为纹理
                uploadBitmap(bmp);
                break;
            case TextureState.LOADING:
                // In LOADING, uploading null runs reset, so the texture ends as DONE with size 0x0
                // and id -1.
                uploadBitmap(null);
                bitmap = null;
                break;
        }
    }

    public final void deleteTexture() {
        if (texture == -1) {
            return;
        }
        try {
            TextureUtil.deleteTexture(texture);
        } catch (Exception e) {
            e.printStackTrace();
        }
        texture = -1;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null) {
            return false;
        }
        // Equality also holds against a String equal to path, not only against another
        // ImageTexture with the same path.
        if(obj instanceof String) {
            return obj.equals(path);
        }
        return (obj instanceof ImageTexture) && ((ImageTexture) obj).path.equals(path);
    }

    /**
     * Ends in DONE rather than UNLOADED, so a failed image is not decoded again on each later
     * load.
     */
    private void reset() {
        size.set(0, 0);
        texture = -1;
        state = TextureState.DONE;
        bitmap = null;
        Logger.info("Loading Image Texture Failed: " + path);
    }

    private void uploadBitmap(final Bitmap _bitmap) {
        if(_bitmap == null) {
            //Load Failed
            reset();
            return;
        }
        // Size is set before the upload so a successful texture carries the Bitmap's dimensions;
        // if the upload throws, reset zeroes them again.
        size.set(_bitmap.getWidth(), _bitmap.getHeight());
        try {
            texture = TextureUtil.loadTexture(_bitmap, -1, true);
        } catch (Exception e) {
            e.printStackTrace();
            //Load Failed
            reset();
            return;
        }
        state = TextureState.DONE;
    }

    //加载assets文件为 Bitmap
    private static Bitmap loadAssetBitmap(final Context context, final String path) {
        try {
            AssetManager am = context.getAssets();
            return BitmapFactory.decodeStream(am.open(path));
        } catch (Exception e) {
            e.printStackTrace();
            //Load Failed
            return null;
        }
    }

    //加载InternalStorage文件为Bitmap
    private static Bitmap loadInternalBitmap(final Context context, final String path) {
        try {
            return BitmapFactory.decodeStream(context.openFileInput(path));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static Bitmap loadFileBitmap(final String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 is requested for files only; asset and internal-storage decodes use
            // BitmapFactory's defaults.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            //设置入参，告诉BitmapFactory分配内存的时候使用ARGB_8888
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
