/*
 * Turns a Context into a configured SDK object whose logger forwards to Timber. It then wraps that
 * SDK and the feature source in a facade, and the selected-project observable is built on that
 * facade. The module has no fields and makes new objects on each call, so any sharing comes from
 * callers reusing the results.
 */
package app.di2;

import android.content.Context;

import app.calls.JobQueue;
import app.features.PerAccountFeatureSource;
import app.logging.PlatformLogger;
import app.repository2.TalsaNiaRepository;
import app.resources.LocaleSettings;
import app.sdk.TalsaNiaBuilder;
import app.util2.LoggingJobListener;
import com.rensabex.talsania.components.observables.SelectedProjectObservable;
import com.rensabex.talsania.data.facades.TalsaNiaFacade;
import com.rensabex.talsania.sdk.TalsaNia;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import timber.log.Timber;

/**
 * Builds the TalsaNia SDK and the objects layered on it: the repository facade, the JobQueue
 * and the selected-project observable.
 */
public final class TalsaNiaModule {

  public final TalsaNia provideTalsaNia(Context context) {
    // Fails fast on a null context before any builder work starts.
    Intrinsics.checkNotNullParameter(context, "context");

    TalsaNiaBuilder sdkBuilder = new TalsaNiaBuilder()
        .setContext(context)
        .applicationIds("talsania", "latest MC")
        .setIotApplicationId("YOUR_IOT_APPLICATION_ID")
        .setIotEmailTemplateId("talsania-mail-code");

    // The array comes from a static field; the check throws at once if it is null, instead of
    // failing later in toList.
    String[] IOT_ADMIN_USERS = LocaleSettings.projectAdminNames;
    Intrinsics.checkNotNullExpressionValue(IOT_ADMIN_USERS, "IOT_ADMIN_USERS");
    // Splitting "MC" on commas, case-sensitive and with no limit, gives the single-item list
    // ["MC"]; a value such as "A,B" would give two variants.
    TalsaNia sdk = sdkBuilder.setIotAdminUsers(ArraysKt.toList(IOT_ADMIN_USERS))
        .addVariants(StringsKt.split("MC", new char[]{','}, false, 0))
        .setOnlineBackupLayoutRoot("mcsa-layout")
        .build();

    // The logger is attached to the finished SDK after build(), and each call installs its own new
    // TimberLogger.
    sdk.setLogger(new TimberLogger());

    return sdk;
  }

  public final TalsaNiaRepository provideTalsaNiaFacade(
      TalsaNia sdk,
      PerAccountFeatureSource featureFlags
  ) {
    Intrinsics.checkNotNullParameter(sdk, "sdk");
    Intrinsics.checkNotNullParameter(featureFlags, "featureFlags");
    return new TalsaNiaFacade(sdk, featureFlags);
  }

  public final JobQueue provideRetryPolicy() {
    // A new queue and a new listener are made on every call, so callers that need one shared queue
    // must reuse the result.
    return new JobQueue(1, new LoggingJobListener());
  }

  /**
   * The parameter is the repository facade, not the TalsaNia SDK.
   */
  public final SelectedProjectObservable provideSelectedProjectObservable(
      TalsaNiaRepository sdk
  ) {
    Intrinsics.checkNotNullParameter(sdk, "sdk");
    // Creates a new observable on each call over whichever facade it is given.
    return new SelectedProjectObservable(sdk);
  }

  /**
   * Adapts PlatformLogger to Timber.Forest, passing the level, error and message through unchanged.
   * Tagged variants call u(tag) first.
   */
  private static final class TimberLogger implements PlatformLogger {

    public TimberLogger() {}

    @Override
    public void logTaggedThrowable(
        int level, String tag, Throwable error, String message) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(error, "error");
      Intrinsics.checkNotNullParameter(message, "message");
      // tag() must come right before log(), because Timber applies the tag only to the next
      // logging call.
      Timber.Forest.tag(tag).log(level, error, message);
    }

    @Override
    public void logThrowable(int level, Throwable error, String message) {
      Intrinsics.checkNotNullParameter(error, "error");
      Intrinsics.checkNotNullParameter(message, "message");
      // Goes to every planted Timber tree; with no tree planted, the call does nothing.
      Timber.Forest.log(level, error, message);
    }

    @Override
    public void logMessage(int level, String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      Timber.Forest.log(level, message);
    }

    @Override
    public void logTaggedMessage(int level, String tag, String message) {
      Intrinsics.checkNotNullParameter(tag, "tag");
      Intrinsics.checkNotNullParameter(message, "message");
      // Same tag-then-log order as the throwable variant, with no error attached.
      Timber.Forest.tag(tag).log(level, message);
    }
  }
}
