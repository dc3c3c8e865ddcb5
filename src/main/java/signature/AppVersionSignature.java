/*
 * Produces one cache key per package name from the app's versionCode, computing it on the first
 * request and reusing it from a concurrent map after that. If package info cannot be read, a
 * random UUID is used instead, so the key then differs between process runs.
 */
package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import app.option.Key;

/** A utility class for producing keys that contain the application versionCode. */
public abstract class AppVersionSignature {
  private static final ConcurrentMap<String, Key> cache = new ConcurrentHashMap<>();

  private static PackageInfo packageInfoOf(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      // A lookup failure is logged and mapped to null, which versionOf turns into a random UUID.
      Log.e(TAG, "Cannot resolve info for" + context.getPackageName(), e);
      return null;
    }
  }

  private static String versionOf(PackageInfo info) {
    return (info != null)
        ? String.valueOf(info.versionCode)
        : UUID.randomUUID().toString();
  }

  public static Key getSignature(Context context) {
    final String packageName = context.getPackageName();

    Key result = cache.get(packageName);
    if (result == null) {
      final Key created = createSignature(context);

      // putIfAbsent keeps the first key stored when two threads race. The losing thread drops its
      // own key and takes the winner's, so all callers see one key per package.
      result = cache.putIfAbsent(packageName, created);
      if (result == null) {
        result = created;
      }
    }

    return result;
  }

  private static Key createSignature(Context context) {
    final String version = versionOf(packageInfoOf(context));

    return new ObjectKey(version);
  }

  private static final String TAG = "AppVersionSignature";
}
