/*
 * A row view that inflates a layout with one text and two images into itself, fills it from XML
 * attributes when it is built, and lets code replace the text or either icon later. The
 * constructor inflates the binding before it reads attributes, because applyAttributes writes into
 * the bound views. Each text setter also sets the view's content description to the same text, so
 * accessibility matches what is shown. Only applyAttributes changes icon visibility. The icon
 * setters change just the image, so an icon hidden at construction stays hidden when it is set
 * from code.
 */
package com.rensabex.talsania.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.binding.ImageTextBinding2;
import app.extensions2.ContextKt;
import app.resources.ResourceIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class BasicItemView extends LinearLayout {
    /**
     * imageOne holds the end icon and imageTwo the start icon, and each setter and applyAttributes
     * depend on this pairing.
     */
    private final ImageTextBinding2 binding;

    public final void setEndIcon(int iconRes) {
        binding.imageOne.setImageResource(iconRes);
    }

    public final void setStartIcon(int iconRes) {
        binding.imageTwo.setImageResource(iconRes);
    }

    public final void setText(int textRes) {
        binding.text.setText(textRes);
        // The id is resolved again so that the content description matches the shown text; an id
        // that does not resolve throws Resources.NotFoundException.
        setContentDescription(getContext().getString(textRes));
    }

    public final void setEndIcon(Drawable icon) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        binding.imageOne.setImageDrawable(icon);
    }

    public final void setStartIcon(Drawable icon) {
        Intrinsics.checkNotNullParameter(icon, "icon");
        binding.imageTwo.setImageDrawable(icon);
    }

    /**
     * The text shown, so Kotlin callers can set it as a property.
     */
    public final String getText() {
        return binding.text.getText().toString();
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        binding.text.setText(text);
        setContentDescription(text);
    }

    public BasicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Context viewContext = getContext();
        Intrinsics.checkNotNullExpressionValue(viewContext, "getContext(...)");
        LayoutInflater layoutInflater = ContextKt.layoutInflater(viewContext);
        ViewGroup viewGroup = this;
        // With attachToRoot set to true, the inflated children are added straight to this view, so
        // no separate addView is needed.
        ImageTextBinding2 inflate = ImageTextBinding2.inflate(layoutInflater, viewGroup, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        // Zero for both the default style attribute and the default style resource means no
        // default style supplies values, only attrs and the theme.
        applyAttributes(attrs, 0, 0);
    }

    private final void applyAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Unit startUnit;
        ImageTextBinding2 viewBinding = this.binding;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        int[] styleableAttrs = ResourceIds.BasicItemView;
        Intrinsics.checkNotNullExpressionValue(styleableAttrs, "BasicItemView");
        TypedArray ta = context.obtainStyledAttributes(attrs, styleableAttrs, defStyleAttr, defStyleRes);
        // A missing text attribute gives null, which leaves the text empty and clears the content
        // description.
        String string = ta.getString(ResourceIds.BasicItemView_text);
        viewBinding.text.setText(string);
        setContentDescription(string);
        int resId = ta.getResourceId(ResourceIds.BasicItemView_textAppearance, -1);
        // -1 marks an absent textAppearance, so the text keeps its layout style unless one is
        // given.
        if (resId != -1) {
            viewBinding.text.setTextAppearance(resId);
        }
        Drawable startIcon = ta.getDrawable(ResourceIds.BasicItemView_startIcon);
        if (startIcon != null) {
            View basicItemStartIcon = viewBinding.imageTwo;
            Intrinsics.checkNotNullExpressionValue(basicItemStartIcon, "basicItemStartIcon");
            basicItemStartIcon.setVisibility(0);
            viewBinding.imageTwo.setImageDrawable(startIcon);
            startUnit = Unit.INSTANCE;
        } else {
            startUnit = null;
        }
        // startUnit stays null only when no start drawable was given; the icon is then set GONE
        // (8) instead of VISIBLE (0), so it takes up no space.
        if (startUnit == null) {
            View basicItemStartIcon2 = viewBinding.imageTwo;
            Intrinsics.checkNotNullExpressionValue(basicItemStartIcon2, "basicItemStartIcon");
            basicItemStartIcon2.setVisibility(8);
        }
        Drawable endIcon = ta.getDrawable(ResourceIds.BasicItemView_endIcon);
        Unit endUnit = null;
        if (endIcon != null) {
            View basicItemEndIcon = viewBinding.imageOne;
            Intrinsics.checkNotNullExpressionValue(basicItemEndIcon, "basicItemEndIcon");
            basicItemEndIcon.setVisibility(0);
            viewBinding.imageOne.setImageDrawable(endIcon);
            endUnit = Unit.INSTANCE;
        }
        // The end icon follows the same rule: with no drawable it is set GONE and takes up no
        // space.
        if (endUnit == null) {
            View basicItemEndIcon2 = viewBinding.imageOne;
            Intrinsics.checkNotNullExpressionValue(basicItemEndIcon2, "basicItemEndIcon");
            basicItemEndIcon2.setVisibility(8);
        }
        // recycle hands the TypedArray back, so ta must not be read after this line.
        ta.recycle();
    }
}
