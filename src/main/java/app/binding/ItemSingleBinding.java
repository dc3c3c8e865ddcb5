/*
 * Binds an already inflated LinearLayout row whose single text view, ID singleText, becomes
 * titleText. bind is the only factory, so the view must be inflated by the caller.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSingleBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final TextView titleText;

    private ItemSingleBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSingleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If this lookup returns null, the labeled block is left and the message built from id
            // names singleText. The root must also be a LinearLayout, or the cast at the return
            // throws.
            id = ViewIds.singleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ItemSingleBinding((LinearLayout) rootView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
