package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

import app.option.Options;
import b5.BytesResource;
import e5.GifDrawable;
import m5.ByteBufferUtil;

/**
 * An {@link ResourceTranscoder} that transcodes {@link GifDrawable GifDrawables} to bytes taken
 * from the drawable's {@link ByteBuffer}.
 */
public class GifBufferTranscoder implements ResourceTranscoder {
  public GifBufferTranscoder() { }

  @Override
  public @Nullable Resource transcode(@NonNull Resource toTranscode, Options options) {
    // A resource not holding a GifDrawable fails this cast with ClassCastException.
    GifDrawable drawable = (GifDrawable) toTranscode.get();
    ByteBuffer byteBuffer = drawable.getBuffer();
    // Options are ignored; the result is built only from the drawable's buffer.
    return new BytesResource(ByteBufferUtil.toBytes(byteBuffer));
  }
}
