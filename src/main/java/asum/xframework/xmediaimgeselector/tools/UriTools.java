package asum.xframework.xmediaimgeselector.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Uri转换
 */
public class UriTools {

    /**
     * 把媒体库的content uri转换为文件uri（file://），找不到文件路径时返回原uri
     */
    public static Uri getFileUriFromMediaUri(Context context, Uri uri) {
        // Null and file uris pass straight through, so calling this on its own output is harmless.
        if (uri == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // A missing column (index -1) or an empty result falls through to returning
                    // the original uri.
                    if (column >= 0 && cursor.moveToFirst()) {
                        String path = cursor.getString(column);
                        if (path != null) {
                            return Uri.fromFile(new File(path));
                        }
                    }
                } finally {
                    // The cursor is closed on every path, including the early return inside the
                    // try.
                    cursor.close();
                }
            }
        }
        return uri;
    }
}
