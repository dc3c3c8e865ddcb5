/*
 * Adapts a BaseActivity to the CommonStateDelegate.Host contract, so shared state handling can
 * show progress dialogs, check and request permissions, open app settings, ask for Bluetooth, go
 * to login and close the screen, all through the activity. The constructor reads the view model
 * once, so the activity's provideViewModel must already work when the delegate is built.
 */
package com.rensabex.talsania.ui.common;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.rensabex.talsania.arch.BaseViewModel;

import app.dialog2.Debouncer;
import app.dialog2.DialogController;
import app.dialog2.DialogHelper;

import kotlin.Unit;

/**
 * The activity state delegate.
 * This will be used for a base activity.
 *
 */
public final class ActivityStateDelegate implements CommonStateDelegate.Host {
    public ActivityStateDelegate(final BaseActivity activity) {
        this.activity = activity;
        this.context = activity;
        // The view model is fetched once here and cached, so later getViewModel calls never ask
        // the activity again.
        this.viewModel = activity.provideViewModel();
    }

    @NonNull
    private final BaseActivity activity;

    @NonNull
    private final BaseViewModel viewModel;

    @NonNull
    private final Context context;

    @NonNull
    @Override
    public DialogController createProgressHandle(@NonNull final Debouncer debouncer) {
        // Each call builds a new controller bound to this activity with the given debouncer.
        return DialogHelper.forActivity(debouncer, activity);
    }

    @NonNull
    @Override
    public BaseViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void requestPermissions(@NonNull final String[] permissions) {
        activity.getPermissionLauncher().launch(permissions);
    }

    @Override
    public void navigateToLogin() {
        activity.navigateToLogin();
    }

    /**
     * Stops at the first permission not granted and returns false; an empty array skips the loop
     * and returns true.
     */
    @Override
    public boolean hasPermissions(@NonNull final String[] permissions) {
        for (final String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void closeScreen() {
        // Closing the screen finishes the activity.
        activity.finishScreen();
    }

    @Override
    public void onRationaleAccepted() {
        // Accepting the rationale launches the app settings launcher, which takes no input.
        activity.getAppSettingsLauncher().launch(Unit.INSTANCE);
    }

    @Override
    public void requestBluetoothEnable() {
        activity.getBluetoothEnableLauncher().launch(Unit.INSTANCE);
    }
}
