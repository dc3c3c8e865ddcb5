/*
 * Builds a key from the cached app version signature plus the night-mode bits of the current
 * configuration. Cached entries are therefore separated by night mode as well as by app version.
 */
package signature;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import app.option.Key;
import util.Util;

/**
 * A key that combines the application version signature with the night-mode bits of the current
 * UI configuration.
 *
 * @see AppVersionSignature
 */
public final class UiModeSignature implements Key {
  private final int uiMode;
  private final Key wrapped;

  private UiModeSignature(int uiMode, Key wrapped) {
    this.uiMode = uiMode;
    this.wrapped = wrapped;
  }

  public static Key of(Context context) {
    final Key wrapped = AppVersionSignature.getSignature(context);
    // Masking drops the other uiMode bits, such as the UI mode type, so only a night-mode change
    // alters the key.
    int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    return new UiModeSignature(uiMode, wrapped);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest md) {
    wrapped.updateDiskCacheKey(md);
    // ByteBuffer defaults to big-endian order, so the night bits are appended as four big-endian
    // bytes after the wrapped key's digest input.
    md.update(ByteBuffer.allocate(Integer.BYTES).putInt(uiMode).array());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof UiModeSignature)) {
      return false;
    }

    UiModeSignature that = (UiModeSignature) o;
    return this.uiMode == that.uiMode && wrapped.equals(that.wrapped);
  }

  @Override
  public int hashCode() {
    return Util.hashCode(wrapped, uiMode);
  }
}
