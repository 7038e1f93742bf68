// Stand-in for the host's image loader: loads the url into the ImageView through Glide.
package com.yy.mobile.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {
    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}
