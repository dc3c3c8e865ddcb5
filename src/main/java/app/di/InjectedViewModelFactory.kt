/*
 * Adapts a Dagger Lazy view model into a ViewModelProvider.Factory that ignores the requested
 * class and casts whatever the Lazy returns.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Lazy

class InjectedViewModelFactory(
    private val lazyViewModel: Lazy<out ViewModel>
) {

    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return lazyViewModel.get() as T
        }
    }
}
