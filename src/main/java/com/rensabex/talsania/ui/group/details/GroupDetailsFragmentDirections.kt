package com.rensabex.talsania.ui.group.details

/** The group details screen's navigation actions under the name its fragment uses. */
typealias GroupDetailsFragmentDirections = GroupDetailsDirections
