/*
 * Gives typed access to the zone-selection screen's views. inflate builds the view tree from
 * R.layout.fragment_zone_selection without attaching it, adds it to the parent itself only when
 * asked, then hands the root to bind. bind looks up the text views, the list, the toolbar and the
 * footer by id, and constructs the binding only when all five are found. The footer view is passed
 * on to ImageTextItemBinding.bind, and its result is stored in place of the raw view.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.rensabex.talsania.ui.views.McToolbar;
import app.binding.ImageTextItemBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * Binding for a list screen: a LinearLayout root with toolbar, btnSubmit, subtitle, a RecyclerView and
 * an included footer bound through ImageTextItemBinding.
 */
public final class FragmentZoneSelectionBinding implements ViewBinding {
    public final ImageTextItemBinding footer;
    public final RecyclerView listZones;
    public final TextView subtitle;
    private final LinearLayout root;
    public final McToolbar toolbar;
    public final TextView btnSubmit;

    /**
     * Arguments arrive in the order bind finds them: the first TextView becomes btnSubmit and the
     * second becomes subtitle.
     */
    private FragmentZoneSelectionBinding(LinearLayout root, TextView textView, TextView textView2, RecyclerView listZones, McToolbar mcToolbar, ImageTextItemBinding imageTextItemBinding) {
        this.root = root;
        this.btnSubmit = textView;
        this.subtitle = textView2;
        this.listZones = listZones;
        this.toolbar = mcToolbar;
        this.footer = imageTextItemBinding;
    }

    /**
     * The return type is narrowed from View to LinearLayout, so callers get the root's real type
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

  /**
   * A null parent means the root is inflated with no parent to give it layout params, so its own
   * layout attributes are not applied until some container adds it.
   */
  @NonNull
    public static FragmentZoneSelectionBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentZoneSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // Passing the parent with attachToRoot false lets the parent supply layout params while this
      // method decides whether to attach; with attachToParent true and a null parent, the next
      // line throws a NullPointerException.
      View root = inflater.inflate(R.layout.fragment_zone_selection, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Views are looked up in a fixed order. id always holds the one being searched, so the
     * NullPointerException names the first missing view. The root must be a LinearLayout or the
     * final cast throws.
     */
    public static FragmentZoneSelectionBinding bind(View view) {
        // The view found under ViewIds.title is the one stored as btnSubmit.
        int id = ViewIds.title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.subtitle;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = ViewIds.recycler_view;
                RecyclerView listZones = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (listZones != null) {
                    id = ViewIds.toolbar;
                    McToolbar mcToolbar = (McToolbar) ViewBindings.findChildViewById(view, id);
                    if (mcToolbar != null) {
                        id = ViewIds.footer;
                        View footerView = ViewBindings.findChildViewById(view, id);
                        if (footerView != null) {
                            // The footer's nested bind runs last, after every direct child here
                            // was found.
                            ImageTextItemBinding footerBinding = ImageTextItemBinding.bind(footerView);
                            return new FragmentZoneSelectionBinding((LinearLayout) view, textView, textView2, listZones, mcToolbar, footerBinding);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
