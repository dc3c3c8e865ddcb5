/*
 * Replaces a view's layout params with FlexboxLayout params built from the current ones, lets the
 * action edit them, then applies them back to the view.
 */
package app.extensions2;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class FlexboxLayoutKt {
    public static final void modifyFlexLayoutParams(View view, Function1 action) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(action, "action");
        // The view must already have layout params to copy from.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(view.getLayoutParams());
        action.invoke(params);
        view.setLayoutParams(params);
    }
}
