/*
 * Sets an image view's drawable from a resource and starts it when it is an
 * AnimatedVectorDrawable.
 */
package app.extensions2;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public abstract class ImageViewKt {
    public static final void setAnimatedDrawableRes(ImageView view, int drawable) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Drawable resourceDrawable = ContextCompat.getDrawable(view.getContext(), drawable);
        // Any other drawable type is not shown: the view's image is cleared to null instead.
        AnimatedVectorDrawable animatedVectorDrawable = resourceDrawable instanceof AnimatedVectorDrawable ? (AnimatedVectorDrawable) resourceDrawable : null;
        view.setImageDrawable(animatedVectorDrawable);
        // Starting after setImageDrawable runs the animation on the drawable the view now holds.
        if (animatedVectorDrawable != null) {
            animatedVectorDrawable.start();
        }
    }
}
