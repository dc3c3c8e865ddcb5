package app.daylight3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemTwoIconBinding;
import app.extensions2.ViewExtensionsKt;
import app.resources.AppResourceIds;
import app.resources.DimenIds;

import com.rensabex.talsania.ui.lists.RecyclerListAdapter;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists DaylightState options; each row shows the label, content description and icon for its
 * state, and a tap passes that state to onClick.
 */
public final class DaylightOptionAdapter extends RecyclerListAdapter {
    private final Function1 onClick;

    public DaylightOptionAdapter(Function1 onClick) {
        super(java.util.Collections.emptyList(), null);
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    public void onBindViewHolder(OptionViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Every item must be a DaylightState, or this cast fails when the row is bound.
        holder.bind((DaylightState) getItems().get(i));
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToParent false because the RecyclerView adds the row itself; parent
        // only supplies layout params.
        ItemTwoIconBinding inflate = ItemTwoIconBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new OptionViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The holder must be an OptionViewHolder, or this cast fails.
        onBindViewHolder((OptionViewHolder) holder, i);
    }

    public final class OptionViewHolder extends RecyclerView.ViewHolder {
        private final ItemTwoIconBinding binding;

        public OptionViewHolder(ItemTwoIconBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(final DaylightState option) {
            Intrinsics.checkNotNullParameter(option, "option");
            ItemTwoIconBinding itemTwoIconBinding = this.binding;
            final DaylightOptionAdapter daylightOptionAdapter = DaylightOptionAdapter.this;
            ConstraintLayout root = itemTwoIconBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            // Only Inactive and Active are handled; any other DaylightState subtype throws
            // NoWhenBranchMatchedException while binding.
            boolean inactive = option instanceof DaylightState.Inactive;
            int contentDescription;
            if (inactive) {
                // The content description uses the same string resource as the visible label.
                contentDescription = AppResourceIds.inactiveOptionLabel;
            } else {
                if (!(option instanceof DaylightState.Active)) {
                    throw new NoWhenBranchMatchedException();
                }
                contentDescription = AppResourceIds.activeOptionLabel;
            }
            ViewExtensionsKt.setContentDescriptionRes(root, contentDescription);
            TextView textOne = itemTwoIconBinding.textOne;
            int label;
            if (inactive) {
                label = AppResourceIds.inactiveOptionLabel;
            } else {
                if (!(option instanceof DaylightState.Active)) {
                    throw new NoWhenBranchMatchedException();
                }
                label = AppResourceIds.activeOptionLabel;
            }
            textOne.setText(label);
            ImageView iconTwo = itemTwoIconBinding.iconTwo;
            int icon;
            if (inactive) {
                icon = DimenIds.iconInactive;
            } else {
                if (!(option instanceof DaylightState.Active)) {
                    throw new NoWhenBranchMatchedException();
                }
                icon = DimenIds.iconActive;
            }
            iconTwo.setImageResource(icon);
            // The listener captures this row's option and is replaced on each bind, so a recycled
            // row never reports a stale state.
            itemTwoIconBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onOptionClick(daylightOptionAdapter, option, view);
                }
            });
        }

        /**
         * Hands the bound option to the adapter's onClick.
         */
        private static final void onOptionClick(DaylightOptionAdapter adapter, DaylightState option, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(option, "$option");
            adapter.onClick.invoke(option);
        }
    }
}
