package groups

import app.model2.Group2
import app.model2.Selectable
import kotlinx.collections.immutable.ImmutableList

/** The groups of the project screen, each with its selection mark. */
typealias GroupItemList = ImmutableList<Selectable<Group2>>
