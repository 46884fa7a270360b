/* Stand-in for the ExoPlayer 2.x (r2 API) class of the same name (not served in a usable version): reads a local file. */
package com.google.android.exoplayer2.upstream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileDataSource extends StreamDataSource {

    public FileDataSource() {
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        File file = new File(dataSpec.uri.getPath());
        stream = new FileInputStream(file);
        skipFully(stream, dataSpec.position);
        uri = dataSpec.uri;
        return file.length() - dataSpec.position;
    }
}
