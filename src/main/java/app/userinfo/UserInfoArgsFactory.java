package app.userinfo;

import com.rensabex.talsania.ui.registration.userinfo.UserInfoRegistrationFragment;

import dagger.internal.d_2;
import dagger.internal.g_2;

import app.inject.Provider2;

/**
 * Builds registration args on demand from a fragment provider.
 */
public final class UserInfoArgsFactory implements d_2 {

	private final UserInfoRegistrationModule module;
	private final Provider2 provider;

	public UserInfoArgsFactory(UserInfoRegistrationModule module, Provider2 provider) {
		this.module = module;
		this.provider = provider;
	}

	/**
	 * The module's result passes through g_2.e before the cast.
	 */
	public static UserInfoRegistrationArgs provideArgs(UserInfoRegistrationModule module, UserInfoRegistrationFragment fragment) {
		return (UserInfoRegistrationArgs) g_2.e(module.provideArgs(fragment));
	}

	public static UserInfoArgsFactory create(UserInfoRegistrationModule module, Provider2 provider) {
		return new UserInfoArgsFactory(module, provider);
	}

	@Override
	public UserInfoRegistrationArgs get() {
		// Each call fetches the fragment again and builds new args, with no caching. The provider
		// must yield a UserInfoRegistrationFragment.
		return provideArgs(module, (UserInfoRegistrationFragment)provider.get());
	}
}
