/*
 * Dagger factory that produces a GroupIdentification from
 * GroupDetailsModule.provideGroupRepository, feeding it the TalsaNiaRepository taken from the
 * injected provider.
 */
package app.groupdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.identification.GroupIdentification;

import app.repository2.TalsaNiaRepository;

import com.rensabex.talsania.ui.group.details.GroupDetailsModule;

public final class DetailsControllerFactory implements Factory {
    private final GroupDetailsModule module;
    private final Provider provider;

    public DetailsControllerFactory(GroupDetailsModule groupDetailsModule, Provider provider) {
        this.module = groupDetailsModule;
        this.provider = provider;
    }

    public static DetailsControllerFactory create(GroupDetailsModule groupDetailsModule, Provider provider) {
        return new DetailsControllerFactory(groupDetailsModule, provider);
    }

    public static GroupIdentification provideDetailsController(GroupDetailsModule groupDetailsModule, TalsaNiaRepository talsaNiaRepository) {
        // checkNotNullFromProvides throws if the module method returns null, so get() never hands
        // out null.
        return (GroupIdentification) Preconditions.checkNotNullFromProvides(groupDetailsModule.provideGroupRepository(talsaNiaRepository));
    }

    @Override
    public GroupIdentification get() {
        // The repository is fetched from the provider on every get() call, so its scoping is
        // decided by whoever built the provider.
        return provideDetailsController(this.module, (TalsaNiaRepository) this.provider.get());
    }
}
