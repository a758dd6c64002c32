/*
 * Static helpers that rename, re-suffix, move and copy files and save a Bitmap as JPEG. Renames go
 * through File.renameTo and return its boolean, while copy and saveBitmap print exceptions instead
 * of throwing them.
 */
package com.teldedor.library.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * 获取文件后缀
     */
    public static String getSuffix(File file) {
        if (file == null) return "";
        String name = file.getName();
        // With no dot, lastIndexOf gives -1 and the whole name comes back: "photo.jpg" gives
        // "jpg", but "README" gives "README".
        return name.substring(name.lastIndexOf(".") + 1);
    }

    /**
     * 重命名文件，保留原后缀
     */
    public static boolean renameTo(File file, String newName) {
        String suffix = getSuffix(file);
        // Keeps the old suffix: "a.png" renamed to "b" becomes "b.png".
        return file.renameTo(new File(file.getParent(), newName + "." + suffix));
    }

    /**
     * 更换文件后缀
     */
    public static boolean reSuffix(File file, String newSuffix) {
        String suffix = getSuffix(file);
        String name = file.getName();
        // Cuts the old suffix but keeps the dot, so newSuffix is passed without one: "a.png" with
        // "jpg" becomes "a.jpg".
        File to = new File(file.getParent(), name.substring(0, name.length() - suffix.length()) + newSuffix);
        return file.renameTo(to);
    }

    /**
     * 将文件移动到目标路径
     */
    public static boolean repathTo(File file, String toDir) {
        File to = new File(toDir, file.getName());
        // Keeps the file name; File.renameTo returns false, for example, when toDir is on another
        // file system.
        return file.renameTo(to);
    }

    /**
     * 文件copy，从起始文件到目标文件
     */
    public static File copy(File sourceFile, File targetFile) {
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(sourceFile);
            output = new FileOutputStream(targetFile);
            byte[] b = new byte[1024];
            int len;
            while ((len = input.read(b)) > 0) {
                output.write(b, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Each stream closes in its own try, so a failing input close still lets the output
            // close.
            try {
                if (input != null) input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (output != null) output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only when the copy succeeded; a failed copy prints its error and returns null.
        return targetFile;
    }

    /**
     * 保存图片，同时确保文件夹存在
     */
    public static void saveBitmap(Bitmap bitmap, File file) {
        try {
            // Parent folders are made first because creating the file or opening the stream fails
            // in a missing directory.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // Always writes JPEG at quality 100, whatever the file's suffix.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
