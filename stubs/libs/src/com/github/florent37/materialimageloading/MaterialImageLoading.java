// Stand-in for the materialimageloading library: here animate() is a plain fade-in of the image's alpha.
package com.github.florent37.materialimageloading;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

public class MaterialImageLoading {

    // Callers chain setDuration(ms) and start() on the returned animator.
    public static ObjectAnimator animate(ImageView imageView) {
        return ObjectAnimator.ofFloat(imageView, View.ALPHA, 0f, 1f);
    }
}
