/*
 * Extends the toolbar with XML options for the title: a maximum line count, a hyphenation
 * frequency and an optional icon centred in the bar. Each time the title or subtitle is set,
 * updateTitleLines applies the line settings and then posts a check that runs after layout. That
 * check compares the measured heights of the title and subtitle views with the toolbar height and
 * adds bottom padding when the text does not fit. The title and subtitle views are found through
 * McToolbarUtils, so nothing happens when they are not there.
 */
package com.rensabex.talsania.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.extensions2.getDrawableCompat
import app.extensions2.setPaddingValues
import com.rensabex.talsania.R
import com.rensabex.talsania.utils.McToolbarUtils

@SuppressLint("CustomViewStyleable")
class McToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    Toolbar(context, attrs) {

    companion object {
        const val SPACING = 8
    }

    /**
     * Default of one line; multiline setup happens only for values above one.
     */
    private var maxTitleLines = 1
    private var hyphenationFrequency = 0
    private var navigationIcon: Drawable? = null

    /**
     * Set only when the navigation icon attribute is given; otherwise centerIcon stays null.
     */
    private var centerIconView: View? = null
    val centerIcon: View?
        get() = centerIconView

    init {
        loadAttributes(attrs)
    }

    /**
     * Sometimes the title height is more than available space in Toolbar (on multiline titles also multiline subtitle).
     * Only if title height + subtitle height is not less than the toolbar height, bottom padding is added to the subtitle.
     */
    private fun layoutTitles(titleView: TextView, subtitleView: TextView) {
        // Example: toolbar 56 tall, title 30, subtitle 20, titleMarginTop 8 gives 30 + 8 + 20 = 58
        // >= 56, so the subtitle gets padding of 8 plus the spacing dimension. If either view
        // measures 0, nothing is added.
        if (
            getVerticalSpace(
                titleView
            ) > 0 && getVerticalSpace(
                subtitleView
            ) > 0 && getVerticalSpace(titleView) + titleMarginTop + getVerticalSpace(
                subtitleView
            ) >= measuredHeight
        ) {
            // No space left to the subtitle
            val spacing = context?.resources?.getDimension(R.dimen.spacing_8dp)?.toInt() ?: 0
            subtitleView.setPaddingValues(paddingBottom = titleMarginTop + spacing)
        } else {
            subtitleView.setPaddingValues(paddingBottom = 0)
        }
        // The title's padding is cleared so padding left over from a single-title layout does not
        // remain.
        titleView.setPaddingValues(paddingBottom = 0)
    }

    private fun layoutTitle(titleView: TextView) {
        // Uses the same test as layoutTitles but only for the title, and pads the title itself by
        // the spacing dimension.
        if (getVerticalSpace(titleView) > 0 && getVerticalSpace(
                titleView
            ) + titleMarginTop >= measuredHeight
        ) {
            // No space left below the title
            val spacing = context?.resources?.getDimension(R.dimen.spacing_8dp)?.toInt() ?: 0
            titleView.setPaddingValues(paddingBottom = spacing)
        } else {
            titleView.setPaddingValues(paddingBottom = 0)
        }
    }

    private fun getVerticalSpace(view: View): Int {
        val childVerticalMargins =
            (view.layoutParams as? MarginLayoutParams)?.let { it.topMargin + it.bottomMargin } ?: 0
        // An unmeasured view gives just its margins, which is why the layout methods run inside
        // posted callbacks.
        return view.measuredHeight + childVerticalMargins
    }

    private fun loadAttributes(attrs: AttributeSet? = null, defStyleAttr: Int = 0) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.McToolbar,
            defStyleAttr,
            0
        ).apply {
            maxTitleLines = getInteger(R.styleable.McToolbar_mcTitleMaxLines, 1)
            hyphenationFrequency = getInteger(R.styleable.McToolbar_mcTitleHyphenationFrequency, 0)
            navigationIcon = getDrawable(R.styleable.McToolbar_mcTitleNavigationIcon)
            // Runs while the attributes are being read, so a title already set on the toolbar gets
            // the configured line settings.
            updateTitleLines()
        }.recycle()

        navigationIcon?.let {
            val icon = ImageView(context)
            icon.setImageDrawable(it)
            val iconWidth = icon.context.resources.getDimension(R.dimen.toolbar_center_icon_size).toInt()

            // add toolbar center icon in absolute center
            val layoutParams = LayoutParams(
                iconWidth,
                iconWidth
            ).apply {
                // Toolbar.LayoutParams with CENTER gravity centre the icon in the bar rather than
                // placing it after the navigation button.
                gravity = Gravity.CENTER
            }
            icon.layoutParams = layoutParams
            addView(icon)
            centerIconView = icon
        }
    }

    private fun updateTitleLines() {
        // With no title there is nothing to size, so the title view is left as it is.
        title ?: return
        val titleView = McToolbarUtils.findTitleView(this) ?: return

        if (maxTitleLines > 1) {
            titleView.isSingleLine = false
            titleView.maxLines = maxTitleLines
        }
        titleView.setHyphenationFrequency(hyphenationFrequency)

        // Posting waits until the title view has been laid out, so the measured heights are
        // current; the nested post does the same for the subtitle.
        titleView.post {
            if (subtitle != null) {
                val subtitleView = McToolbarUtils.findSubtitleView(this) ?: return@post
                subtitleView.post {
                    layoutTitles(titleView, subtitleView)
                }
            } else {
                layoutTitle(titleView)
            }
        }
    }

    fun clearNavigationIcon() {
        // The cast picks the Drawable overload, so no resource id is resolved.
        setNavigationIcon(null as Drawable?)
    }

    override fun setNavigationIcon(resId: Int) {
        // Loads the resource through the compat helper and passes the drawable to the Drawable
        // overload.
        super.setNavigationIcon(context.getDrawableCompat(resId))
    }

    override fun setSubtitle(subtitle: CharSequence?) {
        super.setSubtitle(subtitle)
        // Title sizing depends on whether a subtitle exists, so it is worked out again after each
        // change.
        updateTitleLines()
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        updateTitleLines()
    }

    /**
     * Clears the subtitle, so only the title shows.
     */
    fun hideSubtitle() {
        // The assignment goes through the overridden setSubtitle, so the title layout is worked
        // out again for a title on its own.
        subtitle = null
    }
}
