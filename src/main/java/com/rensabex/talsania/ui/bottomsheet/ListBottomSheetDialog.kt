/*
 * A bottom sheet dialog whose whole content is a RecyclerListView that renders a LiveData list
 * through the given adapter. The secondary constructor wraps a fixed list in a MutableLiveData, so
 * both forms reach the same init block.
 */
package com.rensabex.talsania.ui.bottomsheet

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensabex.talsania.ui.lists.RecyclerListAdapter
import com.rensabex.talsania.ui.lists.RecyclerListView
import app.extensions2.setPaddingValues

class ListBottomSheetDialog(
    context: Context,
    liveData: LiveData<List<Any?>>,
    adapter: RecyclerListAdapter<Any?, *>
) : BottomSheetDialog(context) {

    /**
     * Because the value is assigned rather than posted, the options are already stored when init
     * builds the view.
     */
    constructor(
        context: Context,
        options: List<Any?>,
        adapter: RecyclerListAdapter<Any?, *>
    ) : this(context, MutableLiveData<List<Any?>>().apply { value = options }, adapter)

    init {
        setContentView(
            RecyclerListView(
                context,
                liveData,
                adapter,
                recyclerViewAdapter = {
                    it.setPaddingValues(0, 0, 0, 0)
                }
            )
        )
    }
}
