/*
 * Renders Light2 entries as clickable text rows and reports taps through the listener given to the
 * constructor. isViewType routes Light2 items here, createViewHolder inflates a FrameTextBinding2,
 * and each bind writes the light's name into the text view and the row's content description.
 * LightViewHolder is an inner class so its click lambda reaches the enclosing delegate's listener;
 * change detection goes to a LightItemDiffCallback owned by the delegate.
 */
package devicelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DiffUtil;

import lists.BindableViewHolder;
import lists.ListItemDelegate;

import app.binding.FrameTextBinding2;
import app.model2.Light2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LightItemDelegate implements ListItemDelegate {

    /**
     * Called with the Light2 whose row was tapped; shared by every holder this delegate creates.
     */
    private final Function1 lightClickListener;
    private final DiffUtil.ItemCallback diffCallback;

    public LightItemDelegate(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "onLightClickListener");
        this.lightClickListener = function1;
        this.diffCallback = new LightItemDiffCallback();
    }

    @Override
    public boolean isViewType(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "item");
        return obj instanceof Light2;
    }

    @Override
    public DiffUtil.ItemCallback getItemCallback() {
        return this.diffCallback;
    }

    @Override
    public LightViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        FrameTextBinding2 inflate = FrameTextBinding2.inflate(from, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new LightViewHolder(inflate);
    }

    public final class LightViewHolder extends BindableViewHolder {

        private final FrameTextBinding2 binding;

        public LightViewHolder(FrameTextBinding2 frameTextBinding2) {
            super(frameTextBinding2.getRoot());
            Intrinsics.checkNotNullParameter(frameTextBinding2, "binding");
            FrameLayout root = frameTextBinding2.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            this.binding = frameTextBinding2;
        }

        /**
         * Lambda target with explicit arguments; it forwards the item captured at bind time, not
         * the holder's current position, to the listener.
         */
        private static final void onItemClicked(LightItemDelegate lightItemDelegate, Light2 light2, View view) {
            Intrinsics.checkNotNullParameter(lightItemDelegate, "this$0");
            Intrinsics.checkNotNullParameter(light2, "$item");
            lightItemDelegate.lightClickListener.invoke(light2);
        }

        @Override
        public void bind(Object obj) {
            bind((Light2) obj);
        }

        public void bind(Light2 light2) {
            Intrinsics.checkNotNullParameter(light2, "item");
            FrameTextBinding2 frameTextBinding2 = this.binding;
            LightItemDelegate lightItemDelegate = LightItemDelegate.this;
            frameTextBinding2.text.setText(light2.getName());
            // itemView is the same FrameLayout root as the binding's, so accessibility reads the
            // light's name for the whole row.
            itemView.setContentDescription(light2.getName());
            // Replaced on each bind, so a recycled holder reports the light it currently shows
            // rather than one bound earlier.
            frameTextBinding2.getRoot().setOnClickListener(view -> onItemClicked(lightItemDelegate, light2, view));
        }
    }

}
