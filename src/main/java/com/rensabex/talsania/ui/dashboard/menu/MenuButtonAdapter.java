/*
 * Shows a list of MenuItem entries as Material buttons in a RecyclerView and reports taps through
 * the onClick function it was given. The items come from RecyclerListAdapter's getItems().
 * onCreateViewHolder inflates one button binding per holder, and onBindViewHolder forwards to
 * bindItem. bindItem looks up the item at the position and lets the holder set its text,
 * description, icon and click listener. Each of the five MenuItem kinds maps to one label and one
 * icon, and any other item throws.
 */
package com.rensabex.talsania.ui.dashboard.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.rensabex.talsania.ui.lists.RecyclerListAdapter;

import kotlin.NoWhenBranchMatchedException;

import app.binding.MaterialButtonBinding;
import app.extensions2.ViewExtensionsKt;
import app.resources.AppResourceIds;
import app.resources.DrawableIds;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MenuButtonAdapter extends RecyclerListAdapter {
    /**
     * Receives the tapped MenuItem; every holder reaches it through its reference to the outer
     * adapter.
     */
    private final Function1 onClick;

    /**
     * Inner class, so each holder keeps the adapter that created it and can call that adapter's
     * onClick from bind.
     */
    public final class MenuButtonViewHolder extends RecyclerView.ViewHolder {
        private final MaterialButtonBinding binding;

        public MenuButtonViewHolder(MaterialButtonBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Target of the listener set in bind; the item is captured when bind runs, so a recycled
         * holder reports the item it was last bound to.
         */
        private static final void onItemClick(MenuButtonAdapter adapter, MenuItem item, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            adapter.onClick.invoke(item);
        }

        /**
         * Picks an accessibility description, a label string and an icon from the item. For
         * example, SettingsItem gives settingsLabel for both texts and settingsIcon for the icon.
         */
        public final void bind(final MenuItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            MaterialButtonBinding materialButtonBinding = this.binding;
            final MenuButtonAdapter menuButtonAdapter = MenuButtonAdapter.this;
            MaterialButton root = materialButtonBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            // Chosen by type test; a MenuItem subtype other than the five listed reaches the else
            // branch and throws NoWhenBranchMatchedException.
            int contentDescriptionRes;
            if (item instanceof MenuItem.ProfileItem) {
                contentDescriptionRes = AppResourceIds.profileLabel;
            } else if (item instanceof MenuItem.SettingsItem) {
                contentDescriptionRes = AppResourceIds.settingsLabel;
            } else if (item instanceof MenuItem.HelpItem) {
                contentDescriptionRes = AppResourceIds.helpLabel;
            } else if (item instanceof MenuItem.LegalItem) {
                contentDescriptionRes = AppResourceIds.legalLabel;
            } else {
                if (!(item instanceof MenuItem.SupportItem)) {
                    throw new NoWhenBranchMatchedException();
                }
                contentDescriptionRes = AppResourceIds.supportLabel;
            }
            // The root gets its description from the resource id, and the button below also gets
            // the resolved label text as its description.
            ViewExtensionsKt.setContentDescriptionRes(root, contentDescriptionRes);
            Context context = materialButtonBinding.getRoot().getContext();
            MenuItem.ProfileItem profileItem = MenuItem.ProfileItem.INSTANCE;
            int labelRes;
            // Label and icon are chosen by equality with each kind's INSTANCE rather than by type,
            // so an item must equal one of those five singletons or bind throws.
            if (Intrinsics.areEqual(item, profileItem)) {
                labelRes = AppResourceIds.profileLabel;
            } else if (Intrinsics.areEqual(item, MenuItem.SettingsItem.INSTANCE)) {
                labelRes = AppResourceIds.settingsLabel;
            } else if (Intrinsics.areEqual(item, MenuItem.HelpItem.INSTANCE)) {
                labelRes = AppResourceIds.helpLabel;
            } else if (Intrinsics.areEqual(item, MenuItem.LegalItem.INSTANCE)) {
                labelRes = AppResourceIds.legalLabel;
            } else {
                if (!Intrinsics.areEqual(item, MenuItem.SupportItem.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                labelRes = AppResourceIds.supportLabel;
            }
            // Resolved through the view's Context, so the string follows that context's current
            // resources.
            String it = context.getString(labelRes);
            Intrinsics.checkNotNullExpressionValue(it, "getString(...)");
            MaterialButton materialButton = materialButtonBinding.button;
            // Text and content description come from the same string, so the spoken label matches
            // what is shown.
            materialButton.setText(it);
            materialButton.setContentDescription(it);
            int iconRes;
            if (Intrinsics.areEqual(item, profileItem)) {
                iconRes = DrawableIds.profileIcon;
            } else if (Intrinsics.areEqual(item, MenuItem.SettingsItem.INSTANCE)) {
                iconRes = DrawableIds.settingsIcon;
            } else if (Intrinsics.areEqual(item, MenuItem.HelpItem.INSTANCE)) {
                iconRes = DrawableIds.helpIcon;
            } else if (Intrinsics.areEqual(item, MenuItem.LegalItem.INSTANCE)) {
                iconRes = DrawableIds.legalIcon;
            } else {
                if (!Intrinsics.areEqual(item, MenuItem.SupportItem.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                iconRes = DrawableIds.supportIcon;
            }
            // Set on every bind, so a recycled button never keeps the icon of an earlier item.
            materialButton.setIconResource(iconRes);
            // Replaces any listener from an earlier bind, so taps on a reused view report only the
            // current item.
            materialButtonBinding.getRoot().setOnClickListener(view -> onItemClick(menuButtonAdapter, item, view));
        }
    }

    /**
     * Calls the superclass's no-argument constructor; a null onClick is rejected with an
     * exception.
     */
    public MenuButtonAdapter(Function1 onClick) {
        // uses the default constructor arguments
        super();
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    /**
     * position must be a valid index into getItems(); RecyclerView passes positions below
     * getItemCount(), which is that list's size.
     */
    public void bindItem(MenuButtonViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind((MenuItem) getItems().get(position));
    }

    @Override
    public MenuButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView adds the item view to the parent itself.
        MaterialButtonBinding binding = MaterialButtonBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new MenuButtonViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates MenuButtonViewHolder instances; a
        // holder of another type would fail with ClassCastException.
        bindItem((MenuButtonViewHolder) viewHolder, i);
    }
}
