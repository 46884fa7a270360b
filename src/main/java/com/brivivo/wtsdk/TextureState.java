package com.brivivo.wtsdk;

/**
 * Load states of an ImageTexture.
 */
interface TextureState {
    /**
     * The values rise in load order: UNLOADED, then LOADING, then DONE.
     */
    int UNLOADED = 0;
    int LOADING = 1;
    int DONE = 2;
}
