/*
 * A Dagger factory that builds a UserInfoRegistrationViewModel in two steps. First, three
 * providers feed the constructor through newInstance; then three more values are set on the new
 * instance through ViewModelInjector. Each get pulls fresh values from all six providers, and
 * nothing is cached.
 */
package app.userinfo;

import com.rensabex.talsania.ui.registration.userinfo.UserInfoRegistrationViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import repository.BackupUploader;

import app.account2.AccountDeletionService;

import app.account.AccountErrorSink;

import app.connectivity.NetworkStatusProvider;

import app.features.PerAccountFeatureSource;

import app.observe.ViewModelInjector;

public final class UserInfoRegistrationViewModelFactory implements Factory {

	/**
	 * Constructor dependencies, passed to newInstance in this order: uploader, args, feature
	 * source.
	 */
	private final Provider uploaderProvider;
	private final Provider argsProvider;
	private final Provider featureSourceProvider;

	/**
	 * Set on the view model after construction through ViewModelInjector, not passed to its
	 * constructor.
	 */
	private final Provider networkStatusProvider;
	private final Provider deleteAccountServiceProvider;
	private final Provider accountErrorSinkProvider;

	public UserInfoRegistrationViewModelFactory(Provider uploaderProvider,
												Provider argsProvider,
												Provider featureSourceProvider,
												Provider networkStatusProvider,
												Provider deleteAccountServiceProvider,
												Provider accountErrorSinkProvider) {
		this.uploaderProvider = uploaderProvider;
		this.argsProvider = argsProvider;
		this.featureSourceProvider = featureSourceProvider;

		this.networkStatusProvider = networkStatusProvider;
		this.deleteAccountServiceProvider = deleteAccountServiceProvider;
		this.accountErrorSinkProvider = accountErrorSinkProvider;
	}

	/**
	 * All parameters share the type Provider, so swapping two still compiles. It then fails only
	 * at the casts in get().
	 */
	public static UserInfoRegistrationViewModelFactory create(Provider uploaderProvider,
															  Provider argsProvider,
															  Provider featureSourceProvider,
															  Provider networkStatusProvider,
															  Provider deleteAccountServiceProvider,
															  Provider accountErrorSinkProvider) {
		return new UserInfoRegistrationViewModelFactory(
				uploaderProvider,
				argsProvider,
				featureSourceProvider,

				networkStatusProvider,
				deleteAccountServiceProvider,
				accountErrorSinkProvider
		);
	}

	/**
	 * Passes only the constructor arguments; a caller using this directly gets a view model
	 * without the three values that get later sets.
	 */
	public static UserInfoRegistrationViewModel newInstance(BackupUploader uploader,
															UserInfoRegistrationArgs args,
															PerAccountFeatureSource featureSource) {
		return new UserInfoRegistrationViewModel(uploader, args, featureSource);
	}

	/**
	 * Providers are read in this order: uploader, args and feature source, then network status,
	 * deletion service and error sink.
	 */
	@Override
	public UserInfoRegistrationViewModel get() {
		UserInfoRegistrationViewModel instance = newInstance(
				(BackupUploader)uploaderProvider.get(),
				(UserInfoRegistrationArgs)argsProvider.get(),
				(PerAccountFeatureSource)featureSourceProvider.get()
		);

		// These run only after the constructor returns, so the constructor cannot use these
		// values. Network status goes to injectEvents, the deletion service to injectStatus and
		// the error sink to injectNavigator.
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
