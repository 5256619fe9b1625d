// Small working replacement for the ImagePicker library (com.lcw.library.imagepicker): the app's
// image loader (e.g. a Glide-based one), used by the picker to draw each thumbnail.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

/**
 * 图片加载器：把本地图片路径加载到ImageView。
 */
public interface ImageLoader {

    void loadImage(ImageView imageView, String imagePath);
}
