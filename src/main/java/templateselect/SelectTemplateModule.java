/*
 * Obtains the SelectTemplateViewModel for a fragment from a ViewModelProvider scoped to that
 * fragment and backed by the injected factory.
 */
package templateselect;

import androidx.lifecycle.ViewModelProvider;

import com.rensabex.talsania.ui.template.select.SelectTemplateFragment;
import com.rensabex.talsania.ui.template.select.SelectTemplateViewModel;

import app.di.InjectedViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

public final class SelectTemplateModule {

    public final SelectTemplateViewModel provideViewModel(SelectTemplateFragment fragment, InjectedViewModelFactory provider) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(provider, "provider");
        // Keyed by class, so the factory runs only when the fragment's store holds no
        // SelectTemplateViewModel yet; later calls return the stored one.
        return (SelectTemplateViewModel) new ViewModelProvider(fragment, provider.getViewModelFactory()).get(SelectTemplateViewModel.class);
    }

}
