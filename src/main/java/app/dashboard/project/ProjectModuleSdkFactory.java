/*
 * Dagger factory that turns ProjectModule.provideSdk into a GroupIdentification provider. Each
 * get() pulls a repository from its provider and passes it to the module, so nothing is cached in
 * this class.
 */
package app.dashboard.project;

import app.identification.GroupIdentification;
import app.repository2.TalsaNiaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProjectModuleSdkFactory implements Factory<GroupIdentification> {
  private final ProjectModule sdkProvider;

  private final Provider<TalsaNiaRepository> sdkSource;

  public ProjectModuleSdkFactory(ProjectModule sdkProvider,
      Provider<TalsaNiaRepository> sdkSource) {
    this.sdkProvider = sdkProvider;
    this.sdkSource = sdkSource;
  }

  @Override
  public GroupIdentification get() {
    // The repository is resolved at each get(), not at construction.
    return provideSdk(sdkProvider, sdkSource.get());
  }

  public static ProjectModuleSdkFactory create(ProjectModule sdkProvider,
      Provider<TalsaNiaRepository> sdkSource) {
    return new ProjectModuleSdkFactory(sdkProvider, sdkSource);
  }

  public static GroupIdentification provideSdk(ProjectModule instance,
      TalsaNiaRepository sdk) {
    // checkNotNullFromProvides throws if the module returns null, so injected consumers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideSdk(sdk));
  }
}
