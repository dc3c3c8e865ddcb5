package app.transcode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import app.option.Options;

/**
 * An interface for transcoding {@link Resource Resources} from one type to another.
 */
public interface ResourceTranscoder {
  /**
   * Called when a resource is loaded and needs to be transcoded.
   *
   * @param toTranscode Non-null resource to transcode.
   * @param options options
   *
   * @return A {@link Resource} containing the transcoded data,
   * or {@code null} if transcoding was unsuccessful.
   */
  Resource transcode(@NonNull Resource toTranscode, Options options);
}
