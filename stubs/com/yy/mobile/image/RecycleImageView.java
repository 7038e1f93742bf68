// Stand-in for the host's bitmap-recycling ImageView: a plain ImageView.
package com.yy.mobile.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RecycleImageView extends ImageView {
    public RecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
