package oblania;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.deviceadd.switches.scene.check.OblaNiaFragment;
import com.rensabex.talsania.ui.deviceadd.switches.scene.check.OblaNiaViewModel2;

import app.di.InjectedViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

public final class OblaNiaModule {

    public final OblaNiaViewModel2 provideViewModel(OblaNiaFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // The ViewModelProvider is scoped to the fragment, so the fragment keeps one
        // OblaNiaViewModel2 instance. The injected factory creates it only on first request.
        return (OblaNiaViewModel2) new ViewModelProvider(fragment, provider.getViewModelFactory()).get(OblaNiaViewModel2.class);
    }

}
