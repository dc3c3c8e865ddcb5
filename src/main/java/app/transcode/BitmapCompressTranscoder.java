package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import app.option.Options;
import b5.BytesResource;

/**
 * An {@link ResourceTranscoder} that uses an {@link Bitmap.CompressFormat} and a quality
 * parameter to convert an {@link Bitmap Bitmap} into a byte array.
 */
public class BitmapCompressTranscoder implements ResourceTranscoder {
  private final Bitmap.CompressFormat format;
  private final int quality;

  /**
   * Constructor for  a transcoder that transcodes {@link Bitmap} to {@code byte[]} by
   * using a {@link Bitmap.CompressFormat} and quality.
   *
   * @param format A valid {@link Bitmap.CompressFormat}.
   * @param quality The compression quality.
   */
  public BitmapCompressTranscoder(@NonNull Bitmap.CompressFormat format, int quality) {
    this.format = format;
    this.quality = quality;
  }

  public BitmapCompressTranscoder() {
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  /**
   * Expects toTranscode to hold a Bitmap; anything else fails the cast with ClassCastException.
   * Options are ignored and a new BytesResource is always returned.
   */
  @Nullable
  @Override
  public Resource transcode(@NonNull Resource toTranscode, Options options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    Bitmap bitmap = (Bitmap) toTranscode.get();
    bitmap.compress(format, quality, os);
    // Runs only after compress has written into os, so the returned bytes are complete before
    // toTranscode.b() is called.
    toTranscode.b();
    return new BytesResource(os.toByteArray());
  }
}
