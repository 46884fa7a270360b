/*
 * Static helpers for files on device storage, with no shared state between them. They cover taking
 * names from paths, deleting and counting folders recursively, creating folders, copying files and
 * asset entries to local paths, listing a folder, reading a video's duration with
 * MediaMetadataRetriever, and formatting a modification date. deleteDirectory calls deleteFile for
 * plain files and itself for subfolders, and the two name helpers build on subFileName. Failure
 * shows as a false result in most helpers, while fileCopy lets an IOException propagate.
 */
package com.norsanex.mutils;

import android.content.res.AssetManager;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件工具类
 */

public class FileUtil {

    /**
     * 截取文件名
     *
     * @param url
     * @return
     */
    public static String subFileName(String url) {
        // lastIndexOf gives -1 when there is no '/', so +1 yields 0 and the whole string comes
        // back. "a/b/c.mp4" gives "c.mp4", and a trailing "/" gives "".
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * 删除文件夹
     *
     * @param filePath
     * @return
     */
    public static boolean deleteDirectory(String filePath) {
        boolean flag = false;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        // A missing path or a plain file returns false, so files cannot be removed through this
        // method.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        File[] files = dirFile.listFiles();
        //遍历删除文件夹下的所有文件(包括子目录中的文件)
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                //删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                // The first failing child stops the loop. Children deleted before it stay deleted,
                // so a false result can leave a partly emptied folder.
                if (!flag) break;
            } else {
                //删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        // The folder itself is removed only after all its children succeed, since File.delete
        // fails on a folder that is not empty.
        return dirFile.delete();
    }

    /**
     * 删除文件
     *
     * @param filePath
     * @return
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Directories and missing paths give false without any delete attempt.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }

        return false;
    }

    /**
     * 获取文件数量
     *
     * @param filePath
     * @return
     */
    public static long getFileNum(String filePath) {
        // filePath must name a readable directory. For anything else listFiles returns null, and
        // reading its length throws NullPointerException.
        File file = new File(filePath);
        File[] files = file.listFiles();
        // Counts every entry at this level, folders included, then adds each subfolder's own
        // count. Two files plus one subfolder holding three files gives 3 + 3 = 6.
        long n = files.length;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                n = n + getFileNum(files[i].getAbsolutePath());
            }
        }
        return n;
    }

    /**
     * 创建文件夹
     *
     * @param fileDir dir
     * @return 文件夹是否存在或创建成功
     */
    public static boolean generateFileDir(String fileDir) {
        File dir = new File(fileDir);
        // An existing directory returns true without calling mkdirs. Otherwise mkdirs creates
        // missing parents too, and a plain file already at the path makes it return false.
        return (dir.exists() && dir.isDirectory()) || dir.mkdirs();
    }

    public static boolean fileExists(String filename) {
        File file = new File(filename);
        // True for directories as well as files.
        return file.exists();
    }

    //文件复制
    public static boolean fileCopy(String inFile, String outFile) throws IOException {
        // A missing source returns false before outFile is opened. An existing outFile is
        // truncated and overwritten.
        if (!fileExists(inFile)) return false;
        FileInputStream fis = new FileInputStream(new File(inFile));
        byte[] buffer = new byte[1024];
        FileOutputStream fos = new FileOutputStream(new File(outFile));
        int len;
        // Copies in 1024-byte chunks until read reports -1 at end of stream.
        while ((len = fis.read(buffer)) != -1) {
            fos.write(buffer, 0, len);
        }
        fis.close();
        fos.close();
        return true;
    }

    /**
     * 拷贝Asset目录下的文件到指定目录
     *
     * @param localPath localPath
     * @param subPath   subPath
     * @param assets    assets
     * @return false when an asset could not be copied, for example a subfolder, and the copy stopped there
     */
    public static boolean copyAssetsSubFolderToLocal(String localPath,
                                                  String subPath, AssetManager assets) {
        InputStream in;
        byte[] buffer = new byte[1024];
        int read;
        File file = new File(localPath);
        // localPath is joined to each name by plain concatenation below, so it must end with a
        // separator: "/sdcard/x/" + "a.png".
        file.mkdirs();
        try {
            // list returns bare entry names, so each is rejoined as subPath + "/" + name to open
            // it.
            String[] paths = assets.list(subPath);
            for (String path : paths) {
                File outFile = new File(localPath + path);
                OutputStream out = new FileOutputStream(outFile);
                in = assets.open(subPath + "/" + path);
                read = in.read(buffer);
                while (read > 0) {
                    out.write(buffer, 0, read);
                    read = in.read(buffer);
                }
                in.close();
                out.flush();
                out.close();
            }
        } catch (Exception e) {
            // Any exception ends the whole copy. Entries already written stay on disk.
            return false;
        }
        return true;
    }

    public static boolean copyAssetsFileToLocal(String localPath,
                                             String fileName, String subPath,AssetManager assets) {
        InputStream in;
        byte[] buffer = new byte[1024];
        int read;
        File file = new File(localPath);
        file.mkdirs();
        try {
            // Same joining rule as above: localPath needs a trailing separator.
            File outFile = new File(localPath + fileName);
            OutputStream out = new FileOutputStream(outFile);
            in = assets.open(subPath + "/" + fileName);
            read = in.read(buffer);
            while (read > 0) {
                out.write(buffer, 0, read);
                read = in.read(buffer);
            }
            in.close();
            out.flush();
            out.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    //获取对应文件夹下面的文件路径数组
    //basePath+subPath
    public static File[] getLocalFiles(String basePath, String subPath) {
        // Plain concatenation, so either basePath ends with a separator or subPath starts with
        // one.
        basePath = basePath + subPath;
        File file = new File(basePath);
        File[] files = file.listFiles();
        // Null when the joined path is not a readable directory.
        return files;
    }

    public static String getLocalFilePath(String basePath, String subPath,int position) {
        basePath = basePath + subPath;
        File file = new File(basePath);
        File[] files = file.listFiles();
        // listFiles guarantees no order, so a position picks whatever entry the system lists
        // there. A position at or past the count gives "".
        if(position < files.length){
            return files[position].getPath();
        }else
         return "" ;
    }
    //获取对应文件夹下面的文件个数
    public static int getLocalFileCount(String basePath){
        File file = new File(basePath);
        // Counts direct entries only. A path that exists but is a plain file gets null from
        // listFiles, and reading its length throws NullPointerException.
        if (file.exists()){
            return file.listFiles().length;
        }else
            return 0;
    }
    public static int getVideoDuration(String videoPath) {
        // A null or empty path returns 0 without opening a retriever.
        if (TextUtils.isEmpty(videoPath))
            return 0;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(videoPath);
        // The duration metadata is text in milliseconds, so "15023" parses to 15023.
        String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        return Integer.parseInt(duration);
    }

    /**
     * 获取文件修改时间
     * @param filePath
     * @return
     */
    public static String getFileModifyTime(String filePath){
        File file = new File(filePath);
        Date date = new Date(file.lastModified());
        // A missing file has lastModified 0, which formats as 1970-01-01 in UTC and can show as
        // 1969-12-31 in time zones behind UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return  simpleDateFormat.format(date);
    }

    /**
     * 得到去掉后缀的文件名字
     *
     * @param path
     * @return
     */
    public static String subOnlyFileName(String path) {
        String name = subFileName(path);
        // Splits on a literal dot and keeps the first piece: "clip.final.mp4" gives "clip", and a
        // name without a dot comes back whole.
        return name.split("\\.")[0];
    }
    public static String subOnlyFileEnd(String path) {
        String name = subFileName(path);
        // Takes the second piece: "clip.final.mp4" gives "final". A name without a dot has one
        // piece, so index 1 throws ArrayIndexOutOfBoundsException.
        return name.split("\\.")[1];
    }
}
