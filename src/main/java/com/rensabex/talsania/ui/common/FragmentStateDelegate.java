/*
 * Adapts a BaseFragment to the same CommonStateDelegate.Host contract as the activity delegate,
 * routing launchers, login navigation and progress dialogs through the fragment. Unlike the
 * activity version it keeps only the fragment, so the view model and context are looked up on
 * every call, and closing the screen pops the back stack.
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
 * The fragment state delegate.
 * This will be used for the common state.
 *
 */
public final class FragmentStateDelegate implements CommonStateDelegate.Host {
    public FragmentStateDelegate(final BaseFragment fragment) {
        this.fragment = fragment;
    }

    @NonNull
    private final BaseFragment fragment;

    @NonNull
    @Override
    public DialogController createProgressHandle(@NonNull final Debouncer debouncer) {
        return DialogHelper.forFragment(debouncer, fragment);
    }

    @NonNull
    @Override
    public BaseViewModel getViewModel() {
        // Not cached: each call asks the fragment for its view model again.
        return fragment.provideViewModel();
    }

    @NonNull
    @Override
    public Context getContext() {
        // requireContext throws IllegalStateException when the fragment is not attached.
        return fragment.requireContext();
    }

    @Override
    public void requestPermissions(@NonNull final String[] permissions) {
        fragment.getPermissionLauncher().launch(permissions);
    }

    @Override
    public void navigateToLogin() {
        fragment.navigateToLogin();
    }

    @Override
    public boolean hasPermissions(@NonNull final String[] permissions) {
        for (final String permission : permissions) {
            // A null context means the fragment is detached, which makes the check report a
            // missing permission; an empty array returns true.
            final Context context = fragment.getContext();
            if (context == null ||
                    context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void closeScreen() {
        // Pops the fragment back stack rather than finishing the activity.
        fragment.popBackStack();
    }

    @Override
    public void onRationaleAccepted() {
        fragment.getAppSettingsLauncher().launch(Unit.INSTANCE);
    }

    @Override
    public void requestBluetoothEnable() {
        fragment.getBluetoothEnableLauncher().launch(Unit.INSTANCE);
    }
}
