/*
 * Holds typed handles to the views of the scene-selection layout under a ConstraintLayout root.
 * Either inflate overload creates the view tree and hands its root to bind, which looks up five
 * child views by id in a fixed order and builds the binding only when all five are found. The
 * first id with no view ends the lookup with a NullPointerException that names its resource. The
 * fields are final and set once by the private constructor, so a binding does not change after
 * bind returns it.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentSceneSelectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Filled from the view with ViewIds.itemCaption, the first id bind checks, so a missing
     * caption is reported ahead of any other missing view.
     */
    @NonNull
    public final TextView caption;

    @NonNull
    public final ImageView image;

    @NonNull
    public final FrameLayout frame;

    /**
     * Filled from ViewIds.itemSubtitle; the field name and that id are the only link between this
     * handle and the layout.
     */
    @NonNull
    public final TextView btnSkip;

    /**
     * Looked up last, so it is reported only when the four views before it were all found.
     */
    @NonNull
    public final TextView btnNext;

    /**
     * The parameters take btnSkip before frame and image, unlike the field declarations; each
     * value is assigned by name, so the order of the statements below has no effect.
     */
    private FragmentSceneSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView caption,
                            @NonNull TextView btnSkip, @NonNull FrameLayout frame, @NonNull ImageView image,
                            @NonNull TextView btnNext) {
        this.rootView = rootView;
        this.caption = caption;
        this.image = image;
        this.frame = frame;
        this.btnSkip = btnSkip;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
    public static FragmentSceneSelectionBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSceneSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // Passing false keeps the inflated root as the return value; inflating with attach set to
      // true would return the parent instead. The parent is still used to build the root's layout
      // params.
      View root = inflater.inflate(R.layout.fragment_scene_selection, parent, false);
      // A true attachToParent needs a non-null parent. The root is added before bind runs, so a
      // missing child view throws while the root is already in the parent.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentSceneSelectionBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            id = ViewIds.itemCaption;
            // findChildViewById searches beneath rootView and returns null when no view carries
            // the id. The generic result is cast to TextView on assignment, so a view of another
            // class throws ClassCastException instead of breaking out.
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }
            id = ViewIds.itemSubtitle;
            TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }
            id = ViewIds.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            id = ViewIds.itemImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            // The btnNext field comes from ViewIds.heading, the same ID other bindings use for a
            // caption or a btnSkip. The ID only has to be unique within this card.
            id = ViewIds.heading;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            // The constructor takes caption, btnSkip, frame, image and btnNext in that order. The
            // three TextViews share a type, so a swap would still compile.
            return new FragmentSceneSelectionBinding((ConstraintLayout) rootView, caption, btnSkip, frame, image, btnNext);
        }
        // Only a break reaches this point, so id holds the id that failed; e.g. with caption and
        // btnSkip present and no frame, id is ViewIds.frame and its resource name ends the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
