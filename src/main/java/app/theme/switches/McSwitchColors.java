/*
 * Builds Compose Material SwitchColors from McTheme's checked and unchecked colors through
 * SwitchDefaults. It is exposed as a singleton whose getter is called inside composition with the
 * current composer.
 */
package app.theme.switches;

import androidx.compose.material.SwitchColors;
import androidx.compose.material.SwitchDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.rensabex.talsania.ui.shared.compose.theming.McTheme;

public final class McSwitchColors {

	public static final McSwitchColors INSTANCE = new McSwitchColors();

	private McSwitchColors(){}

	public final SwitchColors getDark(Composer $composer,
														int $changed){
		$composer.e(723547684);
		if (ComposerKt.G())
			ComposerKt.S(723547684, $changed, -1, "com" + ".signify" +
					".talsania.ui.shared.compose.composables.switches" +
					".McSwitchColors" + ".<get-Dark> (SwitchColors.kt:19)");
		{
			SwitchDefaults switchDefaults = SwitchDefaults.INSTANCE;
			McTheme theme = McTheme.INSTANCE;

			// The McTheme colors are read through the composer on every call, so the result
			// follows the current theme. The unchecked color fills two argument positions and the
			// checked color fills one.
			SwitchColors dark = switchDefaults.a(theme.getColors($composer,
					6).getCheckedColor(),0L,0,theme.getColors($composer,
					6).getUncheckedColor(),
					theme.getColors($composer,6).getUncheckedColor(),
					0,0L,0L,0L,
					0L,$composer,
					0, SwitchDefaults.b, 998);
			if (ComposerKt.G())
				ComposerKt.R();
			$composer.M();
			return dark;
		}
	}
}
