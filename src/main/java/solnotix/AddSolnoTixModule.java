/*
 * Module for the add-SolnoTix screen. Two of its methods parse the sensor id from the activity's
 * intent extras with SolnoTixArgs.parser, and the third gets the activity-scoped shared view
 * model. Because both methods parse the same intent, the args and the composition get the same
 * sensor id.
 */
package solnotix;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import app.extensions2.IntentKt;
import app.repository2.TalsaNiaRepository;
import app.di.InjectedViewModelFactory;
import repository.ProjectRepository;

import com.rensabex.talsania.ui.daylight.AddSolnoTixActivity;
import com.rensabex.talsania.ui.daylight.AddSolnoTixSharedViewModel;
import com.rensabex.talsania.ui.daylight.SensorSolnoTixComposition;

public final class AddSolnoTixModule {

    /**
     * Parses the whole extras bundle but keeps only the sensor id in the returned AddSolnoTixArgs.
     */
    public final AddSolnoTixArgs provideArgs(AddSolnoTixActivity activity) {
        SolnoTixArgs.Parser parser = SolnoTixArgs.parser;
        Intent intent = activity.getIntent();
        SolnoTixArgs args = parser.parse(IntentKt.requireExtras(intent));
        return new AddSolnoTixArgs(args.getSensorId());
    }

    public final SolnoTixRepository provideSensorComposition(AddSolnoTixActivity activity, TalsaNiaRepository talsaNia, ProjectRepository solnoTixManagementUseCase) {
        SolnoTixArgs.Parser parser = SolnoTixArgs.parser;
        Intent intent = activity.getIntent();
        // Parses the intent again instead of reusing provideArgs, so this method can be called on
        // its own with only the activity.
        long sensorId = parser.parse(IntentKt.requireExtras(intent)).getSensorId();
        return new SensorSolnoTixComposition(talsaNia, solnoTixManagementUseCase, sensorId);
    }

    public final AddSolnoTixSharedViewModel provideSharedViewModel(AddSolnoTixActivity activity, InjectedViewModelFactory injectionViewModelProvider) {
        // Scoped to the activity, so fragments that get the view model from the same activity
        // share one instance.
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, injectionViewModelProvider.getViewModelFactory());
        return viewModelProvider.get(AddSolnoTixSharedViewModel.class);
    }

}
