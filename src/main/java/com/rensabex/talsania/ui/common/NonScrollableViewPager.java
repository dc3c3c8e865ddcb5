/*
 * A ViewPager that ignores swipes and key navigation: interception, touch and key handling all
 * return false, so the user cannot change pages and any page change must come from code, such as
 * setCurrentItem.
 */
package com.rensabex.talsania.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A view pager that does not scroll
 *
 */
public final class NonScrollableViewPager extends ViewPager {
    public NonScrollableViewPager(@NonNull final Context ctx, @Nullable final AttributeSet attr) {
        super(ctx, attr);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull final MotionEvent event) { return false; }

    @Override
    public boolean onTouchEvent(@NonNull final MotionEvent event) { return false; }

    @Override
    public boolean executeKeyEvent(@NonNull final KeyEvent event) { return false; }
}
