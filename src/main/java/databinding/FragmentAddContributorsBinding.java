/*
 * Binds the fragment_obte_rio layout. inflate builds it, and bind looks up nine child views by id
 * under a LinearLayout root and stores them in public fields. Each lookup runs only if every
 * earlier one succeeded. The first view not found ends the search with a NullPointerException that
 * names its resource id.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * Several fields are named differently from their ids: inputLayout is searchInputLayout,
 * contributorsRV is recyclerView and inputEmail is searchEditText.
 */
public final class FragmentAddContributorsBinding implements ViewBinding {
    private final LinearLayout root;

    public final ImageView icon;

    public final TextView title;

    public final TextInputLayout inputLayout;

    public final ConstraintLayout container;

    public final RecyclerView contributorsRV;

    public final TextInputEditText inputEmail;

    public final TextView subtitle;

    public final NestedScrollView scrollView;

    public final McToolbar toolbar;

    private FragmentAddContributorsBinding(LinearLayout root, ImageView icon, TextView title, TextInputLayout inputLayout,
            ConstraintLayout container, RecyclerView contributorsRV, TextInputEditText inputEmail, TextView subtitle,
            NestedScrollView scrollView, McToolbar toolbar) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.inputLayout = inputLayout;
        this.container = container;
        this.contributorsRV = contributorsRV;
        this.inputEmail = inputEmail;
        this.subtitle = subtitle;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

  @NonNull
    public static FragmentAddContributorsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddContributorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // The layout is inflated unattached so that bind gets the layout's own root. addView then
      // attaches it when asked, which needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_obte_rio, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static FragmentAddContributorsBinding bind(View view) {
        // id always holds the id of the latest lookup, so when a lookup fails it still names the
        // view that was not found.
        int id;
        id = ViewIds.icon;
        // Each found view is cast to its field type, and a view of a different class throws
        // ClassCastException.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, id);
        // The lookups go in this order: icon, title, search input layout, container, recycler
        // view, edit text, subtitle, scroll view, toolbar. A null at any step skips all later
        // ones.
        if (icon != null) {
            id = ViewIds.title;
            TextView title = (TextView) ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = ViewIds.searchInputLayout;
                TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                if (inputLayout != null) {
                    id = ViewIds.container;
                    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (container != null) {
                        id = ViewIds.recyclerView;
                        RecyclerView contributorsRV = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (contributorsRV != null) {
                            id = ViewIds.searchEditText;
                            TextInputEditText inputEmail = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                            if (inputEmail != null) {
                                id = ViewIds.subtitle;
                                TextView subtitle = (TextView) ViewBindings.findChildViewById(view, id);
                                if (subtitle != null) {
                                    id = ViewIds.scrollView;
                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                    if (scrollView != null) {
                                        id = ViewIds.toolbar;
                                        McToolbar toolbar = (McToolbar) ViewBindings.findChildViewById(view, id);
                                        if (toolbar != null) {
                                            // This is reached only once all nine views were found.
                                            // The root itself is cast to LinearLayout and throws
                                            // ClassCastException if it is another class.
                                            return new FragmentAddContributorsBinding((LinearLayout) view, icon, title, inputLayout,
                                                    container, contributorsRV, inputEmail, subtitle, scrollView, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if icon and title are found but searchInputLayout is absent, id still
        // equals ViewIds.searchInputLayout here, and the message gives that id's full resource
        // name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
