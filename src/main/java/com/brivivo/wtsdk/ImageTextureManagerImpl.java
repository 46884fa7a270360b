/*
 * Caches ImageTexture objects by path in one process-wide instance. getTexture creates an entry on
 * a miss while holding the map's lock, then loads it outside the lock with the context from the
 * weak reference, so repeated calls for one path reuse one texture. The JNI callbacks either map a
 * path to its texture id (-1 when unavailable) or drop one entry. clear drops the context and
 * every entry.
 */
package com.brivivo.wtsdk;

import android.content.Context;
import android.text.TextUtils;

import com.brivivo.wtsdk.util.Logger;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;

final class ImageTextureManagerImpl implements ImageTextureManager {
    //IMPL
    public static final ImageTextureManagerImpl INSTANCE = new ImageTextureManagerImpl();

    //Context
    private WeakReference contextRef;

    //Texture Cache
    private final HashMap textureCache;

    //singleton
    private ImageTextureManagerImpl() {
        textureCache = new HashMap<String, ImageTexture>();
    }

    @Override
    public void setContext(final Context context){
        if(contextRef != null) {
            contextRef.clear();
        }
        // Held weakly so the cache does not keep the Context alive; once it is collected,
        // getTexture passes null to load, which leaves unloaded textures untouched.
        contextRef = new WeakReference(context);
    }

    @Override
    public ImageTexture getTexture(final String path) {
        if(TextUtils.isEmpty(path)){
            return null;
        }
        ImageTexture it;
        synchronized (textureCache) {
            if (textureCache.containsKey(path)) {
                //已经存在
                it = (ImageTexture) (textureCache.get(path));
            } else {
                //重新创建Texture,并缓存
                it = new ImageTexture(path);
                textureCache.put(path, it);
            }
        }
        //同步载入，保证之后立即返回texture
        it.load((Context) contextRef.get());
        return it;
    }

    @Override
    public void clear() {
        if(contextRef != null) {
            contextRef.clear();
        }
        contextRef = null;
        synchronized (textureCache) {
            Collection<ImageTexture> textures = textureCache.values();
            for ( ImageTexture texture : textures) {
                // Each texture's GL id is deleted before the map is emptied, so no cached id
                // outlives clear.
                texture.invalidate();
                texture.deleteTexture();
            }
            textureCache.clear();
        }
    }

    /**
     * JNI CALL BACK
     * @param action_id
     * @param state
     */
    @Override
    public void actionCallback(int action_id, int state) {

    }

    /**
     * JNI callback 获取图片Texture
     * 使用imgSrc(路径)绑定纹理
     * @param path 图片索引
     * @return 图片纹理ID
     */
    @Override
    public int getImageTexture( final String path) {
        // Returns -1 before setContext or after clear. An empty path also yields -1 through
        // getTexture's null, and a failed load leaves texture at -1.
        if(contextRef == null)
            return -1;

        final ImageTexture it = getTexture(path);
        if (it == null) {
            return -1;//取不到图片纹理
        }
        return it.texture;
    }

    /**
     * JNI callback 删除图片Texture
     * @param path 图片索引
     */
    @Override
    public void recycleImageTexture( final String path) {
        ImageTexture texture;
        synchronized (textureCache) {
            texture = (ImageTexture) textureCache.remove(path);
        }
        if (texture != null) {
            texture.deleteTexture();
            Logger.debug("recycle img texture success: (" + textureCache.size() + ") : " + path);
        } else {
            Logger.debug("recycle img texture failed: " + path);
        }
    }
}
