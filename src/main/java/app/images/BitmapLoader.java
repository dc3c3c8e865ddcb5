/*
 * Produces an Android Bitmap from a string passed as jsonString.
 */
package app.images;

import android.graphics.Bitmap;

public interface BitmapLoader {
    Bitmap loadBitmap(String jsonString);
}
