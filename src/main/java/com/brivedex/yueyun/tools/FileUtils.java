package com.brivedex.yueyun.tools;

import java.io.File;

public class FileUtils {

    public static String getSuffix(File file){
        if(file == null)
            return "";
        String name = file.getName();
        return name.substring(name.lastIndexOf(".") + 1);
    }

    /**
     * 重命名
     */
    public static boolean renameTo(File file, String newName) {
        String suffix = getSuffix(file);
        return file.renameTo(new File(file.getParent(), newName + "." + suffix));
    }

}
