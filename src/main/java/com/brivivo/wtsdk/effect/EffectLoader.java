/*
 * Loads the textures of one ModuleSet a little at a time over repeated loadBatch calls. Once every
 * texture is loaded, it sends the module and photo descriptions to native code as comma-separated
 * strings. Paths move from pendingTextures to loadedTextures as they load. release recycles the
 * loaded textures, returns their paths to the pending queue and sets flushed, so the loader
 * reports finished from then on. It also tells native code that there are zero modules.
 * EffectManager creates one loader for each parsed configuration and drives it from refresh.
 */
package com.brivivo.wtsdk.effect;

import com.brivivo.wtsdk.ImageTexture;
import com.brivivo.wtsdk.ImageTextureManager;
import com.brivivo.wtsdk.jni.NativeBridge;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

final class EffectLoader {

    /**
     * Holds one path per module, in module order. If two modules name the same photo, the path
     * appears twice.
     */
    private Deque pendingTextures = new ArrayDeque();
    private Deque loadedTextures = new ArrayDeque();

    /**
     * Once this is true, isFinished stays true, so a released loader never loads or pushes again.
     */
    private boolean flushed = false;
    private ModuleSet moduleSet;

    EffectLoader(ModuleSet moduleSet) {
        this.moduleSet = moduleSet;

        for (EffectModule module: (ArrayList<EffectModule>) moduleSet.modules) {
            pendingTextures.add(module.texturePath);
        }
    }

    /**
     * With release, this sends only the count "0". Otherwise it sends the module count, then one
     * VARIANT_FRAME line per module, then one VARIANT_PHOTO line per photo of that module.
     * Example: module 0 has a 256x128 texture, 2 photos, repeatTag 1, start 0, track 5, blend
     * "screen" and tag "GifEye". It becomes "0,<path>,256,128,2,true,0,5,3,501".
     */
    private void pushToNative(boolean release) {

        if (release) {
            NativeBridge.setTextureFile(EffectBase.ALGORITHM_EFFECT, EffectBase.VARIANT_EFFECT, "0");
            return;
        }

        int algorithmCount = this.moduleSet.modules.size();

        NativeBridge.setTextureFile(EffectBase.ALGORITHM_EFFECT, EffectBase.VARIANT_EFFECT, String.valueOf(algorithmCount));
        for (int algorithmIdx = 0; algorithmIdx < algorithmCount; ++algorithmIdx) {
            EffectModule module = (EffectModule) moduleSet.modules.get(algorithmIdx);
            // This is called with false only after the pending queue is empty. By then each
            // module's path has gone through getImageTexture in loadBatch.
            ImageTexture texture = ImageTextureManager.DEFAULT.getTexture(module.texturePath);
            int photosCount = module.photos.size();

            String builder = algorithmIdx + "," +
                    texture.path + "," +
                    texture.size.width + "," +
                    texture.size.height + "," +
                    photosCount + "," +
                    (module.repeatTag == 1) + "," +
                    module.startFrame + "," +
                    module.trackFrame + "," +
                    EffectBase.getBlendMode(module.blendType) +
                    ("," + EffectBase.getGifId(module.algorithmTag));

            NativeBridge.setTextureFile(EffectBase.ALGORITHM_EFFECT, EffectBase.VARIANT_FRAME, builder);

            for (int i = 0; i < photosCount; ++i) {
                PhotoConfig photo = (PhotoConfig) module.photos.get(i);
                // Photo line fields, in order: module index, photo index, view x and y, texture x
                // and y, width, height and frame time.
                builder = algorithmIdx + "," +
                        i + "," +
                        photo.viewX + "," +
                        photo.viewY + "," +
                        photo.textureX + "," +
                        photo.textureY + "," +
                        photo.width + "," +
                        photo.height + "," +
                        photo.frameTime;

                NativeBridge.setTextureFile(EffectBase.ALGORITHM_EFFECT, EffectBase.VARIANT_PHOTO, builder);
            }
        }
    }

    /**
     * Does nothing once the loader is finished. Otherwise it disables the effect algorithm before
     * loading. EffectManager.refresh applies the stored enabled flag again after loading ends.
     */
    public final void loadBatch() {

        if (isFinished()) {
            return;
        }

        EffectManager.INSTANCE.setEnabled(false);

        long ms = System.currentTimeMillis();
        String str;

        // Load pending textures for at most about 10 ms per call
        do {
            // The elapsed time is checked only at the end of the loop. So at least one texture
            // loads per call, even when a single load takes longer than 10 ms.
            str = (String) pendingTextures.poll();
            if (str == null) {
                break;
            }

            ImageTextureManager.DEFAULT.getImageTexture(str);
            loadedTextures.add(str);
        } while (System.currentTimeMillis() - ms <= 10);

        // Later calls return at the top, so the configuration is pushed once, by the call that
        // empties the queue.
        if (isFinished()) {
            pushToNative(false);
        }
    }

    /**
     * Only textures this loader actually loaded are recycled.
     */
    final void release() {

        String str;
        while ((str = (String) loadedTextures.poll()) != null) {
            ImageTextureManager.DEFAULT.recycleImageTexture(str);
            pendingTextures.add(str);
        }
        flushed = true;
        pushToNative(true);
    }

    /**
     * An empty ModuleSet makes the loader finished from the start. Its configuration is then never
     * pushed to native code.
     */
    final boolean isFinished() {
        return (flushed || pendingTextures.isEmpty());
    }
}
