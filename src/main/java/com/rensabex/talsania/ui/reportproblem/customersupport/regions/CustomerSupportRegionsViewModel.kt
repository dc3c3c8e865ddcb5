/*
 * Loads support contacts once, maps each to a labelled RegionOption and shows them as the region
 * list. The mapped list is kept so that backing out of a country list rebuilds the region list
 * without fetching again. A region click either shows its countries sorted by label, posts a dial
 * event or posts the contact-page URL event, which the fragment carries out.
 */
package com.rensabex.talsania.ui.reportproblem.customersupport.regions

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ui.models.RegionOption
import app.i18n.StringResourceProvider
import javax.inject.Inject
import lists.toItemList
import app.support.SupportContactsFetcher

class CustomerSupportRegionsViewModel @Inject constructor(
    private val customerSupportContactRepository: SupportContactsFetcher,
    private val resourceProvider: StringResourceProvider
) : BaseViewModel() {

    /**
     * Empty until the load coroutine finishes, and replaced on each load; onBackPressed rebuilds
     * the Regions state from it.
     */
    private var regions: List<RegionOption> = emptyList()

    override fun onLoad() {
        launch {
            val contactInfoOptions = customerSupportContactRepository.fetchContacts().toRegionOptions()
            setData(ScreenState.Regions(items = contactInfoOptions.toItemList()))
            regions = contactInfoOptions
        }
    }

    // From the country list go back to the region list; otherwise leave the screen.
    fun onBackPressed() {
        if (currentData is ScreenState.Countries) {
            // Rebuilt from the cached list, so any country state is discarded rather than kept for
            // the next visit.
            setData(ScreenState.Regions(items = regions.toItemList()))
        } else {
            postEvent(AddSolnoTixInfoViewModel.NavigateBack)
        }
    }

    fun onContactUs() {
        openContactPage()
    }

    fun onRegionClicked(region: RegionOption) {
        when (region) {
            is RegionOption.Countries -> setData(
                ScreenState.Countries(items = region.countries.sortedWith(RegionComparator()).toItemList())
            )

            is RegionOption.Url -> openContactPage()
            is RegionOption.PhoneNumber -> postEvent(
                AddSolnoTixInfoViewModel.DialPhone(region.phoneNumber)
            )
        }
    }

    private fun openContactPage() {
        postEvent(AddSolnoTixInfoViewModel.OpenUrl("https://www.vendor.example/contact/contact-us"))
    }

    /**
     * A Europe entry becomes a nested list of per-country phone options, each labelled from its
     * own type resource. NorthAmerica becomes a single phone option and ContactUsEntry becomes a
     * URL option, each labelled from labelRes.
     */
    private fun List<RegionEntry>.toRegionOptions(): List<RegionOption> = map { entry ->
        when (entry) {
            is RegionEntry.Europe -> RegionOption.Countries(
                label = resourceProvider.getString(entry.labelRes),
                countries = entry.countries.map {
                    RegionOption.PhoneNumber(
                        label = resourceProvider.getString(it.type),
                        phoneNumber = it.phoneNumber2
                    )
                }
            )
            is RegionEntry.NorthAmerica -> RegionOption.PhoneNumber(
                label = resourceProvider.getString(entry.labelRes),
                phoneNumber = entry.phoneNumber
            )
            is RegionEntry.ContactUsEntry -> RegionOption.Url(
                label = resourceProvider.getString(entry.labelRes),
                url = entry.url
            )
        }
    }

    internal class RegionComparator : Comparator<RegionOption> {
        /**
         * Plain string comparison is case-sensitive, so "Spain" sorts before "austria" because 'S'
         * (83) is less than 'a' (97).
         */
        override fun compare(a: RegionOption, b: RegionOption): Int = compareValues(a.label, b.label)
    }
}
