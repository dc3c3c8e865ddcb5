/*
 * Constructs a LightDetailsViewModel from the repository, the decommissioning service, the project
 * deleter, the feature source and the arguments. They are passed straight through in the same
 * order the constructor takes them.
 */
package com.rensabex.talsania.ui.light.details;

import app.repository2.TalsaNiaRepository;

import app.features.PerAccountFeatureSource;

import repository.DecommissioningService;
import repository.ProjectDeleter;

public abstract class LightDetailsViewModelCreator implements dagger.internal.Factory {

    public static LightDetailsViewModel create(TalsaNiaRepository talsaNia,
            DecommissioningService decommissioningService, ProjectDeleter projectDeleter,
            PerAccountFeatureSource featureSource, LightDetailsViewModel.Args args) {
        return new LightDetailsViewModel(talsaNia, decommissioningService, projectDeleter, featureSource, args);
    }
}
