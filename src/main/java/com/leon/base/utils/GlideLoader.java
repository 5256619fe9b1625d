/*
 * Adapts the image picker's ImageLoader interface to Glide; each call starts an asynchronous load
 * of the given path into the given view, using the view's own context.
 */
package com.leon.base.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

/**
 * 图片选择器的图片加载器：用 Glide 把本地图片路径加载到 ImageView。
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }
}
