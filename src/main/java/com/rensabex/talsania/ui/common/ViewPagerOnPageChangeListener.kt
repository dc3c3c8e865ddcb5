/*
 * Adapts ViewPager.OnPageChangeListener to three optional lambdas, so a caller passes only the
 * callbacks it needs. Each override forwards its arguments unchanged, and the default lambdas do
 * nothing.
 */
package com.rensabex.talsania.ui.common

import androidx.viewpager.widget.ViewPager

class ViewPagerOnPageChangeListener(
    private val onPageScrollStateChanged: (Int) -> Unit = {},
    private val onPageScrolled: (Int, Float, Int) -> Unit = { _, _, _ -> },
    private val onPageSelected: (Int) -> Unit = {},
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        onPageScrollStateChanged.invoke(state)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        onPageScrolled.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        onPageSelected.invoke(position)
    }
}
