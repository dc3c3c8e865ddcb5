/*
 * Shows the group-creation screen by setting the inflated layout as content, with a slide-in
 * animation on entry and a slide-out animation on finish.
 */
package com.rensabex.talsania.ui.group.add

import android.os.Bundle
import app.resources.AttrIds
import com.rensabex.talsania.databinding.ActivityAddGroupBinding
import com.rensabex.talsania.ui.common.BaseActivity
import kotlin.LazyThreadSafetyMode

class AddGroupActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityAddGroupBinding.inflate(layoutInflater) }

    override fun finish() {
        super.finish()
        // This runs after super.finish() so the slide-out replaces the default exit transition.
        overridePendingTransition(AttrIds.hold, AttrIds.slideOut)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        overridePendingTransition(AttrIds.slideIn, AttrIds.hold)
    }
}
