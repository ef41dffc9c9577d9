// Stand-in for com.github.chrisbanes:PhotoView, which no registry serves (see README): own code, called members only.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for com.github.chrisbanes:PhotoView, which no registry serves: a plain image view
 * for the full-screen photo pages. Pinch and double-tap zooming are left out.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
