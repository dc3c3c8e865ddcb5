package app.i18n;

import app.addlight.state.Language;

import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * Lists the selectable languages, loads the current one and applies another.
 */
public interface LanguageManager {
    Object applyLanguage(Language language, Continuation continuation);

    List<Language> getLanguages();

    Object loadLanguage(Continuation continuation);
}
