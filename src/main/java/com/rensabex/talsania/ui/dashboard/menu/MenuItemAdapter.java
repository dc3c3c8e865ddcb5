/*
 * Shows a list of Account entries as image tiles with a caption and reports taps through onClick.
 * The items come from RecyclerListAdapter's getItems(). onCreateViewHolder inflates a
 * ShapeableImageBinding per holder, and onBindViewHolder hands the account at the given position
 * to that holder. Binding sets the caption and an accessibility description from the display name,
 * then loads the avatar with Glide or falls back to a placeholder.
 */
package com.rensabex.talsania.ui.dashboard.menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.rensabex.talsania.ui.lists.RecyclerListAdapter;

import app.binding.ShapeableImageBinding;
import app.extensions2.ViewExtensionsKt;
import format.BindingFormatKt;
import app.model2.Account;
import app.resources.AppResourceIds;
import app.resources.DrawableIds;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemAdapter extends RecyclerListAdapter {
    /**
     * Receives the tapped Account; holders call it through the outer adapter reference.
     */
    private final Function1 onClick;

    public final class MenuItemViewHolder extends RecyclerView.ViewHolder {
        private final ShapeableImageBinding binding;

        public MenuItemViewHolder(ShapeableImageBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * The account is captured per bind, so a tap reports the account last bound to this
         * holder.
         */
        private static final void onItemClick(MenuItemAdapter adapter, Account item, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            adapter.onClick.invoke(item);
        }

        public final void bind(Account item) {
            Intrinsics.checkNotNullParameter(item, "item");
            ShapeableImageBinding shapeableImageBinding = this.binding;
            final MenuItemAdapter menuItemAdapter = MenuItemAdapter.this;
            // The description is the menuItemDescription format filled with the display name, so
            // each tile is announced by its account name.
            shapeableImageBinding.getRoot().setContentDescription(BindingFormatKt.getFormattedString(shapeableImageBinding, AppResourceIds.menuItemDescription, item.getDisplayName()));
            shapeableImageBinding.caption.setText(item.getDisplayName());
            // A null avatar resource loads nothing and shows the placeholder directly.
            if (item.getAvatarResource() != null) {
                ((RequestBuilder) Glide.with(shapeableImageBinding.getRoot().getContext()).load(item.getAvatarResource()).placeholder(DrawableIds.menuItemPlaceholder)).into(shapeableImageBinding.image);
            } else {
                // Clearing cancels any earlier Glide load into this ImageView, so a recycled tile
                // cannot later show another account's avatar over the placeholder.
                Glide.with(shapeableImageBinding.getRoot().getContext()).clear(shapeableImageBinding.image);
                shapeableImageBinding.image.setImageResource(DrawableIds.menuItemPlaceholder);
            }
            // Replaces the listener from any previous bind of this recycled view.
            shapeableImageBinding.getRoot().setOnClickListener(view -> onItemClick(menuItemAdapter, item, view));
        }
    }

    public MenuItemAdapter(Function1 onClick) {
        // uses the default constructor arguments
        super();
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    /**
     * position must index into getItems(), whose size getItemCount() reports.
     */
    public void bindItem(MenuItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind((Account) getItems().get(position));
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Not attached to the parent here, because RecyclerView adds the item view itself.
        ShapeableImageBinding binding = ShapeableImageBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new MenuItemViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every holder comes from onCreateViewHolder, so the cast to MenuItemViewHolder holds.
        bindItem((MenuItemViewHolder) viewHolder, i);
    }
}
