/*
 * Packs and unpacks a single goToCreateProject flag for an Android Bundle; toBundle writes it
 * under the same key that fromBundle reads back.
 */
package com.rensabex.talsania.ui.turnprojectbackup.on

import android.os.Bundle

data class TurnProjectBackupOnFragmentArgs(val goToCreateProject: Boolean) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("goToCreateProject", this.goToCreateProject)
        return result
    }

    companion object {
        fun fromBundle(bundle: Bundle): TurnProjectBackupOnFragmentArgs {
            bundle.classLoader = TurnProjectBackupOnFragmentArgs::class.java.classLoader
            val __goToCreateProject: Boolean
            // A bundle without the key yields false, so a caller that passes no arguments gets
            // goToCreateProject = false.
            if (bundle.containsKey("goToCreateProject")) {
                __goToCreateProject = bundle.getBoolean("goToCreateProject")
            } else {
                __goToCreateProject = false
            }
            return TurnProjectBackupOnFragmentArgs(__goToCreateProject)
        }
    }
}
