/*
 * Reads every image row from the external media store on a worker thread, newest modification time
 * first, and groups the images by parent directory. The thread fills two local collections. Only
 * after it finishes does runOnUiThread copy them into the public fields and call judgeFinish.
 * Subclasses should therefore read allImageVOs and allFolderVOs from judgeFinish onward. Folders
 * keep the order in which their first image was met, so the folder holding the newest image comes
 * first.
 */
package asum.xframework.xmediaimgeselector.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import asum.xframework.xmediaimgeselector.vo.FolderVO;
import asum.xframework.xmediaimgeselector.vo.ImageVO;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 选择图片的界面基类：创建时在后台读取媒体库中的全部图片（按修改时间从新到旧），
 * 按所在目录分组，完成后在主线程调用judgeFinish。
 * 没有图片（或无权读取）时allImageVOs和allFolderVOs为null。
 */
public abstract class XSelectPictureActivity extends Activity {

    /**
     * 所有图片
     */
    public ArrayList<ImageVO> allImageVOs;
    /**
     * 所有目录（每个目录至少一张图片，目录中的图片与allImageVOs中的是同一对象）
     */
    public ArrayList<FolderVO> allFolderVOs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The query scans every image row, so it runs off the main thread; results reach the
        // fields only through the posted runnable below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<ImageVO> images = new ArrayList<>();
                // Insertion order is kept, so with rows arriving newest first, each folder is
                // placed by its newest image.
                final LinkedHashMap<String, FolderVO> folders = new LinkedHashMap<>();
                loadImages(images, folders);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty result leaves both fields untouched, which is null on first
                        // load, so judgeFinish must handle null.
                        if (!images.isEmpty()) {
                            allImageVOs = images;
                            allFolderVOs = new ArrayList<>(folders.values());
                        }
                        judgeFinish();
                    }
                });
            }
        }).start();
    }

    private void loadImages(ArrayList<ImageVO> images, LinkedHashMap<String, FolderVO> folders) {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED};
        Cursor cursor;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        } catch (SecurityException e) {
            // 没有读取权限
            e.printStackTrace();
            // Both collections stay empty here, which onCreate turns into null fields.
            return;
        }
        // A null cursor is handled the same way as having no images.
        if (cursor == null) {
            return;
        }
        try {
            int timeColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
            int pathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            int nameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathColumn);
                // Rows without a file path are skipped, so they appear in neither list.
                if (path == null) {
                    continue;
                }
                ImageVO image = new ImageVO(path, cursor.getString(nameColumn), cursor.getLong(timeColumn));
                images.add(image);

                // For example, path "/sdcard/DCIM/Camera/a.jpg" gives dirPath
                // "/sdcard/DCIM/Camera" and folder name "Camera". A path with no parent uses an
                // empty name and path, so all such images share one folder.
                File dir = new File(path).getParentFile();
                String dirPath = dir == null ? "" : dir.getPath();
                FolderVO folder = folders.get(dirPath);
                if (folder == null) {
                    folder = new FolderVO(dir == null ? "" : dir.getName(), dirPath);
                    folders.put(dirPath, folder);
                }
                // The same ImageVO object goes into both lists, so setting isSelect through a
                // folder also shows in allImageVOs.
                folder.images.add(image);
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
    }

    /**
     * 图片读取完成（主线程）
     */
    public abstract void judgeFinish();
}
