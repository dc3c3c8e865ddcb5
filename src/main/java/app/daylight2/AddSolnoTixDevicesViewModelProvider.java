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

import li.a_2;

/**
 * Field order differs from constructor order; callers must pass sdk, sharedModel,
 * sensorRepository, composition, then the three injectors.
 */
public final class AddSolnoTixDevicesViewModelProvider implements Factory {
    private final a_2 sdk;
    private final a_2 sharedModel;
    private final a_2 memberInjectorOne;
    private final a_2 memberInjectorTwo;
    private final a_2 memberInjectorThree;
    private final a_2 sensorRepository;
    private final a_2 composition;


    public AddSolnoTixDevicesViewModelProvider(a_2 sdk, a_2 sharedModel, a_2 sensorRepository, a_2 composition,
                                                   a_2 memberInjectorOne, a_2 memberInjectorTwo, a_2 memberInjectorThree) {
        this.sdk=sdk;
        this.sharedModel=sharedModel;
        this.memberInjectorOne=memberInjectorOne;
        this.memberInjectorTwo=memberInjectorTwo;
        this.memberInjectorThree=memberInjectorThree;
        this.sensorRepository=sensorRepository;
        this.composition=composition;
    }

    /**
     * Must keep the constructor's argument order; swapping sensorRepository and composition would
     * only fail at the cast in get().
     */
    public static AddSolnoTixDevicesViewModelProvider create(a_2 sdk, a_2 sharedModel, a_2 sensorRepository, a_2 composition,
                                                                 a_2 memberInjectorOne, a_2 memberInjectorTwo, a_2 memberInjectorThree) {
        return new AddSolnoTixDevicesViewModelProvider(sdk, sharedModel, sensorRepository, composition, memberInjectorOne, memberInjectorTwo, memberInjectorThree);
    }

    /**
     * Fills constructor dependencies only; the three member injections happen in get().
     */
    public static AddSolnoTixDevicesViewModel newInstance(TalsaNiaRepository talsaNiaRepository, AddSolnoTixSharedViewModel addSolnoTixSharedViewModel,
                                                              LightIdentification lightIdentification, AddSolnoTixDevicesComposition addSolnoTixDevicesComposition) {
        return new AddSolnoTixDevicesViewModel(talsaNiaRepository, addSolnoTixSharedViewModel, lightIdentification, addSolnoTixDevicesComposition);
    }

    @Override
    public AddSolnoTixDevicesViewModel get() {
        // Construct first, then inject members. The instance is returned only after all three
        // injections, so callers never see it half populated.
        AddSolnoTixDevicesViewModel instance = newInstance((TalsaNiaRepository)this.sdk.get(), (AddSolnoTixSharedViewModel)this.sharedModel.get(), (LightIdentification)this.sensorRepository.get(), (AddSolnoTixDevicesComposition)this.composition.get());
        ViewModelInjector.injectEvents(instance, (NetworkStatusProvider)this.memberInjectorOne.get());
        ViewModelInjector.injectStatus(instance, (AccountDeletionService)this.memberInjectorTwo.get());
        ViewModelInjector.injectNavigator(instance, (AccountErrorSink)this.memberInjectorThree.get());
        return instance;
    }
}
