package app.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a set of registered {@link ResourceTranscoder ResourceTranscoders} and
 * maps between pairs of classes and transcoders.
 */
public class TranscoderRegistry {
  /**
   * Kept in registration order and guarded by the synchronized methods; lookups scan front to
   * back, so when several entries match the earliest one wins.
   */
  private final List<Entry<?, ?>> transcoders = new ArrayList<>();

  /**
   * Returns a {@link ResourceTranscoder} capable of converting {@code <Z>} to {@code <R>}.
   *
   * <p>If {@code transcodedClass} is assignable from {@code decodedClass}, it will return
   * {@link UnitTranscoder}. Otherwise it will return the first registered transcoder that handles
   * converting Z to R. If neither is true, will throw {@link IllegalArgumentException}.
   *
   * @param decodedClass The class that will be transcoded to <R>.
   * @param transcodedClass The class that <Z> will be transcoded to.
   * @param <Z> The type of the resource to transcode.
   * @param <R> The type of resource for the transcoder to transcode to.
   */
  public synchronized <Z, R> ResourceTranscoder get(Class<Z> decodedClass, Class<R> transcodedClass) {
    // Check to see if we can just pass Z through.
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      return UnitTranscoder.getInstance();
    }

    for (Entry<?, ?> entry : transcoders) {
      if (entry.handles(decodedClass, transcodedClass)) {
        return entry.transcoder;
      }
    }

    // A missing transcoder is an exception here, never null, unlike getTranscodeTypes, which
    // returns an empty list.
    throw new IllegalArgumentException("No transcoder registered to transcode from " + decodedClass + " to "
        + transcodedClass);
  }

  /**
   * Returns the list of classes that the given class can be transcoded to.
   *
   * <p>If {@code transcodedClass} is assignable from {@code decodedClass}, the list contains only
   * {@code transcodedClass}. Otherwise it contains, without duplicates, the target classes of the
   * registered transcoders that handle converting {@code decodedClass} to {@code transcodedClass}.
   *
   * @param decodedClass The class that will be transcoded.
   * @param transcodedClass The class that {@code Z} should be able to transcode to.
   * @param <Z> The type of the resource to transcode.
   * @param <R> The transcode class.
   */
  @NonNull
  public synchronized <Z, R> List<Class<R>> getTranscodeTypes(@NonNull Class<Z> decodedClass,
                                                              @NonNull Class<R> transcodedClass) {
    List<Class<R>> transcodeClasses = new ArrayList<>();
    // If Z can be passed through, the transcoded class is the only entry.
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      transcodeClasses.add(transcodedClass);
      return transcodeClasses;
    }

    for (Entry<?, ?> entry : transcoders) {
      // Entries may share a target class; contains keeps each once, in first-seen order.
      if (entry.handles(decodedClass, transcodedClass)
          && !transcodeClasses.contains((Class<R>) entry.toClass)) {
        // Unchecked cast; it holds because handles has already required transcodedClass to be
        // assignable from toClass.
        transcodeClasses.add((Class<R>) entry.toClass);
      }
    }

    return transcodeClasses;
  }

  /** Adds the given transcoder to the registry. */
  public synchronized <Z, R> void register(Class<Z> decodedClass, Class<R> transcodedClass,
                                           ResourceTranscoder transcoder) {
    // No duplicate check: a later entry for the same pair is shadowed in get by the earlier one.
    transcoders.add(new Entry<>(decodedClass, transcodedClass, transcoder));
  }


  private static final class Entry<Z, R> {
    private final Class<Z> fromClass;
    @SuppressWarnings("unchecked")
    private final Class<R> toClass;
    final ResourceTranscoder transcoder;

    Entry(Class<Z> fromClass, Class<R> toClass, ResourceTranscoder transcoder) {
      this.fromClass = fromClass;
      this.toClass = toClass;
      this.transcoder = transcoder;
    }

    public boolean handles(Class<?> resourceClass, Class<?> transcodeClass) {
      // Accepts subclasses of fromClass and any requested supertype of toClass; e.g. an entry
      // Bitmap to BitmapDrawable handles a request for Bitmap to Drawable.
      return fromClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(toClass);
    }
  }
}
