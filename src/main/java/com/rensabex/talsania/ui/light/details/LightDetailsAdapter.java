/*
 * Shows a list of LightDetailsAction options in a RecyclerView, where each row is a two-icon item
 * with a text and an image. The list starts empty. Rows are created by inflating
 * ItemTwoIconBinding and are bound by position from getItems(). Tapping a row passes its option to
 * the onClick callback given at construction. Only the Dismiss option can be bound; any other
 * value throws.
 */
package com.rensabex.talsania.ui.light.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rensabex.talsania.ui.lists.RecyclerListAdapter;

import app.binding.ItemTwoIconBinding;

import app.extensions2.ViewExtensionsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;

import com.rensabex.talsania.R;

public final class LightDetailsAdapter extends RecyclerListAdapter {
    /**
     * Receives the option of whichever row was tapped.
     */
    private final Function1 onClick;

    public LightDetailsAdapter(Function1 onClick) {
        // The adapter starts with no items, and its contents come later through the base class.
        super(java.util.Collections.emptyList(), null);
        this.onClick = onClick;
    }

    public void bindItem(OptionViewHolder holder, int position) {
        holder.bind((LightDetailsAction) getItems().get(position));
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTwoIconBinding binding = ItemTwoIconBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        return new OptionViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast lets the typed bindItem run. The holder is always created by
        // onCreateViewHolder, so it is an OptionViewHolder.
        bindItem((OptionViewHolder) holder, position);
    }

    public final class OptionViewHolder extends RecyclerView.ViewHolder {
        private final ItemTwoIconBinding binding;

        public OptionViewHolder(ItemTwoIconBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void onOptionClicked(LightDetailsAction option, View view) {
            onClick.invoke(option);
        }

        public final void bind(LightDetailsAction option) {
            TextView textOne = binding.textOne;
            // Each action type chooses its own label. Dismiss is the only handled type, so
            // anything else stops here with an exception.
            if (!(option instanceof LightDetailsAction.Dismiss)) {
                throw new NoWhenBranchMatchedException();
            }
            textOne.setText(R.string.g_dismiss);
            ImageView iconTwo = binding.iconTwo;
            // The icon is chosen by comparing the option with the Dismiss singleton, so an option
            // not equal to INSTANCE throws here.
            if (!option.equals(LightDetailsAction.Dismiss.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            iconTwo.setImageResource(R.drawable.u_trash_bin);
            // Setting the listener on every bind replaces the previous one, so a recycled row
            // reports the option it shows now.
            binding.getRoot().setOnClickListener(view -> onOptionClicked(option, view));
        }
    }
}
