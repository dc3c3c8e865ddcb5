package com.rensabex.talsania.core

/** A call of the online backup's export whose result is read by its kind (a node definition). */
typealias CallRegistryItem = Call<*>
