/*
 * Displays an image from a URL in an ImageView through one shared Universal Image Loader instance,
 * caching bitmaps in memory and on disk.
 */
package com.peldavan.freightdriver.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * 图片加载工具
 */

public class ImgLoaderUtils {
    private static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .displayer(new FadeInBitmapDisplayer(0)).build();

    private static ImageLoader imageLoader = ImageLoader.getInstance();

    public static void setImageloader(String url, ImageView img) {
        imageLoader.displayImage(url, img, options);
    }
}
