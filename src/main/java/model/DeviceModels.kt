package model

/** The device models under the names the group details screen imports them. */
typealias Light = com.rensabex.talsania.core.data.Light
typealias SolnoTix = com.rensabex.talsania.core.data.SolnoTix
typealias Switch = app.model3.Switch2
