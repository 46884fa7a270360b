/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): makes DefaultDataSource instances, with http going through the given
 * factory or a DefaultHttpDataSource with the given user agent. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final Context context;
    private final BandwidthMeter listener;
    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this(context, null, new DefaultHttpDataSourceFactory(userAgent, null));
    }

    public DefaultDataSourceFactory(Context context, BandwidthMeter listener, DataSource.Factory baseDataSourceFactory) {
        this.context = context.getApplicationContext();
        // Unused; ExoPlayer hands this transfer listener to each DefaultDataSource.
        this.listener = listener;
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultDataSource(context, baseDataSourceFactory.createDataSource());
    }
}
