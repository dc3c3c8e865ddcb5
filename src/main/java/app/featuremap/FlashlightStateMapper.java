/*
 * Maps the stored user preference state to the domain State and back, covering torchlight
 * sensitivity, six tooltip-shown flags, the popup-shown flag and an optional language.
 * toStateModel and toStateEntity are built from the smaller converters, which are also public on
 * their own. The stored side keeps the language as a tag string and the sensitivity as
 * TorchlightSensitivityValue. The domain side uses a Language that wraps a Locale, and
 * FlashlightSensitivity.
 */
package app.featuremap;

import com.rensabex.data.db.value.TorchlightSensitivityValue;
import com.rensabex.talsania.data.models.FlashlightSensitivity;

import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import app.addlight.state.Popups;
import app.addlight.state.State;
import app.addlight.state.Tooltips;
import app.addlight.state.Language;

public abstract class FlashlightStateMapper {
    public static final Popups toPopupsModel(preferences.PopupsState popups) {
        return new Popups(popups.getHasEnableBackupPopupBeenShown());
    }

    public static final preferences.PopupsState toPopupsEntity(Popups popups) {
        return new preferences.PopupsState(popups.getHasEnableBackupPopupBeenShown());
    }

    public static final Tooltips toTooltipsModel(preferences.Tooltips tooltips) {
        // Arguments are matched only by position, so the getter order must follow the constructor
        // parameter order of both Tooltips types; two swapped booleans would still compile and
        // silently mix up which tooltip was shown.
        return new Tooltips(tooltips.getHasProjectCreateBeenShown(), tooltips.getHasGroupCreateBeenShown(), tooltips.getHasLightCreateBeenShown(), tooltips.getHasSwitchCreateBeenShown(), tooltips.getHasSensorCreateBeenShown(), tooltips.getHasGatewayCreateBeenShown());
    }

    public static final preferences.Tooltips toTooltipsEntity(Tooltips tooltips) {
        return new preferences.Tooltips(tooltips.getHasProjectCreateBeenShown(), tooltips.getHasGroupCreateBeenShown(), tooltips.getHasLightCreateBeenShown(), tooltips.getHasSwitchCreateBeenShown(), tooltips.getHasSensorCreateBeenShown(), tooltips.getHasGatewayCreateBeenShown());
    }

    public static final State toStateModel(preferences.State state) {
        FlashlightSensitivity sensitivity = toFlashlightSensitivity(state.getTorchlightSensitivity());
        Tooltips tooltips = toTooltipsModel(state.getTooltips());
        String tag = state.getLanguageTag();
        // A missing tag gives no Language; a tag such as "en-US" becomes a Locale for English in
        // the US through Locale.forLanguageTag.
        Language language = tag != null ? new Language(Locale.forLanguageTag(tag)) : null;
        return new State(sensitivity, tooltips, language, toPopupsModel(state.getPopups()));
    }

    public static final State asStateModel(preferences.State state) {
        return toStateModel(state);
    }

    public static final preferences.State toStateEntity(State state, long userId) {
        TorchlightSensitivityValue torchlightSensitivity = toTorchlightSensitivity(state.getTorchlightSensitivity());
        Tooltips tooltips = state.getTooltips();
        Language language = state.getLanguage();
        // Null passes through each step, so a State without a Language stores a null tag;
        // otherwise the Locale is written back as a tag, so "en-US" read by toStateModel returns
        // as "en-US".
        Locale locale = language != null ? language.getLocale() : null;
        String tag = locale != null ? locale.toLanguageTag() : null;
        // The entity id is given as 0L here, and the user id comes from the caller.
        return new preferences.State(0L, torchlightSensitivity, toTooltipsEntity(tooltips), tag, userId, toPopupsEntity(state.getPopups()));
    }

    public static final preferences.State asStateEntity(State state, long userId) {
        return toStateEntity(state, userId);
    }

    public static final FlashlightSensitivity toFlashlightSensitivity(TorchlightSensitivityValue torchlightSensitivityValue) {
        FlashlightSensitivity flashlightSensitivity;
        // The three sensitivity levels map by name in both directions; a null argument throws
        // NullPointerException at the switch, and an unlisted constant throws
        // NoWhenBranchMatchedException.
        switch (torchlightSensitivityValue) {
            case HIGH:
                flashlightSensitivity = FlashlightSensitivity.HIGH;
                break;
            case MEDIUM:
                flashlightSensitivity = FlashlightSensitivity.MEDIUM;
                break;
            case LOW:
                flashlightSensitivity = FlashlightSensitivity.LOW;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return flashlightSensitivity;
    }

    public static final TorchlightSensitivityValue toTorchlightSensitivity(FlashlightSensitivity flashlightSensitivity) {
        TorchlightSensitivityValue torchlightSensitivityValue;
        switch (flashlightSensitivity) {
            case HIGH:
                torchlightSensitivityValue = TorchlightSensitivityValue.HIGH;
                break;
            case MEDIUM:
                torchlightSensitivityValue = TorchlightSensitivityValue.MEDIUM;
                break;
            case LOW:
                torchlightSensitivityValue = TorchlightSensitivityValue.LOW;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return torchlightSensitivityValue;
    }
}
