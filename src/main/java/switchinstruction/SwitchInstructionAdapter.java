/*
 * RecyclerView adapter that shows each SwitchInstruction as a two-line row. onCreateViewHolder
 * inflates the row binding. onBindViewHolder casts the holder and passes the item at that position
 * to bindInstruction. Items come from the RecyclerListAdapter base through getItems, and the item
 * count follows that list's size.
 */
package switchinstruction;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TwoLineItemBinding;

import app.extensions2.ViewExtensionsKt;

import app.resources.AppResourceIds;

import com.rensabex.talsania.ui.lists.RecyclerListAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchInstructionAdapter extends RecyclerListAdapter {
    public final class SwitchInstructionViewHolder extends RecyclerView.ViewHolder {
        private final TwoLineItemBinding binding;

        public SwitchInstructionViewHolder(TwoLineItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bindInstruction(SwitchInstruction switchInstruction) {
            Intrinsics.checkNotNullParameter(switchInstruction, "instruction");
            TwoLineItemBinding twoLineItemBinding = this.binding;
            String number = String.valueOf(switchInstruction.getInstructionNo());
            // The instruction number fills the secondary line and is also formatted into a string
            // resource for the row's content description. The body goes in the primary line.
            twoLineItemBinding.getRoot().setContentDescription(twoLineItemBinding.getRoot().getContext().getString(AppResourceIds.switchInstructionContentDescription, number));
            twoLineItemBinding.secondaryText.setText(number);
            twoLineItemBinding.primaryText.setText(switchInstruction.getBody());
        }
    }

    public SwitchInstructionAdapter() {
        super();
    }

    public void bindHolder(SwitchInstructionViewHolder switchInstructionViewHolder, int i) {
        Intrinsics.checkNotNullParameter(switchInstructionViewHolder, "holder");
        // Every item is cast to SwitchInstruction, so any other item type makes this cast throw
        // ClassCastException.
        switchInstructionViewHolder.bindInstruction((SwitchInstruction) getItems().get(i));
    }


    @Override
    public SwitchInstructionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        TwoLineItemBinding binding = TwoLineItemBinding.inflate(
                ViewExtensionsKt.getLayoutInflater(viewGroup), viewGroup, false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new SwitchInstructionViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Holders reaching this method come from onCreateViewHolder, which only creates
        // SwitchInstructionViewHolder, so the cast holds.
        bindHolder((SwitchInstructionViewHolder) holder, i);
    }
}
