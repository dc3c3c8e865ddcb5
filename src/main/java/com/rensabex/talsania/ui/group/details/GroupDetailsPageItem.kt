package com.rensabex.talsania.ui.group.details

/** A page of the group details screen, as the pages-loaded navigation carries it. */
typealias GroupDetailsPageItem = Page
