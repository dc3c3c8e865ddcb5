/*
 * A Dagger factory that builds UserInfoRegistrationArgs. On each get it takes the fragment from
 * its provider and asks the module to read the args. Nothing is cached, so every get reads the
 * fragment's argument bundle again.
 */
package app.userinfo;

import com.rensabex.talsania.ui.registration.userinfo.UserInfoRegistrationFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserInfoArgsFactory implements Factory {

	private final UserInfoRegistrationModule module;
	private final Provider provider;

	public UserInfoArgsFactory(UserInfoRegistrationModule module, Provider provider) {
		this.module = module;
		this.provider = provider;
	}

	/**
	 * The module's result passes through Preconditions.checkNotNullFromProvides before the cast.
	 */
	public static UserInfoRegistrationArgs provideArgs(UserInfoRegistrationModule module, UserInfoRegistrationFragment fragment) {
		return (UserInfoRegistrationArgs) Preconditions.checkNotNullFromProvides(module.provideArgs(fragment));
	}

	public static UserInfoArgsFactory create(UserInfoRegistrationModule module, Provider provider) {
		return new UserInfoArgsFactory(module, provider);
	}

	@Override
	public UserInfoRegistrationArgs get() {
		// The provider must yield a UserInfoRegistrationFragment; any other type throws
		// ClassCastException at this cast.
		return provideArgs(module, (UserInfoRegistrationFragment)provider.get());
	}
}
