/*
 * Lets a tab strip choose fixed or scrollable mode by itself and applies configured outer margins
 * to the first and last tabs. onMeasure measures twice, once with an unbounded width to get the
 * tabs' natural width and once with the real constraint, and switches to scrollable when the real
 * width is smaller. Margins are read from XML attributes, and applyTabMargins re-applies them
 * whenever a tab view is added to or removed from the first child's ViewGroup.
 */
package com.rensabex.talsania.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.extensions2.updateMargins
import com.rensabex.talsania.R
import com.google.android.material.tabs.TabLayout

@SuppressLint("CustomViewStyleable")
class AutoSizeTabLayout(
    context: Context,
    attrs: AttributeSet?
) : TabLayout(context, attrs) {

    /**
     * Null means no configured margin, so the tab's existing left or right margin is kept;
     * loadMargins stores 0 when the attribute is absent.
     */
    private var startMargin: Int? = null
    private var endMargin: Int? = null

    init {
        // Registering only hooks later child additions and removals; tabs present before this
        // point get no margins until the tab set changes.
        setOnTabsContentChangedListener { applyTabMargins() }
        loadMargins(attrs)
    }

    private fun applyTabMargins() {
        val rootChild = children.firstOrNull() as? ViewGroup ?: return
        // A single tab gets both the start and end margins, because it is both the first and the
        // last tab.
        if (rootChild.childCount == 1) {
            val child = rootChild.children.firstOrNull() ?: return
            child.layoutParams.updateMargins(start = startMargin ?: (child.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0, end = endMargin ?: (child.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0)
        } else {
            // With three tabs and margins 16/16 the result is [16,0], [0,0], [0,16].
            rootChild.children.forEachIndexed { index, child ->
                if (index == 0) {
                    startMargin?.let {
                        child.layoutParams.updateMargins(start = it, end = 0)
                    }
                } else if (index == rootChild.childCount - 1) {
                    endMargin?.let {
                        child.layoutParams.updateMargins(start = 0, end = it)
                    }
                } else {
                    // Middle tabs are zeroed on any side that has a configured margin, so a tab
                    // that used to be first or last loses its old outer margin.
                    child.layoutParams.updateMargins(
                        start = if (startMargin == null) {
                            (child.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
                        } else 0,
                        end = if (endMargin == null) {
                            (child.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
                        } else 0,
                    )
                }
            }
        }
    }

    @SuppressLint("Recycle")
    private fun loadMargins(attrs: AttributeSet?, defStyleAttr: Int = 0) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.AutoSizeTabLayout,
            defStyleAttr,
            0
        ).apply {
            startMargin = getDimensionPixelSize(R.styleable.AutoSizeTabLayout_tabItemStartMargins, 0)
            endMargin = getDimensionPixelSize(R.styleable.AutoSizeTabLayout_tabItemEndMargins, 0)
        }.recycle()
    }

    private fun setOnTabsContentChangedListener(listener: () -> Unit) {
        val itemsView = children.firstOrNull() as? ViewGroup ?: return
        // A ViewGroup holds one hierarchy listener, so this replaces any listener already set on
        // the tab container.
        itemsView.setOnHierarchyChangeListener(object: OnHierarchyChangeListener {
            override fun onChildViewAdded(child: View?, view: View?) {
                listener()
            }

            override fun onChildViewRemoved(child: View?, view: View?) {
                listener()
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The UNSPECIFIED pass yields the width the tabs want; the second pass re-measures with
        // the real spec so the final measured size respects the parent.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.UNSPECIFIED), heightMeasureSpec)
        val measuredWidthWithModeFixed = measuredWidth
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The natural width already holds the tab margins (applyTabMargins puts them on the first
        // and last tab). E.g. width 1000, natural width 900 with margins 32+32: 1000 >= 900, so
        // the tabs stay fixed.
        if (measuredWidth < measuredWidthWithModeFixed) {
            if (tabMode != MODE_SCROLLABLE) {
                tabMode = MODE_SCROLLABLE
            }
        } else {
            if (tabMode != MODE_FIXED) {
                tabMode = MODE_FIXED
            }
        }
    }
}
