/*
 * Creates a FirmwareUpdateViewModel from the repository, the dispatcher set, the support-contact
 * fetcher and the arguments. They are passed straight to its constructor in the same order.
 */
package com.rensabex.talsania.ui.light.update;

import app.repository2.TalsaNiaRepository;

import app.di2.DispatcherSourceSet;

import app.support.LightContactsFetcher;

public abstract class FirmwareUpdateViewModelCreator implements dagger.internal.Factory {

    public static FirmwareUpdateViewModel create(TalsaNiaRepository talsaNiaRepository,
            DispatcherSourceSet dispatchers, LightContactsFetcher supportContactsFetcher,
            FirmwareUpdateViewModel.Args args) {
        return new FirmwareUpdateViewModel(talsaNiaRepository, dispatchers, supportContactsFetcher, args);
    }
}
