/*
 * Bottom sheet dialog whose only content is a RecyclerListView that shows options from LiveData
 * through the given adapter. The secondary constructor wraps a fixed list in a MutableLiveData, so
 * both constructors build the view the same way.
 */
package com.rensabex.talsania.ui.dashboard.common

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensabex.talsania.ui.lists.RecyclerListAdapter
import com.rensabex.talsania.ui.lists.RecyclerListView

class ListDialog<Option>(
    context: Context,
    liveData: LiveData<List<Option>>,
    adapter: RecyclerListAdapter<Option, *>
) : BottomSheetDialog(context) {

    /**
     * Assigning value calls setValue, so this constructor must run on the main thread.
     */
    constructor(
        context: Context,
        list: List<Option>,
        adapter: RecyclerListAdapter<Option, *>
    ) : this(context, MutableLiveData<List<Option>>().apply { value = list }, adapter)

    init {
        // The unchecked cast widens the adapter's item type, and it holds because liveData and
        // adapter share the same Option type; the last argument clears the padding on all four
        // sides.
        setContentView(
            RecyclerListView(
                context,
                liveData,
                @Suppress("UNCHECKED_CAST") (adapter as RecyclerListAdapter<Any?, *>),
                recyclerViewAdapter = { it.setPadding(0, 0, 0, 0) }
            )
        )
    }
}
