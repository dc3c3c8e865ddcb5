/*
 * Ties the add-project form layout to typed fields, so screen code reaches its views without
 * repeated lookups. inflate creates the layout from R.layout.fragment_add_project, may add it to a
 * parent and hands it to bind. bind checks the children one after another and calls the private
 * constructor with them in lookup order, but only when every one is found. The constructor copies
 * each view into a final field, so the binding refers to the same view objects as the tree.
 * getRoot returns the LinearLayout that bind was given.
 */
package com.rensabex.talsania.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rensabex.talsania.ui.views.McToolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

/**
 * Binding for a form screen with a LinearLayout root and thirty required children: toolbar, scroll
 * view, three input layouts with their edit texts, three sections, a contributorsRV, a switch and several
 * labels and images.
 */
public final class FragmentAddProjectBinding implements ViewBinding {
    /**
     * Taken from the badge id. It is the second ImageView in lookup order, after icon.
     */
    public final ImageView badge;
    public final Switch toggle;
    /**
     * This is the view passed to bind, not the result of a child lookup, so no id is checked for
     * it.
     */
    private final LinearLayout root;
    /**
     * Taken from the icon id, which is the first lookup in bind.
     */
    public final ImageView loaderIV;
    /**
     * Taken from form_header.
     */
    public final LinearLayout header;
    /**
     * Taken from label_1.
     */
    public final TextView addPeopleBtn;
    /**
     * Bound to the view with ID title, not to a label ID.
     */
    public final TextView btnDelete;
    /**
     * Taken from section_1. section_2 and section_3 fill distinctNamesContainer and
     * contributorsLoaderContainer, in that order.
     */
    public final ConstraintLayout containerContributors;
    /**
     * These three fields are filled from input_layout_1, input_layout_2 and input_layout_3, in
     * turn.
     */
    public final TextInputLayout containerInputProjectName;
    public final TextInputLayout containerInputProjectLocalName;
    public final TextInputLayout containerInputLocation;
    /**
     * Taken from the frame id.
     */
    public final FrameLayout frame;
    public final ConstraintLayout distinctNamesContainer;
    public final ConstraintLayout contributorsLoaderContainer;
    /**
     * Taken from the list id, which must hold a RecyclerView.
     */
    public final RecyclerView contributorsRV;
    /**
     * Taken from form_footer.
     */
    public final LinearLayout footer;
    /**
     * These three fields are filled from input_1, input_2 and input_3, in turn.
     */
    public final TextInputEditText inputProjectName;
    public final TextInputEditText inputLocalName;
    public final TextInputEditText inputLocation;
    /**
     * lblAdvanced through lblTitle take info_label_1 through info_label_6 in the order they are
     * declared here.
     */
    public final TextView lblAdvanced;
    public final TextView lblContributors;
    public final TextView lblProjectDeleteDescription;
    public final TextView lblProjectInfo;
    public final TextView lblProjectMaxDevices;
    public final TextView lblTitle;
    /**
     * Bound to the view with ID subtitle.
     */
    public final TextView uploadNote;
    /**
     * Taken from the caption id.
     */
    public final TextView btnSave;
    /**
     * Taken from scroll_view.
     */
    public final NestedScrollView scrollView;
    /**
     * Kept as a plain View; its lookup has no cast, so any view type carrying the divider ID is
     * accepted.
     */
    public final View divider;
    /**
     * Taken from the toolbar id, cast to McToolbar.
     */
    public final McToolbar toolbar;
    /**
     * Taken from note, which is the last lookup in bind.
     */
    public final TextView note;

    /**
     * Arguments follow the lookup order in bind, not the field declaration order. There are eleven
     * TextViews, three TextInputLayouts, three TextInputEditTexts and three ConstraintLayouts
     * among them. Swapping two arguments of the same type still compiles but assigns views to the
     * wrong fields.
     */
    private FragmentAddProjectBinding(LinearLayout root, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2, ConstraintLayout constraintLayout, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, TextInputLayout textInputLayout3, FrameLayout frameLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, RecyclerView recyclerView, LinearLayout linearLayout2, Switch switchView, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, ImageView imageView2, TextView textView10, NestedScrollView nestedScrollView, View view, McToolbar mcToolbar, TextView textView11) {
        // Parameters are stored without checks. bind passes only non-null views, so every field of
        // a binding built through bind is non-null.
        this.root = root;
        this.loaderIV = imageView;
        this.header = linearLayout;
        this.addPeopleBtn = textView;
        this.btnDelete = textView2;
        this.containerContributors = constraintLayout;
        this.containerInputProjectName = textInputLayout;
        this.containerInputProjectLocalName = textInputLayout2;
        this.containerInputLocation = textInputLayout3;
        this.frame = frameLayout;
        this.distinctNamesContainer = constraintLayout2;
        this.contributorsLoaderContainer = constraintLayout3;
        this.contributorsRV = recyclerView;
        this.footer = linearLayout2;
        this.toggle = switchView;
        this.inputProjectName = textInputEditText;
        this.inputLocalName = textInputEditText2;
        this.inputLocation = textInputEditText3;
        this.lblAdvanced = textView3;
        this.lblContributors = textView4;
        this.lblProjectDeleteDescription = textView5;
        this.lblProjectInfo = textView6;
        this.lblProjectMaxDevices = textView7;
        this.lblTitle = textView8;
        this.uploadNote = textView9;
        this.badge = imageView2;
        this.btnSave = textView10;
        this.scrollView = nestedScrollView;
        this.divider = view;
        this.toolbar = mcToolbar;
        this.note = textView11;
    }

    @Override
    public LinearLayout getRoot() {
        // This is the same object bind received, now typed as LinearLayout.
        return this.root;
    }

  @NonNull
    public static FragmentAddProjectBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent, the layout's root gets no parent-derived layout params and is not
      // attached anywhere.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // parent, when given, supplies only layout params here. Passing false keeps inflate
      // returning the inflated root, which is what bind must receive.
      View root = inflater.inflate(R.layout.fragment_add_project, parent, false);
      if (attachToParent) {
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        parent.addView(root);
      }
      // If bind throws here, a root already added to parent above stays attached to it.
      return bind(root);
    }

    /**
     * Each lookup runs only after the previous one succeeded, so at most one missing view is
     * reported. That is the first in this order, not necessarily the first in the layout. id is
     * updated before every lookup so the message matches.
     */
    public static FragmentAddProjectBinding bind(View view) {
        // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
        // root itself. The root's own id therefore never satisfies a lookup.
        int id = ViewIds.icon;
        // Each cast assumes the layout declares this type or a subclass. A different widget with
        // the same ID throws ClassCastException instead of being reported as missing.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // Every later step first moves id forward and then looks it up. On a null result the
            // nested ifs fall through to the throw at the end with that id. For example, if
            // form_header is missing, the message ends with form_header's resource name.
            id = ViewIds.form_header;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = ViewIds.label_1;
                // label_1 fills addPeopleBtn.
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The TextView with ID title is stored as btnDelete.
                    id = ViewIds.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = ViewIds.section_1;
                        // section_1 fills containerContributors.
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (constraintLayout != null) {
                            id = ViewIds.input_layout_1;
                            // The three input layouts are required in the order 1, 2, 3. If
                            // input_layout_2 and input_layout_3 are both absent, the message names
                            // only input_layout_2.
                            TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                            if (textInputLayout != null) {
                                id = ViewIds.input_layout_2;
                                TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                if (textInputLayout2 != null) {
                                    id = ViewIds.input_layout_3;
                                    TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                    if (textInputLayout3 != null) {
                                        id = ViewIds.frame;
                                        // frame fills the field of the same name.
                                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                        if (frameLayout != null) {
                                            id = ViewIds.section_2;
                                            // section_2 fills distinctNamesContainer, and
                                            // section_3 fills contributorsLoaderContainer.
                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                            if (constraintLayout2 != null) {
                                                id = ViewIds.section_3;
                                                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                if (constraintLayout3 != null) {
                                                    id = ViewIds.list;
                                                    // list fills contributorsRV. A non-RecyclerView
                                                    // under this id throws ClassCastException instead of
                                                    // a missing-view error.
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                    if (recyclerView != null) {
                                                        id = ViewIds.form_footer;
                                                        // form_footer fills footer, which is the second
                                                        // LinearLayout child after form_header.
                                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (linearLayout2 != null) {
                                                            id = ViewIds.toggle;
                                                            // android.widget.Switch is expected here. A layout
                                                            // placing another switch class under this ID fails
                                                            // the cast.
                                                            Switch switchView = (Switch) ViewBindings.findChildViewById(view, id);
                                                            if (switchView != null) {
                                                                id = ViewIds.input_1;
                                                                // The edit texts are looked up on their own,
                                                                // separately from the TextInputLayouts above. Both
                                                                // levels must be present under view.
                                                                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                                // If input_1 is missing, the layouts already found
                                                                // are dropped and the error names input_1.
                                                                if (textInputEditText != null) {
                                                                    id = ViewIds.input_2;
                                                                    TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                                    if (textInputEditText2 != null) {
                                                                        id = ViewIds.input_3;
                                                                        TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                                        if (textInputEditText3 != null) {
                                                                            id = ViewIds.info_label_1;
                                                                            // info_label_1 to info_label_6 fill lblAdvanced,
                                                                            // lblContributors, lblProjectDeleteDescription,
                                                                            // lblProjectInfo, lblProjectMaxDevices and lblTitle,
                                                                            // in that order.
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView3 != null) {
                                                                                id = ViewIds.info_label_2;
                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (textView4 != null) {
                                                                                    id = ViewIds.info_label_3;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (textView5 != null) {
                                                                                        id = ViewIds.info_label_4;
                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (textView6 != null) {
                                                                                            id = ViewIds.info_label_5;
                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (textView7 != null) {
                                                                                                id = ViewIds.info_label_6;
                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView8 != null) {
                                                                                                    // The view with ID subtitle becomes uploadNote.
                                                                                                    id = ViewIds.subtitle;
                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (textView9 != null) {
                                                                                                        id = ViewIds.badge;
                                                                                                        // badge fills the field badge. It is the second
                                                                                                        // ImageView lookup after icon, and both must be
                                                                                                        // present.
                                                                                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (imageView2 != null) {
                                                                                                            id = ViewIds.caption;
                                                                                                            // caption fills btnSave.
                                                                                                            TextView textView10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (textView10 != null) {
                                                                                                                id = ViewIds.scroll_view;
                                                                                                                // The scroll view must be a NestedScrollView. A
                                                                                                                // plain ScrollView with this ID fails the cast.
                                                                                                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (nestedScrollView != null) {
                                                                                                                    id = ViewIds.divider;
                                                                                                                    // Without a cast, this check only requires that some
                                                                                                                    // view carries the divider ID.
                                                                                                                    View findChildViewById = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (findChildViewById != null) {
                                                                                                                        id = ViewIds.toolbar;
                                                                                                                        // toolbar must be an McToolbar or a subclass of it,
                                                                                                                        // or the cast throws.
                                                                                                                        McToolbar mcToolbar = (McToolbar) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (mcToolbar != null) {
                                                                                                                            id = ViewIds.note;
                                                                                                                            // note is the thirtieth and last child lookup. A
                                                                                                                            // layout missing only note is rejected here, after
                                                                                                                            // every other view has been found.
                                                                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (textView11 != null) {
                                                                                                                                // The root is cast only after all thirty lookups
                                                                                                                                // succeed. A non-LinearLayout root therefore throws
                                                                                                                                // ClassCastException here, not earlier.
                                                                                                                                return new FragmentAddProjectBinding((LinearLayout) view, imageView, linearLayout, textView, textView2, constraintLayout, textInputLayout, textInputLayout2, textInputLayout3, frameLayout, constraintLayout2, constraintLayout3, recyclerView, linearLayout2, switchView, textInputEditText, textInputEditText2, textInputEditText3, textView3, textView4, textView5, textView6, textView7, textView8, textView9, imageView2, textView10, nestedScrollView, findChildViewById, mcToolbar, textView11);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
