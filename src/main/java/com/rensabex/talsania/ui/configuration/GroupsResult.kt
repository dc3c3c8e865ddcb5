package com.rensabex.talsania.ui.configuration

import app.configuration2.ConfigurationGroup

/** The configuration's items by the scheme group they belong to, as the screen lays them out. */
typealias GroupsResult = Map<ConfigurationGroup, List<ConfigurationItem>?>
