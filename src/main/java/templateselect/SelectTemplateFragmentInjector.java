/*
 * Stores a supplied SelectTemplateViewModel in the fragment's viewModel field, overwriting any
 * earlier value; the fragment must receive it before reading that field.
 */
package templateselect;

import com.rensabex.talsania.ui.template.select.SelectTemplateFragment;
import com.rensabex.talsania.ui.template.select.SelectTemplateViewModel;

public abstract class SelectTemplateFragmentInjector {
    public static void injectViewModel(SelectTemplateFragment selectTemplateFragment, SelectTemplateViewModel selectTemplateViewModel) {
        selectTemplateFragment.viewModel = selectTemplateViewModel;
    }
}
