/*
 * Holds typed references into the fragment_project_list layout, so callers reach its title,
 * progress bar, list and error controls without doing their own lookups. Both inflate overloads
 * build the tree and pass it to bind, and bind can also be called directly on a tree inflated
 * elsewhere. bind resolves seven children by id under the root and hands them to the private
 * constructor. Once built, every field is final. A missing child stops bind with a
 * NullPointerException naming that child's resource.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * Binding whose ConstraintLayout root doubles as the content field; no separate content view
 * exists.
 */
public final class FragmentProjectListBinding implements ViewBinding {
    public final LinearLayout remoteFetchErrorBtnContainer;
    public final TextView message;
    public final ProgressBar progress;
    public final ConstraintLayout content;
    public final RecyclerView projectsRv;
    private final ConstraintLayout rootView;
    public final TextView cloudSyncBtn;
    public final TextView emptyText;
    public final TextView title;

    /**
     * Parameters follow the lookup order in bind, not the field declaration order. Several
     * TextView parameters share a type, so swapped arguments would still compile.
     */
    private FragmentProjectListBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, ProgressBar progressBar, ConstraintLayout constraintLayout2, TextView textView3, RecyclerView projectsRv, TextView textView4, LinearLayout linearLayout) {
        this.rootView = constraintLayout;
        this.title = textView;
        this.cloudSyncBtn = textView2;
        this.progress = progressBar;
        this.content = constraintLayout2;
        this.message = textView3;
        this.projectsRv = projectsRv;
        this.emptyText = textView4;
        this.remoteFetchErrorBtnContainer = linearLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

  /**
   * With a null parent, the inflated root has no container to build its layout parameters from.
   */
  @NonNull
    public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // attachToRoot is false here, so the inflater returns the layout's own root rather than
      // parent, which bind needs. Attachment, if asked for, is done by hand below.
      View root = inflater.inflate(R.layout.fragment_project_list, parent, false);
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Required views are checked in this order, and id names the one that failed.
     */
    public static FragmentProjectListBinding bind(View view) {
        // For example, if title, cloudSyncBtn, progress and message are all found but the list is
        // missing, id holds ViewIds.progress_list when the throw runs.
        int id = ViewIds.progress_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.progress_subtitle;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = ViewIds.progress;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    // The root is cast only after the first three views are found. A wrong root
                    // type therefore throws ClassCastException after those lookups, not before.
                    // The same object is passed twice below, as root and as content.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    id = ViewIds.message;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        // projectsRv comes from progress_list and remoteFetchErrorBtnContainer
                        // from progress_footer. The ids, not the field names, decide which views
                        // these fields hold.
                        id = ViewIds.progress_list;
                        RecyclerView projectsRv = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (projectsRv != null) {
                            id = ViewIds.text_empty;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView4 != null) {
                                id = ViewIds.progress_footer;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (linearLayout != null) {
                                    return new FragmentProjectListBinding(constraintLayout, textView, textView2, progressBar, constraintLayout, textView3, projectsRv, textView4, linearLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
