/* Part of the stand-in for ExoPlayer 2.x upstream (not served in a usable version): the read/close half shared by
 * the stand-in data sources, which each open an InputStream. Not an ExoPlayer class. */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.InputStream;

abstract class StreamDataSource implements DataSource {
    InputStream stream;
    Uri uri;

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        int read = stream.read(buffer, offset, readLength);
        return read < 0 ? C.RESULT_END_OF_INPUT : read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        uri = null;
        if (stream != null) {
            try {
                stream.close();
            } finally {
                stream = null;
            }
        }
    }

    static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                throw new java.io.EOFException();
            }
            count -= skipped;
        }
    }
}
