/*
 * Shows LightAssignment choices, such as those buildOptionList builds, as RecyclerView rows that
 * all share one two-icon layout. Each row's content description, title and icon are picked from
 * the assignment's subtype. A tap passes the bound assignment to the onClick function given at
 * construction. The adapter starts with an empty list and reads its rows through getItems() from
 * its RecyclerListAdapter base.
 */
package lighting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemTwoIconBinding;

import com.rensabex.talsania.ui.lists.RecyclerListAdapter;

import app.extensions2.ViewExtensionsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.resources.AppResourceIds;
import app.resources.DimenIds;

public final class OptionListAdapter extends RecyclerListAdapter {

    /**
     * Receives the LightAssignment of a tapped row.
     */
    private final Function1 onClick;

    public OptionListAdapter(Function1 onClick) {
        super(java.util.Collections.emptyList(), null);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    public final class OptionViewHolder extends RecyclerView.ViewHolder {

        private final ItemTwoIconBinding binding;

        public OptionViewHolder(ItemTwoIconBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        private static final void bindOption$lambda$0(OptionListAdapter this$0, LightAssignment option, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(option, "$option");
            this$0.onClick.invoke(option);
        }

        /**
         * Runs three parallel subtype checks, one each for content description, title and icon. An
         * assignment outside the four known subtypes throws NoWhenBranchMatchedException. For
         * DeviceAssigned, the enabled flag chooses between the enabled and disabled text, but the
         * icon is the same for both.
         */
        public final void bindOption(final LightAssignment option) {
            Intrinsics.checkNotNullParameter(option, "option");
            final ItemTwoIconBinding binding = this.binding;
            final OptionListAdapter this$0 = OptionListAdapter.this;
            ConstraintLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            int descriptionRes;
            if (option instanceof LightAssignment.DeviceUnassigned) {
                descriptionRes = AppResourceIds.deviceUnassignedDescription;
            } else if (option instanceof LightAssignment.LightUnassigned) {
                // LightUnassigned reuses the remove-light description, and its title below uses
                // the remove-light title too.
                descriptionRes = AppResourceIds.lightRemoveDescription;
            } else if (option instanceof LightAssignment.DeviceAssigned) {
                descriptionRes = ((LightAssignment.DeviceAssigned) option).getEnabled() ? AppResourceIds.deviceAssignedEnabledDescription : AppResourceIds.deviceAssignedDisabledDescription;
            } else if (option instanceof LightAssignment.LightAssigned) {
                descriptionRes = AppResourceIds.lightAssignedDescription;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            ViewExtensionsKt.setContentDescriptionRes(root, descriptionRes);
            TextView title = binding.textOne;
            int titleRes;
            if (option instanceof LightAssignment.DeviceUnassigned) {
                titleRes = AppResourceIds.deviceUnassignedTitle;
            } else if (option instanceof LightAssignment.LightUnassigned) {
                titleRes = AppResourceIds.lightRemoveTitle;
            } else if (option instanceof LightAssignment.DeviceAssigned) {
                titleRes = ((LightAssignment.DeviceAssigned) option).getEnabled() ? AppResourceIds.deviceAssignedEnabledTitle : AppResourceIds.deviceAssignedDisabledTitle;
            } else if (option instanceof LightAssignment.LightAssigned) {
                titleRes = AppResourceIds.lightAssignedTitle;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            title.setText(titleRes);
            ImageView icon = binding.iconTwo;
            int iconRes;
            if (option instanceof LightAssignment.DeviceUnassigned) {
                // Both unassign subtypes share the unassigned icon.
                iconRes = DimenIds.iconUnassigned;
            } else if (option instanceof LightAssignment.LightUnassigned) {
                iconRes = DimenIds.iconUnassigned;
            } else if (option instanceof LightAssignment.DeviceAssigned) {
                iconRes = DimenIds.iconAssigned;
            } else if (option instanceof LightAssignment.LightAssigned) {
                iconRes = DimenIds.iconPrimary;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            icon.setImageResource(iconRes);
            // The listener is replaced on every bind, so a recycled holder reports its current
            // option. It is set for every subtype, whatever the enabled flag of a DeviceAssigned.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    OptionListAdapter.OptionViewHolder.bindOption$lambda$0(this$0, option, view);
                }
            });
        }
    }

    @Override // com.rensabex.talsania.ui.lists.RecyclerListAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemTwoIconBinding inflate = ItemTwoIconBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new OptionViewHolder(inflate);
    }

    public void bindOptionAt(OptionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast expects the adapter's list to hold only LightAssignment values.
        holder.bindOption((LightAssignment) getItems().get(position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return getItems().size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public /* bridge */ /* synthetic */ void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Bridges the untyped RecyclerView callback to bindOptionAt; it expects holders created by
        // onCreateViewHolder.
        bindOptionAt((OptionViewHolder) viewHolder, i);
    }
}
