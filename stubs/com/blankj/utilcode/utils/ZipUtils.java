/* Stand-in for the blankj utilcode 1.x class of the same name (not served in this package): unpacks a zip file into a folder. */
package com.blankj.utilcode.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtils {

    private ZipUtils() {
    }

    public static boolean unzipFile(File zipFile, File destDir) throws IOException {
        if (!FileUtils.createOrExistsDir(destDir.getPath())) return false;
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    if (!FileUtils.createOrExistsDir(out.getPath())) return false;
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !FileUtils.createOrExistsDir(parent.getPath())) return false;
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        os.write(buf, 0, n);
                    }
                }
            }
        }
        return true;
    }
}
