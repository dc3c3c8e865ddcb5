/*
 * Shows a caption and two detail rows: a last-updated date formatted as text, and a made-by value.
 * Each row is hidden when its value is null. Init inflates the layout and binds an empty info, so
 * both rows start hidden, then applies the title attribute. Assigning projectInfo or formatter
 * rebinds the rows.
 */
package com.rensabex.talsania.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.binding.LinearDetailBinding
import app.extensions2.layoutInflater
import app.model2.ProjectUpdateInfo
import app.resources.ResourceIds
import app.util2.DateFormats
import java.time.format.DateTimeFormatter

class ProjectInfoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: LinearDetailBinding
    var projectInfo: ProjectUpdateInfo? = null
        set(value) {
            // Assigning null stores null but leaves the rows showing whatever was bound last.
            if (value != null) {
                bindProjectInfo(value)
            }
            field = value
        }
    var formatter: DateTimeFormatter? = null
        set(value) {
            field = value
            // The date text is only formatted in bindProjectInfo, so the current projectInfo is
            // bound again to apply the new formatter.
            projectInfo?.let { bindProjectInfo(it) }
        }
    /**
     * The content description is set on the row container, not on its text.
     */
    var lastChangedAtContainerContentDescription: CharSequence?
        get() = binding.lastChangedAtContainer.contentDescription
        set(value) { binding.lastChangedAtContainer.contentDescription = value }
    var madeByContainerContentDescription: CharSequence?
        get() = binding.madeByContainer.contentDescription
        set(value) { binding.madeByContainer.contentDescription = value }

    var title: CharSequence?
        get() = binding.captionText.text
        set(value) { binding.captionText.text = value }

    init {
        binding = LinearDetailBinding.inflate(context.layoutInflater, this,true)
        // Both fields of EMPTY_INFO are null, so both rows start GONE until projectInfo is
        // assigned.
        bindProjectInfo(EMPTY_INFO)
        applyAttributes(attrs, 0, 0)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        context.obtainStyledAttributes(
            attrs, ResourceIds.ProjectInfoView, defStyleAttr, defStyleRes
        ).let {
            title = it.getString(ResourceIds.projectInfoTitle)

            it.recycle()
        }
    }

    private fun bindProjectInfo(projectInfo: ProjectUpdateInfo) {
        projectInfo.lastUpdatedAt.let {
            // Uses DateFormats.INSTANCE.dateShort when no formatter has been assigned. A null date
            // leaves empty text and hides its row.
            binding.titleText.text = it?.format(formatter ?: DateFormats.INSTANCE.dateShort)
            binding.lastChangedAtContainer.visibility = if (it != null) View.VISIBLE else View.GONE
        }

        binding.valueText.text = projectInfo.madeBy
        // The made-by row is shown only for a non-null value, so an empty string still shows it.
        binding.madeByContainer.visibility = if (projectInfo.madeBy == null) View.GONE else View.VISIBLE
    }

    private companion object {
        const val LINE_LIMIT = 8
        private val EMPTY_INFO = ProjectUpdateInfo(null, null)
    }
}
