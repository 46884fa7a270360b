/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): reads an app raw resource given as rawresource:///<id>. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.IOException;

public final class RawResourceDataSource extends StreamDataSource {

    public static final String RAW_RESOURCE_SCHEME = "rawresource";

    public static class RawResourceDataSourceException extends IOException {
        public RawResourceDataSourceException(String message) {
            super(message);
        }
    }

    private final Context context;

    public RawResourceDataSource(Context context) {
        this.context = context;
    }

    public static Uri buildRawResourceUri(int rawResourceId) {
        return Uri.parse(RAW_RESOURCE_SCHEME + ":///" + rawResourceId);
    }

    @Override
    public long open(DataSpec dataSpec) throws RawResourceDataSourceException {
        int id;
        try {
            id = Integer.parseInt(dataSpec.uri.getLastPathSegment());
        } catch (NumberFormatException | NullPointerException e) {
            throw new RawResourceDataSourceException("Resource identifier must be an integer: " + dataSpec.uri);
        }
        Resources resources = context.getResources();
        long length = C.LENGTH_UNSET;
        try {
            AssetFileDescriptor fd = resources.openRawResourceFd(id);
            if (fd != null) {
                if (fd.getLength() != AssetFileDescriptor.UNKNOWN_LENGTH) {
                    length = fd.getLength() - dataSpec.position;
                }
                fd.close();
            }
        } catch (Resources.NotFoundException | IOException e) {
            // A compressed resource has no descriptor; its length stays unknown.
        }
        try {
            // Falls back to a plain resource stream, so compressed resources load too; ExoPlayer
            // opens only the descriptor and fails on those.
            stream = resources.openRawResource(id);
            skipFully(stream, dataSpec.position);
        } catch (Resources.NotFoundException | IOException e) {
            throw new RawResourceDataSourceException(String.valueOf(e));
        }
        uri = dataSpec.uri;
        return length;
    }
}
