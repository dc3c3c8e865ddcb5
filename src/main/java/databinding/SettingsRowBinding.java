/*
 * Binds a settings-row layout whose LinearLayout root holds three icons, a content
 * ConstraintLayout, title and subtitle text, a seek bar, a FrameLayout and a switch. inflate
 * builds the row and passes it to bind. bind resolves all nine children in a fixed order and
 * throws as soon as one is absent, naming it by resource name. Fields carry no null annotations,
 * and every view id comes from ViewIds while the layout comes from R.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;
import com.rensabex.talsania.R;

/**
 * Instances are created only through bind, so every public field is non-null once a binding is
 * returned.
 */
public final class SettingsRowBinding implements ViewBinding {
    /**
     * root is kept private and reached through getRoot. It is the view passed to bind, cast to
     * LinearLayout.
     */
    private final LinearLayout root;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    /**
     * contentLayout is a descendant found by id, not the root itself as in ItemRowBinding's field
     * of the same name.
     */
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AppCompatSeekBar seekBar;
    public final FrameLayout sliderContainer;
    public final SwitchCompat toggle;

    private SettingsRowBinding(
            LinearLayout root,
            ImageView firstIcon,
            ImageView secondIcon,
            ImageView thirdIcon,
            ConstraintLayout contentLayout,
            TextView titleText,
            TextView subtitleText,
            AppCompatSeekBar seekBar,
            FrameLayout sliderContainer,
            SwitchCompat toggle
    ) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.seekBar = seekBar;
        this.sliderContainer = sliderContainer;
        this.toggle = toggle;
    }

    /**
     * Each lookup checks and throws on its own instead of breaking from a labeled block. The order
     * here therefore decides which id is reported when several are missing: the first one in this
     * sequence wins.
     */
    public static SettingsRowBinding bind(View view) {
        // findChildViewById searches the root's descendants, never the root itself, so a view with
        // this id must sit inside the row.
        int id = ViewIds.settings_row_first_icon;
        ImageView firstIcon = ViewBindings.findChildViewById(view, id);
        if (firstIcon == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.settings_row_second_icon;
        ImageView secondIcon = ViewBindings.findChildViewById(view, id);
        if (secondIcon == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.settings_row_third_icon;
        ImageView thirdIcon = ViewBindings.findChildViewById(view, id);
        if (thirdIcon == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.settings_row_content;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.settings_row_title;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.settings_row_subtitle;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.seek_bar;
        AppCompatSeekBar seekBar = ViewBindings.findChildViewById(view, id);
        if (seekBar == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.slider_frame;
        FrameLayout sliderContainer = ViewBindings.findChildViewById(view, id);
        if (sliderContainer == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.toggle;
        SwitchCompat toggle = ViewBindings.findChildViewById(view, id);
        if (toggle == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast to LinearLayout comes after all nine lookups, so a root of another type fails
        // with ClassCastException only once every child was found.
        return new SettingsRowBinding(
                (LinearLayout) view,
                firstIcon,
                secondIcon,
                thirdIcon,
                contentLayout,
                titleText,
                subtitleText,
                seekBar,
                sliderContainer,
                toggle);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise addView throws
     * NullPointerException.
     */
    public static SettingsRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        // Inflating with attach false while still passing a parent lets the parent supply layout
        // params, and attaching stays a separate explicit step.
        View view = inflater.inflate(R.layout.settings_row, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return SettingsRowBinding.bind(view);
    }

    /**
     * Returns the same LinearLayout that bind received.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
