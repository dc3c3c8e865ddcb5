/*
 * Keeps the state of a name-entry step and forwards an accepted name to the shared add flow.
 * onInputChanged publishes the raw input with a too-long flag and a submit flag. submitName trims
 * the name and either hands it to the shared view model or, when it trims to nothing, republishes
 * the input state.
 */
package com.rensabex.talsania.ui.daylight.info;

import com.rensabex.talsania.arch.BaseViewModel;
import com.rensabex.talsania.ui.daylight.AddSolnoTixSharedViewModel;

import kotlin.text.StringsKt;

public final class SolnoTixInfoViewModel extends BaseViewModel {
    private final AddSolnoTixSharedViewModel sharedViewModel;

    public SolnoTixInfoViewModel(AddSolnoTixSharedViewModel shared) {
        this.sharedViewModel = shared;
    }

    /**
     * Falls back to a fresh default state when no data is set yet, so copyWith always has a base
     * to copy.
     */
    private final SolnoTixInfoState currentState() {
        SolnoTixInfoState solnoTixInfoState = (SolnoTixInfoState) getCurrentData();
        return solnoTixInfoState == null ? new SolnoTixInfoState() : solnoTixInfoState;
    }

    /**
     * Valid when StringsKt.trim of the string yields at least one character.
     */
    private final boolean isValidName(String str) {
        return StringsKt.trim(str).toString().length() > 0;
    }

    @Override // com.rensabex.talsania.arch.BaseViewModel
    public void onLoad() {
    }

    /**
     * The length is taken before trimming, so 19 letters plus two trailing spaces (21 characters)
     * sets the flag, while the submit flag follows the trimmed check.
     */
    public final void onInputChanged(String input) {
        // Input is flagged once it exceeds 20 characters
        setData(currentState().copyWith(new SolnoTixInfoState.Input(input, input.length() > 20), new SolnoTixInfoState.Submit(isValidName(input))));
    }

    public final void submitName(String name) {
        String trimmedName = StringsKt.trim(name).toString();
        // trimmedName is already trimmed, so this reduces to a non-empty test; for "   " it trims
        // to "" and goes to the else branch.
        if (isValidName(trimmedName)) {
            this.sharedViewModel.setAreaName(trimmedName);
        } else {
            // The untrimmed name is republished, so the field keeps what was typed and Submit
            // turns false.
            onInputChanged(name);
        }
    }
}
