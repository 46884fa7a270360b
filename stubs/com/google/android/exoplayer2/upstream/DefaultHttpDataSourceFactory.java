/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): makes DefaultHttpDataSource instances with the given user agent. */
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;
    private final BandwidthMeter listener;

    public DefaultHttpDataSourceFactory(String userAgent, BandwidthMeter listener) {
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        // Listener ignored; ExoPlayer passes it on.
        return new DefaultHttpDataSource(userAgent);
    }
}
