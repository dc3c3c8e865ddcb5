package app.transcode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import app.option.Options;
import e5.GifDrawable;
import v4.BitmapPool;

/**
 * An {@link ResourceTranscoder} that transcodes {@link Drawable Drawables} by delegating to one
 * transcoder for {@link BitmapDrawable BitmapDrawable} objects and another for
 * {@link GifDrawable} objects, depending on the type of {@code Drawable} it receives.
 */
public final class DrawableTranscoder implements ResourceTranscoder {
  private final ResourceTranscoder bitmapTranscoder;
  private final ResourceTranscoder drawableTranscoder;
  private final BitmapPool bitmapPool;

  public DrawableTranscoder(@NonNull BitmapPool bitmapPool,
                            @NonNull ResourceTranscoder bitmapBytesTranscoder,
                            @NonNull ResourceTranscoder drawableBytesTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapBytesTranscoder;
    this.drawableTranscoder = drawableBytesTranscoder;
  }

  @Nullable
  @Override
  public Resource transcode(@NonNull Resource toTranscode, Options options) {
    // A resource that does not hold a Drawable fails this cast with ClassCastException.
    Drawable drawable = (Drawable) toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      // The bitmap is wrapped in a BitmapResource tied to bitmapPool, so bitmapTranscoder sees a
      // Bitmap rather than the Drawable.
      return bitmapTranscoder.transcode(BitmapResource.obtain(
          ((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
    } else if (drawable instanceof GifDrawable) {
      // Passed on unchanged, so drawableTranscoder gets a resource still holding the GifDrawable.
      return drawableTranscoder.transcode(identity(toTranscode), options);
    } else {
      // Only the two cases above are handled.
      return null;
    }
  }

  private static Resource identity(Resource resource) {
    return resource;
  }
}
