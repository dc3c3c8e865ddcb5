package app.addgroup;

import com.rensabex.talsania.ui.group.add.AddGroupFragment;
import com.rensabex.talsania.ui.group.add.AddGroupModule;
import com.rensabex.talsania.ui.group.add.AddGroupViewModel;

import dagger.internal.d_2;
import dagger.internal.g_2;

import app.di.InjectedViewModelFactory;

public abstract class AddGroupViewModelModule implements d_2 {
    /**
     * The module's result passes through g_2.e and is then cast, so any other type fails with
     * ClassCastException here.
     */
    public static AddGroupViewModel provideViewModel(AddGroupModule module, AddGroupFragment fragment, InjectedViewModelFactory factory) {
        return (AddGroupViewModel) g_2.e(module.provideAddGroupViewModel(fragment, factory));
    }
}
