package templateselect;

import com.rensabex.talsania.ui.template.select.SelectTemplateFragment;
import com.rensabex.talsania.ui.template.select.SelectTemplateViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class SelectTemplateModuleProvider implements Factory {
    public static SelectTemplateViewModel provideViewModel(SelectTemplateModule selectTemplateModule, SelectTemplateFragment selectTemplateFragment, InjectedViewModelFactory injectedViewModelFactory) {
        // Static entry that delegates to the module. The result passes through Preconditions.checkNotNullFromProvides
        // before being cast back to SelectTemplateViewModel.
        return (SelectTemplateViewModel) Preconditions.checkNotNullFromProvides(selectTemplateModule.provideViewModel(selectTemplateFragment, injectedViewModelFactory));
    }
}
