/*
 * Binds the fragment_configuration layout. bind finds the header title, subtitle and content and
 * the toolbar under a LinearLayout root, and throws at the first view not found. getRoot returns
 * that root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentConfigurationBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout contentLayout;
    public final McToolbar toolbar;

    private FragmentConfigurationBinding(
            LinearLayout root,
            TextView titleText,
            TextView subtitleText,
            LinearLayout contentLayout,
            McToolbar toolbar
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

  @NonNull
    public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
      // Delegates with a null parent and no attaching, so the root comes back detached.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // The layout is inflated unattached so that bind receives its own root. addView attaches it
      // afterwards when asked, and then parent must not be null.
      View root = inflater.inflate(R.layout.fragment_configuration, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static FragmentConfigurationBinding bind(View view) {
        // The linear_header ids map to fields by position: title to titleText, subtitle to
        // subtitleText and content to contentLayout.
        int id = ViewIds.linear_header_title;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        // Each check throws as soon as its view is absent, so later lookups never run and the
        // message names only this id.
        if (titleText == null) {
            // getResourceName gives the id's full name in the package:type/entry form of Android
            // resources, and that name is appended to the message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.linear_header_subtitle;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.linear_header_content;
        // A view with this id that is not a LinearLayout throws ClassCastException on assignment.
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        id = ViewIds.toolbar;
        McToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Every lookup has succeeded by this point. The root is cast to LinearLayout, and a root
        // of another class throws ClassCastException.
        return new FragmentConfigurationBinding(
                (LinearLayout) view,
                titleText,
                subtitleText,
                contentLayout,
                toolbar);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
