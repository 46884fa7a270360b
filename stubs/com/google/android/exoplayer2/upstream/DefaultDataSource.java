/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): picks a source by URI scheme: file (or no scheme), rawresource, content,
 * and anything else through the http source. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

public final class DefaultDataSource implements DataSource {
    private final Context context;
    private final DataSource baseDataSource;
    private DataSource dataSource;

    public DefaultDataSource(Context context, DataSource baseDataSource) {
        this.context = context.getApplicationContext();
        this.baseDataSource = baseDataSource;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String scheme = dataSpec.uri.getScheme();
        // Unlike ExoPlayer, paths under /android_asset/ are not read from app assets, and an asset
        // URI goes to the http source.
        if (scheme == null || "file".equals(scheme)) {
            dataSource = new FileDataSource();
        } else if (RawResourceDataSource.RAW_RESOURCE_SCHEME.equals(scheme)) {
            dataSource = new RawResourceDataSource(context);
        } else if ("content".equals(scheme)) {
            dataSource = new ContentDataSource(context);
        } else {
            dataSource = baseDataSource;
        }
        return dataSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return dataSource.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return dataSource == null ? null : dataSource.getUri();
    }

    @Override
    public void close() throws IOException {
        if (dataSource != null) {
            try {
                dataSource.close();
            } finally {
                dataSource = null;
            }
        }
    }

    private static final class ContentDataSource extends StreamDataSource {
        private final Context context;

        ContentDataSource(Context context) {
            this.context = context;
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            stream = context.getContentResolver().openInputStream(dataSpec.uri);
            if (stream == null) {
                throw new IOException("Could not open " + dataSpec.uri);
            }
            skipFully(stream, dataSpec.position);
            uri = dataSpec.uri;
            return com.google.android.exoplayer2.C.LENGTH_UNSET;
        }
    }
}
