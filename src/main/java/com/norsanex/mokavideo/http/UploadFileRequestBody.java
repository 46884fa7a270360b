package com.norsanex.mokavideo.http;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 上传文件的RequestBody: sends a file as a multipart part and reports every written chunk to the
 * FileUploadObserver, which turns bytes written into a 0-100 progress.
 */
public class UploadFileRequestBody extends RequestBody {

    private RequestBody mRequestBody;
    private FileUploadObserver fileUploadObserver;

    public UploadFileRequestBody(File file, FileUploadObserver fileUploadObserver) {
        // The file is read only when writeTo runs, and it is read again on each call.
        this.mRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        this.fileUploadObserver = fileUploadObserver;
    }

    @Override
    public MediaType contentType() {
        return mRequestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mRequestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The counter sits under the buffer, so it sees bytes only as the buffer passes them on to
        // the real sink.
        CountingSink countingSink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(countingSink);
        mRequestBody.writeTo(bufferedSink);
        // 必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    /**
     * Counts the bytes passing to the real sink and hands the running total to the observer.
     */
    protected final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            // Called once per chunk, with the running total and the file length: 3 of 10 bytes
            // gives 30.
            fileUploadObserver.onProgressChange(bytesWritten, contentLength());
        }
    }
}
