/*
 * Hosts the configuration screen and turns TemplateChange events from the shared view model into
 * confirmation dialogs. Confirming a dialog calls back into the view model with false as the final
 * argument. The view model is a public field set from outside; getShareViewModel throws
 * UninitializedPropertyAccessException while it is unset.
 */
package com.rensabex.talsania.ui.configuration;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.rensabex.talsania.arch.BaseViewModel;
import com.rensabex.talsania.ui.common.BaseActivity;

import app.dialog.DialogExtensions;
import kotlin.UninitializedPropertyAccessException;
import com.rensabex.talsania.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Shows the confirmation dialogs for the configuration events of the shared view model.
 *
 */
public final class ConfigurationActivity extends BaseActivity {
    /**
     * Must be assigned before getShareViewModel or provideViewModel is called, or both throw.
     */
    public ConfigurationShareViewModel viewModel;

    @NonNull
    public final ConfigurationShareViewModel getShareViewModel() {
        final ConfigurationShareViewModel result = viewModel;
        if (result != null) {
            return result;
        } else {
            throw new UninitializedPropertyAccessException("viewModel");
        }
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration);
    }

    @Override
    public void onEvent(@NonNull final Object event) {
        // Every event is cast to TemplateChange, so any other event type throws
        // ClassCastException.
        handleEvent((TemplateChange) event);
    }

    /**
     * Toggle picks the message by isEnabled and confirms with applyConfiguration(false);
     * ApplyTemplate picks it by isOverwrite and confirms with applyTemplate(template, false). Any
     * other subtype shows no dialog.
     */
    public void handleEvent(@NonNull final TemplateChange event) {
        if (event instanceof TemplateChange.Toggle) {
            buildDialog(
                    ((TemplateChange.Toggle) event).isEnabled(),
                    (final DialogInterface di, final int i) -> getShareViewModel().applyConfiguration(false)
            );
        } else if (event instanceof TemplateChange.ApplyTemplate) {
            buildDialog(
                    ((TemplateChange.ApplyTemplate) event).isOverwrite(),
                    (final DialogInterface di, final int i) -> getShareViewModel().applyTemplate(
                            ((TemplateChange.ApplyTemplate) event).getTemplate(),
                            false
                    )
            );
        }
    }

    /**
     * status picks the message: true gives configuration_change_message_enabled, false the
     * disabled one. The dialog is shown at once, with a cancel button that just dismisses it.
     */
    @NonNull
    private AlertDialog buildDialog(
            final boolean status,
            @Nullable final DialogInterface.OnClickListener listener
    ) {
        final MaterialAlertDialogBuilder builder = getDialogBuilder()
                .setTitle(R.string.configuration_change_title)
                .setMessage(status
                        ? R.string.configuration_change_message_enabled
                        : R.string.configuration_change_message_disabled
                )
                .setPositiveButton(R.string.confirm, listener);
        return DialogExtensions.setNegativeButtonDismiss(builder, R.string.cancel).show();
    }

    @NonNull
    @Override
    public BaseViewModel provideViewModel() {
        // Any ActivityStateDelegate built for this activity calls this in its constructor, so the
        // field must be set before then.
        return getShareViewModel();
    }
}
