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
    liveData: LiveData<List<Any>>,
    adapter: RecyclerListAdapter
) : BottomSheetDialog(context) {

    /**
     * A fixed list is wrapped into the same observable type, so both constructors share one setup
     * path.
     */
    constructor(
        context: Context,
        list: List<Any>,
        adapter: RecyclerListAdapter
    ) : this(context, MutableLiveData<List<Any>>().apply { q(list) }, adapter)

    init {
        setContentView(
            RecyclerListView(
                context,
                liveData,
                adapter,
                onInsetsChanged = {
                    setPaddingValues(0, 0, 0, 0)
                }
            )
        )
    }
}
