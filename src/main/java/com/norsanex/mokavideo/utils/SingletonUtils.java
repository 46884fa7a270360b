package com.norsanex.mokavideo.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.norsanex.mutils.Contact;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * 常用工具单例: network state, Base64 URLs, clipboard, LINE and system share, media files.
 */
public class SingletonUtils {

    private static volatile SingletonUtils singleton;

    private SingletonUtils() {
    }

    /**
     * volatile on singleton makes the second, unlocked check see a fully built instance.
     */
    public static SingletonUtils getInstance() {
        if (singleton == null) {
            synchronized (SingletonUtils.class) {
                if (singleton == null) {
                    singleton = new SingletonUtils();
                }
            }
        }
        return singleton;
    }

    /**
     * 0 no connection, 1 wifi, 2 mobile, 3 any other connected network.
     */
    public int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no network at all.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        }
        // Connected networks that are neither wifi nor mobile, such as ethernet.
        return 3;
    }

    /**
     * Media URLs come Base64-encoded from the server; this gives the plain UTF-8 text. An empty
     * value stays empty.
     */
    public String getBase(String base) {
        if (TextUtils.isEmpty(base)) {
            return "";
        }
        try {
            // Malformed Base64 throws IllegalArgumentException, which reaches the caller; only the
            // charset error gives "".
            return new String(Base64.decode(base, Base64.DEFAULT), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public boolean isAPPInstalled(Context context, String packageName) {
        try {
            // Flags 0: this only checks whether the package exists.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens LINE with content and url as one text message. From an activity it is started for
     * result with Contact.REQUEST_SHARE_LINE, so the caller can count the share on return.
     */
    public void shareLine(Context context, String url, String content) {
        // Empty content sends the url alone; "Hi" and u give "Hi u".
        String text = TextUtils.isEmpty(content) ? url : content + " " + url;
        String encoded;
        try {
            // Encoded so spaces and symbols survive in the uri path; URLEncoder writes a space as
            // "+".
            encoded = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encoded = text;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("line://msg/text/" + encoded));
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, Contact.REQUEST_SHARE_LINE);
        } else {
            // Starting an activity from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 复制链接到剪贴板
     */
    public void copyLink(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "link" is only the clip's label; the text is what gets pasted.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("link", text));
    }

    /**
     * System share sheet with the text followed by the url.
     */
    public void systemShare(Context context, String text, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(text) ? url : text + " " + url);
        // A null title gives the system's default chooser title.
        Intent chooser = Intent.createChooser(intent, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // No activity check, so this throws ActivityNotFoundException when nothing accepts
        // text/plain.
        context.startActivity(chooser);
    }

    /**
     * Asks the media scanner to add the saved file, so it shows up in the gallery.
     */
    public void updatePhoto(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(filePath)));
        context.sendBroadcast(intent);
    }

    /**
     * First frame of the video file, or null when it cannot be read.
     */
    public Bitmap getVideoThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            // A bad path or unreadable file makes setDataSource throw, which gives null.
            return null;
        } finally {
            try {
                // Errors from release are ignored, so they do not replace the frame or null being
                // returned.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Saves the bitmap as Contact.LOCAL_IMG + name + ".jpg" and returns that path.
     */
    public String bitmap2File(Bitmap bitmap, String name) {
        File dir = new File(Contact.LOCAL_IMG);
        if (!dir.exists()) {
            // The mkdirs result is not checked; if it fails, opening the file below throws and is
            // caught.
            dir.mkdirs();
        }
        File file = new File(dir, name + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100, so there is no size limit on this file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Returned even when writing failed, so the file may be missing or partial.
        return file.getAbsolutePath();
    }

    /**
     * Milliseconds as "mm:ss", e.g. 75000 gives "01:15".
     */
    public String getDuration(long duration) {
        // Divided before the cast, so fractions of a second are dropped: 75999 also gives "01:15".
        return secToTime((int) (duration / 1000));
    }

    /**
     * Seconds as "mm:ss", or "hh:mm:ss" from one hour on.
     */
    public String secToTime(int time) {
        // Zero and negative values both give "00:00".
        if (time <= 0) {
            return "00:00";
        }
        int hour = time / 3600;
        // For example, 3725 gives hour 1, minute 2, second 5, so "01:02:05".
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour > 0) {
            // Locale.US keeps ASCII digits whatever the device language.
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    public void hideKeyboary(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
