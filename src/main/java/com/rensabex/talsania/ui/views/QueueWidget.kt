/*
 * Shows either a footer progress panel or a header summary panel, built from one inflated
 * container and its two included layouts. updateProgress writes the progress text and bar, copies
 * the same text into the summary, and shows exactly one of the two panels. Stop and close actions
 * are click listeners installed only when their callbacks are assigned.
 */
package com.rensabex.talsania.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.binding.BarrierImagesBinding
import app.binding.IncludeContainerBinding
import app.binding.ProgressPanelBinding
import app.extensions2.layoutInflater
import app.resources.AppResourceIds

class QueueWidget(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Two-argument constructor used by the layout inflater.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val rootBinding =
        IncludeContainerBinding.inflate(context.layoutInflater, this, true)

    private val progressBinding = ProgressPanelBinding.bind(rootBinding.footerInclude.root)
    private val summaryBinding = BarrierImagesBinding.bind(rootBinding.headerInclude.root)

    /**
     * The default empty lambda is never installed, because initializers skip the setter. Until
     * assigned, the title view has no click listener.
     */
    var onStopClicked: () -> Unit = {}
        set(value) {
            field = value
            progressBinding.titleView.setOnClickListener { value() }
        }
    var onCloseClicked: () -> Unit = {}
        set(value) {
            field = value
            summaryBinding.closeButton.setOnClickListener { value() }
        }

    fun updateProgress(
        total: Int,
        done: Int,
        pending: Int,
        showSummary: Boolean = total == done + pending
    ) {
        // With pending items the text combines the done/total count and the pending count.
        // Otherwise it is the count alone.
        progressBinding.subtitleView.text = if (pending > 0) context.getString(
            AppResourceIds.progressWithPending,
            context.getString(AppResourceIds.progressCount, done, total),
            context.getString(AppResourceIds.pendingCount, pending)
        ) else context.getString(AppResourceIds.progressCount, done, total)

        progressBinding.progressBar.run {
            max = total
            progress = done
        }

        summaryBinding.summaryText.text = progressBinding.subtitleView.text

        // INVISIBLE rather than GONE keeps both panels' space reserved, so swapping them does not
        // shift the layout.
        progressBinding.root.visibility = if (showSummary) View.INVISIBLE else View.VISIBLE
        summaryBinding.root.visibility = if (showSummary) View.VISIBLE else View.INVISIBLE
    }
}
