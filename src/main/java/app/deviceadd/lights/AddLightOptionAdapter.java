/*
 * Renders a list of light options as RecyclerView rows and reports taps. onCreateViewHolder
 * inflates a two-icon row into an OptionViewHolder, onBindViewHolder hands each position's item to
 * bindOption, and bindOption sets the row's label, icon and click listener. Every tap calls the
 * adapter's onClick callback with the option bound to that row, so whoever owns the callback
 * decides what the option does.
 */
package app.deviceadd.lights;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemTwoIconBinding;
import app.extensions2.ViewExtensionsKt;
import app.resources.AppResourceIds;
import app.resources.DimenIds;

import com.rensabex.talsania.ui.deviceadd.lightsnew.AddLightOption;
import com.rensabex.talsania.ui.lists.RecyclerListAdapter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AddLightOptionAdapter extends RecyclerListAdapter {
    /**
     * Callback that receives the AddLightOption of a tapped row; every holder this adapter creates
     * shares it.
     */
    private final Function1 onClick;

    public AddLightOptionAdapter(Function1 onClick) {
        // The adapter starts with no items, so getItemCount returns 0 until the base class's item
        // list holds entries.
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

        /**
         * Body of the row's click listener; it runs the outer adapter's onClick with the option
         * captured when the row was bound.
         */
        private static final void onOptionClicked(AddLightOptionAdapter addLightOptionAdapter, AddLightOption addLightOption, View view) {
            Intrinsics.checkNotNullParameter(addLightOptionAdapter, "this$0");
            Intrinsics.checkNotNullParameter(addLightOption, "$option");
            addLightOptionAdapter.onClick.invoke(addLightOption);
        }

        public final void bindOption(final AddLightOption option) {
            Intrinsics.checkNotNullParameter(option, "option");
            ItemTwoIconBinding itemTwoIconBinding = this.binding;
            final AddLightOptionAdapter addLightOptionAdapter = AddLightOptionAdapter.this;
            TextView textOne = itemTwoIconBinding.textOne;
            int labelResource;
            // Only the two identify options have labels; any other AddLightOption value throws
            // NoWhenBranchMatchedException while binding.
            switch (option) {
                case TURN_OFF_IDENTIFY:
                    labelResource = AppResourceIds.turnOffIdentifyLabel;
                    break;
                case TURN_ON_IDENTIFY:
                    labelResource = AppResourceIds.turnOnIdentifyLabel;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            textOne.setText(labelResource);
            ImageView iconTwo = itemTwoIconBinding.iconTwo;
            // Both options use the same icon, so only the label tells them apart.
            iconTwo.setImageResource(DimenIds.identifyIcon);
            // Each bind sets a fresh listener that replaces the one from the holder's previous
            // item, so a recycled row reports its current option.
            itemTwoIconBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    AddLightOptionAdapter.OptionViewHolder.onOptionClicked(addLightOptionAdapter, option, view);
                }
            });
        }
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the returned item view itself.
        ItemTwoIconBinding inflate = ItemTwoIconBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new OptionViewHolder(inflate);
    }

    public void bindHolder(OptionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bindOption((AddLightOption) getItems().get(position));
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only OptionViewHolder instances.
        bindHolder((OptionViewHolder) holder, position);
    }
}
