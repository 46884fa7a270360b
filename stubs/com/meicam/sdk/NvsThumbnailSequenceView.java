/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): a strip of thumbnails of a media file. A plain
 * View that keeps what it is set to and draws nothing. */
package com.meicam.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NvsThumbnailSequenceView extends View {
    private String mediaFilePath;
    private long startTime;
    private long duration;
    private float thumbnailAspectRatio;
    private int thumbnailImageFillMode;

    public NvsThumbnailSequenceView(Context context) {
        super(context);
    }

    public NvsThumbnailSequenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    /** Microseconds into the file. */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /** Microseconds. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setThumbnailAspectRatio(float thumbnailAspectRatio) {
        this.thumbnailAspectRatio = thumbnailAspectRatio;
    }

    public void setThumbnailImageFillMode(int thumbnailImageFillMode) {
        this.thumbnailImageFillMode = thumbnailImageFillMode;
    }
}
