package app.userinfo;

import com.rensabex.talsania.ui.registration.userinfo.UserInfoRegistrationViewModel;

import dagger.internal.d_2;

import app.inject.Provider2;

import repository.BackupUploader;

import app.account2.AccountDeletionService;

import app.account.AccountErrorSink;

import app.connectivity.NetworkStatusProvider;

import app.features.PerAccountFeatureSource;

import app.observe.ViewModelInjector;

/**
 * Builds UserInfoRegistrationViewModel from six providers. Only the first three feed the
 * constructor, and the rest are set after construction.
 */
public final class UserInfoRegistrationViewModelFactory implements d_2 {

	private final Provider2 uploaderProvider;
	private final Provider2 argsProvider;
	private final Provider2 featureSourceProvider;

	private final Provider2 networkStatusProvider;
	private final Provider2 deleteAccountServiceProvider;
	private final Provider2 accountErrorSinkProvider;

	public UserInfoRegistrationViewModelFactory(Provider2 uploaderProvider,
												Provider2 argsProvider,
												Provider2 featureSourceProvider,
												Provider2 networkStatusProvider,
												Provider2 deleteAccountServiceProvider,
												Provider2 accountErrorSinkProvider) {
		this.uploaderProvider = uploaderProvider;
		this.argsProvider = argsProvider;
		this.featureSourceProvider = featureSourceProvider;

		this.networkStatusProvider = networkStatusProvider;
		this.deleteAccountServiceProvider = deleteAccountServiceProvider;
		this.accountErrorSinkProvider = accountErrorSinkProvider;
	}

	/**
	 * All parameters share the type Provider2, so swapping two still compiles. It then fails only
	 * at the casts in get().
	 */
	public static UserInfoRegistrationViewModelFactory create(Provider2 uploaderProvider,
															  Provider2 argsProvider,
															  Provider2 featureSourceProvider,
															  Provider2 networkStatusProvider,
															  Provider2 deleteAccountServiceProvider,
															  Provider2 accountErrorSinkProvider) {
		return new UserInfoRegistrationViewModelFactory(
				uploaderProvider,
				argsProvider,
				featureSourceProvider,

				networkStatusProvider,
				deleteAccountServiceProvider,
				accountErrorSinkProvider
		);
	}

	public static UserInfoRegistrationViewModel newInstance(BackupUploader uploader,
															UserInfoRegistrationArgs args,
															PerAccountFeatureSource featureSource) {
		return new UserInfoRegistrationViewModel(uploader, args, featureSource);
	}

	@Override
	public UserInfoRegistrationViewModel get() {
		// A new view model is built on every call. Each provider's get() runs once per call and
		// must yield the type it is cast to.
		UserInfoRegistrationViewModel instance = newInstance(
				(BackupUploader)uploaderProvider.get(),
				(UserInfoRegistrationArgs)argsProvider.get(),
				(PerAccountFeatureSource)featureSourceProvider.get()
		);

		// These three values are set only after the constructor returns, so constructor code
		// cannot use them. injectEvents receives the network status provider.
		ViewModelInjector.injectEvents(
				(UserInfoRegistrationViewModel)instance,
				(NetworkStatusProvider)networkStatusProvider.get()
		);
		ViewModelInjector.injectStatus(
				(UserInfoRegistrationViewModel)instance,
				(AccountDeletionService)deleteAccountServiceProvider.get()
		);
		ViewModelInjector.injectNavigator(
				(UserInfoRegistrationViewModel)instance,
				(AccountErrorSink)accountErrorSinkProvider.get()
		);

		return instance;
	}

}
