/*
 * Base RecyclerView view holder whose bind call forwards to bindItem, which does nothing unless a
 * subclass overrides it. The view passed in must be non-null.
 */
package lists;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BindableViewHolder extends RecyclerView.ViewHolder {
    public BindableViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public void bind(Object obj) {
        bindItem(obj);
    }

    /** The name the device-list delegates bind their rows under. */
    public void bindItem(Object obj) {
    }
}
