/*
 * Loads the support contacts from the source and converts each one into a region entry through the
 * suspend mapper, keeping the source order.
 */
package com.rensabex.talsania.bridge

import app.convert.Converter
import app.customersupport.mapping.SuspendMapper
import app.support2.CustomerSupportSource
import com.rensabex.talsania.components.models.CustomerSupportItem
import com.rensabex.talsania.ui.reportproblem.customersupport.regions.RegionEntry

class DefaultCustomerSupportContactsBridge(
    private val customerSupportContactLoader: CustomerSupportSource,
    private val customerSupportItemMapper: SuspendMapper<CustomerSupportItem, RegionEntry>,
) : Converter {
    /**
     * Each item is mapped in turn inside this coroutine, so the call returns only after every
     * mapping has finished; an empty source gives an empty list.
     */
    override suspend fun getContacts(): List<RegionEntry> =
        customerSupportContactLoader.loadContacts().map {
            customerSupportItemMapper.invoke(it) as RegionEntry
        }
}
