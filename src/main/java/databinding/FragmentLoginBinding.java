/*
 * Gives typed access to the views of the layout_login layout under a ConstraintLayout root.
 * inflate expands that layout, can add it to a parent, and passes the root to bind. bind resolves
 * each child in a fixed nested order before it calls the private constructor. Callers read the
 * public final fields directly, and getRoot returns the view that bind was given, cast to
 * ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * Binds seven required children under a ConstraintLayout root. Every public field is non-null
 * because only bind constructs this class.
 */
public final class FragmentLoginBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final TextView label;

    public final ConstraintLayout cardTop;

    public final TextView caption;

    public final RecyclerView listAccounts;

    public final ConstraintLayout cardBottom;

    public final ImageView loaderIV;

    public final TextView footer;

    /**
     * This constructor is private and is reached only from bind, which passes views that have
     * already been checked for null.
     */
    private FragmentLoginBinding(ConstraintLayout root, TextView label, ConstraintLayout cardTop, TextView caption,
            RecyclerView listAccounts, ConstraintLayout cardBottom, ImageView loaderIV, TextView footer) {
        this.root = root;
        this.label = label;
        this.cardTop = cardTop;
        this.caption = caption;
        this.listAccounts = listAccounts;
        this.cardBottom = cardBottom;
        this.loaderIV = loaderIV;
        this.footer = footer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

  @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent and no attach, the returned root is detached and carries no layout params
      // from a parent.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // The layout is inflated without attaching, so bind runs on the bare root. A parent, when
      // given, only supplies layout params, and addView below needs it to be non-null when
      // attachToParent is true.
      View root = inflater.inflate(R.layout.layout_login, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Lookups run top to bottom and stop at the first null. The thrown message names that ID and
     * no later one.
     */
    public static FragmentLoginBinding bind(View view) {
        // id is set before every lookup, so when a nested check fails it names the view that was
        // absent. If caption is missing, label and cardTop were already found, id holds
        // ViewIds.caption, and the four later ids are never searched.
        int id;
        id = ViewIds.label;
        // Each result is cast explicitly. A view found under the right id but of another class
        // throws ClassCastException here, not the missing-view error.
        TextView label = (TextView) ViewBindings.findChildViewById(view, id);
        if (label != null) {
            id = ViewIds.cardTop;
            ConstraintLayout cardTop = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (cardTop != null) {
                id = ViewIds.caption;
                TextView caption = (TextView) ViewBindings.findChildViewById(view, id);
                if (caption != null) {
                    // The listAccounts field comes from cardRecyclerView and loaderIV from footerIcon.
                    // Renaming a field does not change which ID is searched.
                    id = ViewIds.cardRecyclerView;
                    RecyclerView listAccounts = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (listAccounts != null) {
                        id = ViewIds.cardBottom;
                        ConstraintLayout cardBottom = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (cardBottom != null) {
                            id = ViewIds.footerIcon;
                            ImageView loaderIV = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (loaderIV != null) {
                                id = ViewIds.footer;
                                TextView footer = (TextView) ViewBindings.findChildViewById(view, id);
                                if (footer != null) {
                                    // The root cast happens last, so a wrong root type shows up as
                                    // ClassCastException only when every child exists.
                                    return new FragmentLoginBinding((ConstraintLayout) view, label, cardTop, caption,
                                            listAccounts, cardBottom, loaderIV, footer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
