package app.transcode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import app.option.Options;

/**
 * Stateless pass-through: one shared instance serves all callers, options are ignored and the
 * input resource is returned unchanged.
 */
public class UnitTranscoder implements ResourceTranscoder {
  private static final UnitTranscoder INSTANCE = new UnitTranscoder();
  /**
   * Returns a singleton UnitTranscoder that always returns its input as its output.
   */
  public static ResourceTranscoder getInstance() {
    return INSTANCE;
  }

  @Override
  public Resource transcode(@NonNull Resource toTranscode, Options options) {
    return toTranscode;
  }
}
