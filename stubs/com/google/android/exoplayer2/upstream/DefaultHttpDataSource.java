/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): reads an http(s) URI with java.net.HttpURLConnection. */
package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultHttpDataSource extends StreamDataSource {
    private final String userAgent;
    private HttpURLConnection connection;

    public DefaultHttpDataSource(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // No timeouts are set, so this may block indefinitely; ExoPlayer defaults both to eight
        // seconds.
        connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        if (dataSpec.position != 0) {
            connection.setRequestProperty("Range", "bytes=" + dataSpec.position + "-");
        }
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) {
            connection.disconnect();
            connection = null;
            throw new IOException("Response code: " + code);
        }
        stream = connection.getInputStream();
        uri = dataSpec.uri;
        long length = connection.getContentLengthLong();
        return length < 0 ? C.LENGTH_UNSET : length;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }
}
