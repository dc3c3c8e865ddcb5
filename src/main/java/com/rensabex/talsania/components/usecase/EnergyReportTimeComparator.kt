/*
 * Orders RevisionRef values ascending by value.raw, using compareValues.
 */
package com.rensabex.talsania.components.usecase

import app.model3.RevisionRef

class EnergyReportTimeComparator : Comparator<RevisionRef> {
    override fun compare(a: RevisionRef, b: RevisionRef): Int = compareValues(a.value.raw, b.value.raw)
}
