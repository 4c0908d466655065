/*
 * Makes sure an "icon" directory exists under the app's cache, and names new JPEG files in it by
 * the current time.
 */
package cn.calnovo.shw.util;

import java.io.File;

import cn.calnovo.shw.App;

/**
 * 图片文件目录（缓存目录下的icon）
 */
public class FileStorage {

    private File iconDir;

    public FileStorage() {
        File cacheDir = App.getContext().getExternalCacheDir();
        if (cacheDir == null) {
            // Falls back to internal cache when external storage is not available.
            cacheDir = App.getContext().getCacheDir();
        }
        iconDir = new File(cacheDir, "icon");
        iconDir.mkdirs();
    }

    public File createIconFile() {
        // The file is only named, not created; two calls in the same millisecond return the same
        // name.
        return new File(iconDir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
