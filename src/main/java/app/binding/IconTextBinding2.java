/*
 * Holds an ImageView and a TextView taken from a row whose root is a LinearLayout. inflate builds
 * the icon text layout detached, optionally adds it to parent, and binds it. bind looks up both
 * views by ID, casts the root and returns the binding, or throws with the resource name of the
 * first ID it could not find. The constructor is private, so bind is the only way to get an
 * instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;
import com.rensabex.talsania.R;

public final class IconTextBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgItem;

    @NonNull
    public final TextView text;

    private IconTextBinding2(@NonNull LinearLayout rootView, @NonNull ImageView imgItem,
                             @NonNull TextView text) {
        this.rootView = rootView;
        this.imgItem = imgItem;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IconTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // This layout is referenced through the app's R class, while the other bindings here take
        // their layouts from BaseResourceIds.
        View root = inflater.inflate(R.layout.icon_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconTextBinding2 bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            // The imgItem comes from ViewIds.iconImage and is checked first, so missing both reports
            // that ID.
            id = ViewIds.iconImage;
            ImageView imgItem = ViewBindings.findChildViewById(rootView, id);
            if (imgItem == null) {
                break missingId;
            }
            // text is looked up only once imgItem has been found, so a root missing only the text
            // view reports ViewIds.text.
            id = ViewIds.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            // The LinearLayout cast throws ClassCastException if the inflated root has another
            // type, even when both children exist.
            return new IconTextBinding2((LinearLayout) rootView, imgItem, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
