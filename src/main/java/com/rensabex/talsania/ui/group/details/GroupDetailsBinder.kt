/*
 * Binds a view to the generated binding by delegating the function type to its bind reference.
 */
package com.rensabex.talsania.ui.group.details

import android.view.View
import com.rensabex.talsania.databinding.FragmentGroupDetailsBinding

private typealias GroupDetailsViewBinder = (View) -> FragmentGroupDetailsBinding
private object GroupDetailsBinder : GroupDetailsViewBinder by FragmentGroupDetailsBinding::bind
