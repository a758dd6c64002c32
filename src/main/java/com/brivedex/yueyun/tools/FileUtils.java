/*
 * Reads a file's extension and renames a file while keeping its extension.
 */
package com.brivedex.yueyun.tools;

import java.io.File;

public class FileUtils {

    public static String getSuffix(File file){
        if(file == null)
            return "";
        String name = file.getName();
        int index = name.lastIndexOf(".");
        // Takes the text after the last dot, so "a.tar.gz" gives "gz" and a name without a dot
        // gives "".
        return index < 0 ? "" : name.substring(index + 1);
    }

    /**
     * 重命名
     */
    public static boolean renameTo(File file, String newName) {
        String suffix = getSuffix(file);
        // Renaming "photo.jpg" to "x" produces "x.jpg"; file must be non-null.
        return file.renameTo(new File(file.getParent(), suffix.isEmpty() ? newName : newName + "." + suffix));
    }

}
