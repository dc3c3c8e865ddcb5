package com.rensabex.talsania.ui.group.details.options.group

/** The group options sheet's adapter under the name the group details screen uses. */
typealias GroupOptionsAdapter = GroupDetailsOptionsAdapter
