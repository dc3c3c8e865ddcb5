@file:JvmName("Lookups")

package app.ellator

/** ProducerAdapter.createLookup in the top-level form the backup mapping calls it. */
fun createLookup(producer: (String) -> String): LabelResolver = ProducerAdapter.createLookup(producer)
