/*
 * Adapts a list of ProfilePhotoPickerOption items to RecyclerView rows. Each row is inflated from
 * ItemTwoIconBinding and shows the option's text and icon, and tapping it invokes the onClick
 * function with that option. Row count and binding both read getItems, so they always agree on the
 * same list. The static getOnClick and onOptionClick helpers let the click lambda reach the
 * adapter's callback without going through the holder.
 */
package app.userinfo;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemTwoIconBinding;

import app.extensions2.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.rensabex.talsania.ui.lists.RecyclerListAdapter;
import com.rensabex.talsania.ui.registration.userinfo.ProfilePhotoPickerOption;

import kotlin.jvm.functions.Function1;

public final class ProfilePhotoPickerAdapter extends RecyclerListAdapter {

    private final Function1 onClick;

    public ProfilePhotoPickerAdapter(Function1<? super ProfilePhotoPickerOption, kotlin.Unit> onClick) {
        // The item list starts empty, so getItemCount is 0 until RecyclerListAdapter's items
        // change.
        super(kotlin.collections.CollectionsKt.emptyList(), null);
        // The null check on onClick can only follow super, because Java requires the super call
        // first.
        Intrinsics.checkNotNullParameter(onClick, "onClick");

        this.onClick = onClick;
    }

    public static final Function1 getOnClick(ProfilePhotoPickerAdapter adapter) {
        return adapter.onClick;
    }

    public void bindItem(ProfilePhotoViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast assumes every item is a ProfilePhotoPickerOption, and position must be below
        // getItemCount.
        holder.bind((ProfilePhotoPickerOption) getItems().get(position));
    }

    @Override
    public ProfilePhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ItemTwoIconBinding binding = ItemTwoIconBinding.inflate(
                ViewExtensionsKt.getLayoutInflater(parent),
                parent,
                false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

        return new ProfilePhotoViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ProfilePhotoViewHolder
        // instances.
        bindItem((ProfilePhotoViewHolder) holder, position);
    }

    public final class ProfilePhotoViewHolder extends RecyclerView.ViewHolder {

        private final ItemTwoIconBinding binding;

        public ProfilePhotoViewHolder(ItemTwoIconBinding binding) {
            // getRoot runs before the null check, so a null binding fails here with
            // NullPointerException, not in checkNotNullParameter.
            super(binding.getRoot());

            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Takes the adapter explicitly and reads the callback through getOnClick instead of an
         * implicit outer reference.
         */
        private static final void onOptionClick(ProfilePhotoPickerAdapter adapter, ProfilePhotoPickerOption option, View it) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(option, "$option");

            ProfilePhotoPickerAdapter.getOnClick(adapter).invoke(option);
        }

        public final void bind(final ProfilePhotoPickerOption option) {
            Intrinsics.checkNotNullParameter(option, "option");

            final ItemTwoIconBinding binding = this.binding;
            // Captured so the lambda holds this adapter and this option; when a recycled holder is
            // bound again, a new lambda captures the new option.
            final ProfilePhotoPickerAdapter adapter = ProfilePhotoPickerAdapter.this;

            binding.textOne.setText(option.getTextRes());
            binding.iconTwo.setImageResource(option.getIconRes());
            // setOnClickListener replaces the previous listener, so a tap reports the option most
            // recently bound to this row.
            binding.getRoot().setOnClickListener(view -> {
                onOptionClick(adapter, option, view);
            });
        }

    }

}
