/*
 * Binds a ConstraintLayout card holding four panels, a FlexboxLayout, an image, four icons and six
 * labels, all required. bind finds each one by id with ViewBindings.findChildViewById in a fixed
 * order and breaks out at the first one that is absent. inflate builds the card from the
 * flexboxCard layout and then calls bind. Besides the panel fields, the constructor fills four btn
 * fields that are further names for the same four panel objects, so either name reaches a panel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FlexboxCardBinding implements ViewBinding {

    /**
     * This is the card's top-level view, returned by getRoot. bind gets it by casting the view it
     * was given to ConstraintLayout, so the card's layout must have a ConstraintLayout at its top.
     */
    private final ConstraintLayout root;
    public final ConstraintLayout bottomPanel;
    public final ConstraintLayout detailsPanel;
    public final ImageView iconFour;
    /**
     * Looked up under ViewIds.cardIconImage, the first view bind checks.
     */
    public final ImageView iconImage;
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final ImageView iconTwo;
    public final TextView labelFive;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelSix;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final ConstraintLayout middlePanel;
    public final ConstraintLayout topPanel;
    /**
     * bind only requires this view to exist; it does not look at its children.
     */
    public final FlexboxLayout tagsLayout;

    /**
     * The device selection card's add buttons: the four panels in the flexbox, each with its icon
     * (one: gateway, two: light, three: sensor, four: switch).
     */
    public final ConstraintLayout btnGateway;
    /**
     * The btn fields are not looked up; the constructor assigns them from panel fields. btnGateway
     * is topPanel, btnLight is middlePanel, btnSensor is bottomPanel and btnSwitch is
     * detailsPanel, so a listener set through either name lands on the same view.
     */
    public final ConstraintLayout btnLight;
    public final ConstraintLayout btnSensor;
    public final ConstraintLayout btnSwitch;

    private FlexboxCardBinding(
            ConstraintLayout root,
            ConstraintLayout bottomPanel,
            ConstraintLayout detailsPanel,
            ImageView iconFour,
            ImageView iconImage,
            ImageView iconOne,
            ImageView iconThree,
            ImageView iconTwo,
            TextView labelFive,
            TextView labelFour,
            TextView labelOne,
            TextView labelSix,
            TextView labelThree,
            TextView labelTwo,
            ConstraintLayout middlePanel,
            ConstraintLayout topPanel,
            FlexboxLayout tagsLayout) {
        // Stores the views found by bind. The last four assignments add no new views; they only
        // alias the four panels, so changing which panel a btn field points at is done here and
        // not in bind.
        this.root = root;
        this.bottomPanel = bottomPanel;
        this.detailsPanel = detailsPanel;
        this.iconFour = iconFour;
        this.iconImage = iconImage;
        this.iconOne = iconOne;
        this.iconThree = iconThree;
        this.iconTwo = iconTwo;
        this.labelFive = labelFive;
        this.labelFour = labelFour;
        this.labelOne = labelOne;
        this.labelSix = labelSix;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.middlePanel = middlePanel;
        this.topPanel = topPanel;
        this.tagsLayout = tagsLayout;
        this.btnGateway = topPanel;
        this.btnLight = middlePanel;
        this.btnSensor = bottomPanel;
        this.btnSwitch = detailsPanel;
    }

    public static FlexboxCardBinding bind(View rootView) {
        int id;
        // Each step records its id before the lookup, so the break that leaves this block leaves
        // id set to the view that was not found, and the throw below turns that id into its
        // resource name. For example, if iconImage and topPanel exist but middlePanel does not, id
        // is ViewIds.middlePanel when the block is left, and the message names that view.
        missingId: {
            id = ViewIds.cardIconImage;
            // findChildViewById returns null for an id that is not present, and that is the only
            // failure checked. A view present under the id but of another type fails at the cast
            // implied by the assignment.
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.topPanel;
            ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
            if (topPanel == null) {
                break missingId;
            }

            id = ViewIds.middlePanel;
            ConstraintLayout middlePanel = ViewBindings.findChildViewById(rootView, id);
            if (middlePanel == null) {
                break missingId;
            }

            id = ViewIds.bottomPanel;
            ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
            if (bottomPanel == null) {
                break missingId;
            }

            id = ViewIds.detailsPanel;
            ConstraintLayout detailsPanel = ViewBindings.findChildViewById(rootView, id);
            if (detailsPanel == null) {
                break missingId;
            }

            id = ViewIds.tagsLayout;
            FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = ViewIds.iconOne;
            ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = ViewIds.iconTwo;
            ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = ViewIds.iconThree;
            ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = ViewIds.iconFour;
            ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            id = ViewIds.labelOne;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = ViewIds.labelTwo;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = ViewIds.labelThree;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = ViewIds.labelFour;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = ViewIds.labelFive;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = ViewIds.labelSix;
            TextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, which differs from the
            // lookup order above. Many share a type, so swapping two same-typed arguments would
            // still compile and store the wrong view in a field.
            return new FlexboxCardBinding(
                    (ConstraintLayout) rootView,
                    bottomPanel,
                    detailsPanel,
                    iconFour,
                    iconImage,
                    iconOne,
                    iconThree,
                    iconTwo,
                    labelFive,
                    labelFour,
                    labelOne,
                    labelSix,
                    labelThree,
                    labelTwo,
                    middlePanel,
                    topPanel,
                    tagsLayout);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FlexboxCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FlexboxCardBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachParent) {
        // Inflation never attaches the view on its own. Attaching happens below only when
        // attachParent is true, and bind then runs on the view whether it is attached or not.
        View rootView = inflater.inflate(BaseResourceIds.flexboxCard, parent, false);

        if (attachParent) {
            parent.addView(rootView);
        }

        return bind(rootView);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
