/*
 * Four ways the registration flow can start. RegistrationViewModel.onLoad maps each one to the
 * first navigation event it posts.
 */
package com.rensabex.talsania.ui.registration;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RegistrationFlowMode {
    REGISTRATION,
    CREATE_USER_INFO,
    CODE_VERIFICATION_FOR_RESULT,
    CODE_VERIFICATION_WITH_NAVIGATION_TO_PROJECTS;

    private static final EnumEntries<RegistrationFlowMode> entries = EnumEntriesKt.enumEntries(values());

    private RegistrationFlowMode() {
    }
}
