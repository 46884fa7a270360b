/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): the Renderer interface a custom effect implements and the RenderContext it
 * would be handed. The stand-in renders nothing, so it keeps the renderer but never calls it. */
package com.meicam.sdk;

import java.nio.ByteBuffer;

public class NvsCustomVideoFx {

    public interface Renderer {
        void onInit();

        void onCleanup();

        void onPreloadResources();

        void onRender(RenderContext renderContext);
    }

    public static class VideoFrame {
        public int texId;
        public int width;
        public int height;
    }

    public static class RenderContext {
        public VideoFrame inputVideoFrame;
        public VideoFrame outputVideoFrame;
        public NvsVideoFrameInfo inputBuddyVideoFrameInfo;
        public ByteBuffer inputBuddyVideoFramebuffer;
    }
}
