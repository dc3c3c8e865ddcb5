/*
 * Shows the settings screen by setting its layout as the content view once the base activity's
 * creation has run.
 */
package com.rensabex.talsania.ui.settings;

import android.os.Bundle;

import com.rensabex.talsania.ui.common.BaseActivity;

import app.resources.BaseResourceIds;

public final class SettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(BaseResourceIds.activitySettings);
    }
}
