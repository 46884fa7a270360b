/*
 * Writes an OkHttp ResponseBody to a file in 4 KB chunks through a lazily created singleton. It
 * stops early when the shared volatile cancelDownload flag is set, and deletes the partial file on
 * cancel or I/O error. The five-argument overload handles one part of a multi-part download: it
 * computes and logs an overall percentage for part index of position parts, and after the last
 * part it calls the OnDownloadFinshListener registered under listenerPosition. The two-argument
 * overload reports 0-100 progress and completion to the single OnDownloadListener. Both reset
 * cancelDownload at entry, so setCancelDownload only affects a write already in progress.
 */
package com.norsanex.mokavideo.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class DownloadProgressUtils {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile DownloadProgressUtils singleton;
    private static String TAG = "SingletonUtils";
    private OnDownloadListener mListener;
    /**
     * Finish listeners keyed by listenerPosition; setListeners keeps the first one registered for
     * each key.
     */
    private Map<Integer, OnDownloadFinshListener> mListeners = new HashMap<>();
    private volatile boolean cancelDownload;

    private DownloadProgressUtils() {
    }

    /**
     * Any call, true or false, also detaches the progress listener, so a new one must be set with
     * setListener before the next single-file write reports anything.
     */
    public void setCancelDownload(boolean cancelDownload) {
        this.cancelDownload = cancelDownload;
        mListener = null;
    }

    //设置下载器的监听事件
    public DownloadProgressUtils setListener(OnDownloadListener listener) {
        this.mListener = listener;
        return this;
    }

    //设置下载完成的监听事件
    public DownloadProgressUtils setListeners(int position, OnDownloadFinshListener mListeners) {
        if (this.mListeners.get(position) == null)
            this.mListeners.put(position, mListeners);
        return this;
    }

    public static DownloadProgressUtils getInstance() {
        if (singleton == null) {
            synchronized (DownloadProgressUtils.class) {
                if (singleton == null) {
                    singleton = new DownloadProgressUtils();
                }
            }
        }
        return singleton;
    }

    /**
     * Serialized on this instance, so parts written from several threads run one after another.
     * position is the part count and must be positive: 0 makes 100 / position throw
     * ArithmeticException, which the IOException handler does not catch.
     */
    public void writeResponseBodyToDisk(ResponseBody body, File destinationFile, int index, int position, int listenerPosition) {

        synchronized (this) {
            cancelDownload = false;
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                final double fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(destinationFile);
                // Each part's share of 100, by integer division: 3 parts give 33 each.
                int i = 100 / position;
                while (true) {
                    int read;
                    // The flag is checked both before and after the blocking read, so a cancel
                    // that lands during the read stops the loop before that chunk is written.
                    if (cancelDownload || (read = inputStream.read(fileReader)) == -1 || cancelDownload) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    // Overall percentage, only logged. Example: 3 parts (i = 33), index 1, half
                    // downloaded: 33 * 0.5 + 33 + 0.5 = 50.0, so 50.
                    int progress = (int) (i * (fileSizeDownloaded * 1f / fileSize) + index * i + 0.5);
                    Log.e(TAG, "progress:" + progress + "-------position:" + index);
                }
                if (!cancelDownload) {
                    System.out.println("结束了1");
                    // onFinish fires only for the last part (index == position - 1) and only when
                    // a listener is registered for that key; the streams are closed first, so the
                    // file is complete on disk when the callback runs.
                    if (mListeners.get(listenerPosition) != null && index == position - 1) {
                        System.out.println("结束了2");
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        outputStream.close();
                        mListeners.get(listenerPosition).onFinish(listenerPosition);
                    }
                    outputStream.flush();
                } else {
                    // Cancelled mid-stream, so the partial file is removed.
                    destinationFile.delete();
                }
            } catch (IOException e) {
                // The error is swallowed after the file is deleted, so callers of this overload
                // get no exception.
                destinationFile.delete();
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Single-file variant: reports 0-100 percent to mListener and deletes the file on cancel or
     * any I/O failure, which it then hands on to the caller; unlike the overload it is not
     * synchronized.
     */
    public void writeResponseBodyToDisk(ResponseBody body, File destinationFile) throws IOException {

        cancelDownload = false;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] fileReader = new byte[4096];

            final double fileSize = body.contentLength();
            long fileSizeDownloaded = 0;

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(destinationFile);

            while (true) {
                int read;

                if (cancelDownload || (read = inputStream.read(fileReader)) == -1 || cancelDownload) {
                    break;
                }

                outputStream.write(fileReader, 0, read);

                fileSizeDownloaded += read;
                // Rounded to the nearest percent: 2000 of 3000 bytes gives 66.67 + 0.5 = 67.17,
                // reported as 67.
                int progress = (int) (fileSizeDownloaded * 1f / fileSize * 100 + 0.5);
                if (mListener != null) {
                    mListener.onDownloadingProgress(progress, (int) fileSize);
                }
            }
            if (!cancelDownload) {
                System.out.println("结束了1");
                if (mListener != null) {
                    System.out.println("结束了2");
                    // onFinish runs before the streams are closed in finally.
                    mListener.onFinish();
                }
                outputStream.flush();
            } else {
                destinationFile.delete();
            }

        } catch (IOException e) {
            destinationFile.delete();
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                // A failure on close still deletes the file, even after onFinish has run.
                destinationFile.delete();
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            }
        }
    }


    //下载事件监听
    public interface OnDownloadListener {
        void onFinish();    //下载完成的回调

        /**
         * process is the percentage; total is contentLength cast to int.
         */
        void onDownloadingProgress(int process, int total);
    }

    /**
     * Receives the listenerPosition key it was registered under.
     */
    public interface OnDownloadFinshListener {
        void onFinish(int listenerPosition);    //下载完成的回调

    }

}
