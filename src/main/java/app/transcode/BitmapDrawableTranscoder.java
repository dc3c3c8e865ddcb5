/*
 * Turns a Bitmap resource into a BitmapDrawable resource using the Resources supplied at
 * construction.
 */
package app.transcode;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import m5.Preconditions;
import app.option.Options;

/**
 * An {@link ResourceTranscoder} that converts a {@link android.graphics.Bitmap} resource into a
 * {@link android.graphics.drawable.BitmapDrawable} resource.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder {

  private final Resources resources;

  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    // The Resources is passed through Preconditions.checkNotNull and kept for every later
    // transcode.
    this.resources = Preconditions.checkNotNull(resources);
  }

  @Nullable
  @Override
  public Resource transcode(@NonNull Resource toTranscode, Options options) {
    // Options is not read; the result comes from Glide's LazyBitmapDrawableResource.obtain.
    return LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
