package app.groupdetails;

import dagger.internal.d_2;
import dagger.internal.g_2;

import app.inject.Provider2;

import app.identification.GroupIdentification;

import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.group.details.GroupDetailsModule;

/**
 * Each get asks the provider again and calls the module, so any caching is up to the module and
 * provider.
 */
public final class DetailsControllerFactory implements d_2 {
    private final GroupDetailsModule module;
    private final Provider2 provider;

    public DetailsControllerFactory(GroupDetailsModule groupDetailsModule, Provider2 provider) {
        this.module = groupDetailsModule;
        this.provider = provider;
    }

    public static DetailsControllerFactory create(GroupDetailsModule groupDetailsModule, Provider2 provider) {
        return new DetailsControllerFactory(groupDetailsModule, provider);
    }

    public static GroupIdentification provideDetailsController(GroupDetailsModule groupDetailsModule, TalsaNiaRepository talsaNiaRepository) {
        // The module's provideGroupRepository result is cast to GroupIdentification; the cast
        // fails if it returns another type.
        return (GroupIdentification) g_2.e(groupDetailsModule.provideGroupRepository(talsaNiaRepository));
    }

    @Override
    public GroupIdentification get() {
        return provideDetailsController(this.module, (TalsaNiaRepository) this.provider.get());
    }
}
