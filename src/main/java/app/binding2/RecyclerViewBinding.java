/*
 * Wraps a layout whose root view is itself a RecyclerView and gives typed access to it. inflate
 * and inflateInto build R.layout.recycler_view and pass the view to bind, which checks it and
 * casts it. The same object then fills both root and recyclerView.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import com.rensabex.talsania.R;

public final class RecyclerViewBinding implements ViewBinding {
    private final RecyclerView root;
    public final RecyclerView recyclerView;
    private RecyclerViewBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }
    public static RecyclerViewBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        // bind needs a view that is itself a RecyclerView; any other view fails here with
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView) view;
        return new RecyclerViewBinding(recyclerView, recyclerView);
    }
    public static RecyclerViewBinding inflate(LayoutInflater layoutInflater) {
        return inflateInto(layoutInflater, null, false);
    }
    public static RecyclerViewBinding inflateInto(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false keeps the inflated view as the return value instead
        // of the parent, and the view is added afterwards if asked. viewGroup must be non-null
        // when attachToParent is true, or addView throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.recycler_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    @Override // androidx.viewbinding.ViewBinding
    public RecyclerView getRoot() {
        return this.root;
    }
}
