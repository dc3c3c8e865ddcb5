/*
 * Binds a layout with a FrameLayout root and one TextView child, found by ID. The root is stored
 * twice, as the private root returned by getRoot and as the public frame field, so both always
 * name the same FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;
import com.rensabex.talsania.R;

public final class FrameTextBinding2 implements ViewBinding {
    private final FrameLayout root;
    public final TextView text;

    /** The root FrameLayout itself. */
    public final FrameLayout frame;

    private FrameTextBinding2(
            FrameLayout root,
            TextView text
    , FrameLayout frame) {
        this.root = root;
        this.text = text;
        this.frame = frame;
    }

    /**
     * When the text child is absent, this fails with a NullPointerException naming the text ID's
     * resource before the root is ever cast. A root that is not a FrameLayout then fails with
     * ClassCastException.
     */
    public static FrameTextBinding2 bind(View view) {
        int id = ViewIds.frame_text;
        TextView text = ViewBindings.findChildViewById(view, id);
        if (text == null) {
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return new FrameTextBinding2((FrameLayout) view, text, (FrameLayout) view);
    }

    public static FrameTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        View view = inflater.inflate(R.layout.light_list_item, parent, false);
        // parent must be non-null here, since the inflater was told not to attach.
        if (attachToParent) {
            parent.addView(view);
        }
        return FrameTextBinding2.bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
