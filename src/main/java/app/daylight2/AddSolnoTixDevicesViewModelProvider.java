/*
 * Builds the add-devices view model from seven providers. Four feed the constructor: the
 * repository, the shared view model, the light identification and the composition. The other three
 * supply objects that ViewModelInjector sets on the finished instance. Member injection has to
 * follow construction, because the injectors need the built instance. Each get call reads all
 * seven providers, so whether a dependency is shared or new is decided by its provider, not here.
 */
package app.daylight2;

import com.rensabex.talsania.ui.daylight.AddSolnoTixSharedViewModel;
import com.rensabex.talsania.ui.daylight.setup.AddSolnoTixDevicesViewModel;

import app.account.AccountErrorSink;

import app.account2.AccountDeletionService;

import app.connectivity.NetworkStatusProvider;

import app.identification.LightIdentification;

import app.observe.ViewModelInjector;

import app.repository2.TalsaNiaRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddSolnoTixDevicesViewModelProvider implements Factory {
    private final Provider sdk;
    private final Provider sharedModel;
    private final Provider memberInjectorOne;
    private final Provider memberInjectorTwo;
    private final Provider memberInjectorThree;
    private final Provider sensorRepository;
    private final Provider composition;


    /**
     * The parameter order, with sensorRepository and composition before the three injector
     * providers, differs from the field order; create and every caller must follow the parameter
     * order.
     */
    public AddSolnoTixDevicesViewModelProvider(Provider sdk, Provider sharedModel, Provider sensorRepository, Provider composition,
                                                   Provider memberInjectorOne, Provider memberInjectorTwo, Provider memberInjectorThree) {
        this.sdk=sdk;
        this.sharedModel=sharedModel;
        this.memberInjectorOne=memberInjectorOne;
        this.memberInjectorTwo=memberInjectorTwo;
        this.memberInjectorThree=memberInjectorThree;
        this.sensorRepository=sensorRepository;
        this.composition=composition;
    }

    public static AddSolnoTixDevicesViewModelProvider create(Provider sdk, Provider sharedModel, Provider sensorRepository, Provider composition,
                                                                 Provider memberInjectorOne, Provider memberInjectorTwo, Provider memberInjectorThree) {
        return new AddSolnoTixDevicesViewModelProvider(sdk, sharedModel, sensorRepository, composition, memberInjectorOne, memberInjectorTwo, memberInjectorThree);
    }

    public static AddSolnoTixDevicesViewModel newInstance(TalsaNiaRepository talsaNiaRepository, AddSolnoTixSharedViewModel addSolnoTixSharedViewModel,
                                                              LightIdentification lightIdentification, AddSolnoTixDevicesComposition addSolnoTixDevicesComposition) {
        return new AddSolnoTixDevicesViewModel(talsaNiaRepository, addSolnoTixSharedViewModel, lightIdentification, addSolnoTixDevicesComposition);
    }

    @Override
    public AddSolnoTixDevicesViewModel get() {
        AddSolnoTixDevicesViewModel instance = newInstance((TalsaNiaRepository)this.sdk.get(), (AddSolnoTixSharedViewModel)this.sharedModel.get(), (LightIdentification)this.sensorRepository.get(), (AddSolnoTixDevicesComposition)this.composition.get());
        // The network status provider, account deletion service and account error sink are set
        // through injectEvents, injectStatus and injectNavigator in that order; each cast throws
        // ClassCastException if a provider yields another type.
        ViewModelInjector.injectEvents(instance, (NetworkStatusProvider)this.memberInjectorOne.get());
        ViewModelInjector.injectStatus(instance, (AccountDeletionService)this.memberInjectorTwo.get());
        ViewModelInjector.injectNavigator(instance, (AccountErrorSink)this.memberInjectorThree.get());
        return instance;
    }
}
