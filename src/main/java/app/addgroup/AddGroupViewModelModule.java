package app.addgroup;

import com.rensabex.talsania.ui.group.add.AddGroupFragment;
import com.rensabex.talsania.ui.group.add.AddGroupModule;
import com.rensabex.talsania.ui.group.add.AddGroupViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.di.InjectedViewModelFactory;

public abstract class AddGroupViewModelModule implements Factory {
    /**
     * The module's result passes through Preconditions.checkNotNullFromProvides and is then cast, so any other type fails with
     * ClassCastException here.
     */
    public static AddGroupViewModel provideViewModel(AddGroupModule module, AddGroupFragment fragment, InjectedViewModelFactory factory) {
        return (AddGroupViewModel) Preconditions.checkNotNullFromProvides(module.provideAddGroupViewModel(fragment, factory));
    }
}
