/*
 * Tracks the zone-name input during zone creation and passes a valid name on to the shared
 * creation view model. updateInput rebuilds the state on each change. submitName either passes on
 * the trimmed name or, when the name is blank, refreshes the state so that submit turns off.
 */
package com.rensabex.talsania.ui.zone.create.info;

import com.rensabex.talsania.arch.BaseViewModel;
import com.rensabex.talsania.ui.zone.create.AddZoneSharedViewModel;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AddZoneInfoViewModel extends BaseViewModel {
    private final AddZoneSharedViewModel shared;

    public AddZoneInfoViewModel(AddZoneSharedViewModel shared) {
        Intrinsics.checkNotNullParameter(shared, "shared");

        this.shared = shared;
    }

    private final CreateZoneInfoState currentState() {
        // The state is never null for callers; before any setData a default state is used instead.
        CreateZoneInfoState createZoneInfoState = (CreateZoneInfoState) getCurrentData();
        CreateZoneInfoState state = createZoneInfoState;
        if (createZoneInfoState == null) {
            state = new CreateZoneInfoState();
        }
        return state;
    }

    /**
     * Whitespace-only text counts as empty, e.g. three spaces trim to length 0 and give false.
     */
    private final boolean hasText(String input) {
        return StringsKt.trim(input).toString().length() > 0;
    }

    @Override
    public void onLoad() {
    }

    public final void updateInput(String input) {
        Intrinsics.checkNotNullParameter(input, "input");

        CreateZoneInfoState current = currentState();
        // flags input longer than 20 characters
        CreateZoneInfoState.Input inputState = new CreateZoneInfoState.Input(
                input,
                input.length() > 20
        );
        // Submit depends only on non-blank text, so an input flagged for length can still be
        // submitted; the length is counted before trimming, e.g. "abc" plus 19 spaces is flagged.
        CreateZoneInfoState.Submit submitState = new CreateZoneInfoState.Submit(
                hasText(input)
        );

        setData(current.update(inputState, submitState));
    }

    public final void submitName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");

        String trimmed = StringsKt.trim(name).toString();
        if (hasText(trimmed)) {
            shared.setZoneName(trimmed);
        } else {
            // A blank name goes through updateInput with its original text, which leaves submit
            // false and keeps the field showing what was typed.
            updateInput(name);
        }
    }
}
