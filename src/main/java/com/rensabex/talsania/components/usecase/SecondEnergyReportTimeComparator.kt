/*
 * Orders RevisionRef values ascending by value.raw, the same ordering as
 * EnergyReportTimeComparator.
 */
package com.rensabex.talsania.components.usecase

import app.model3.RevisionRef

class SecondEnergyReportTimeComparator : Comparator<RevisionRef> {
    override fun compare(a: RevisionRef, b: RevisionRef): Int = compareValues(a.value.raw, b.value.raw)
}
