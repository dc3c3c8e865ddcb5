/*
 * Lists SolnoTix choices as radio buttons. Each item is a Selectable wrapping a SolnoTix; the
 * holder sets the checked state from isSelected, shows the SolnoTix name, and reports user changes
 * to onCheckChanged with the wrapped item and the new state.
 */
package daylight.choose;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RadioButtonBinding;
import app.extensions2.ViewExtensionsKt;
import app.model2.SolnoTix;
import app.model2.Selectable;

import com.rensabex.talsania.ui.lists.RecyclerListAdapter;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for {@code ChooseSolnoTixFragment}.
 * Displays each {@link SolnoTix} as a radio button and notifies the
 * {@code onCheckChanged} callback when the user changes a selection.
 */


public final class ChooseSolnoTixAdapter extends RecyclerListAdapter {
    /**
     * Receives the unwrapped item and the new checked state.
     */
    private final Function2 onCheckChanged;

    public ChooseSolnoTixAdapter(Function2 onCheckChanged) {
        super(null, null, 3, null);
        this.onCheckChanged = onCheckChanged;
    }

    /**
     * Entries of getItems are cast to Selectable; any other type throws ClassCastException.
     */
    public void bindItem(AreaViewHolder holder, int index) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind((Selectable)this.getItems().get(index));
    }

    @Override
    public AreaViewHolder onCreateViewHolder(ViewGroup parent, int ignored) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RadioButtonBinding binding = RadioButtonBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new AreaViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p1) {
        this.bindItem((AreaViewHolder) holder, p1);
    }

    /**
     * ViewHolder hosting a radio button for daylight area selection.
     */


    public final class AreaViewHolder
    extends RecyclerView.ViewHolder {
        private final RadioButtonBinding binding;

        public AreaViewHolder(RadioButtonBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        private static final void onCheckedChange(ChooseSolnoTixAdapter this$0, Selectable selectable, CompoundButton view, boolean isChecked) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(selectable, "$selectable");
            // Passes the wrapped item, not the Selectable, so the callback sees the SolnoTix
            // itself.
            this$0.onCheckChanged.invoke(selectable.getItem(), isChecked);
        }

        public final void bind(Selectable selectable) {
            Intrinsics.checkNotNullParameter(selectable, "selectable");
            RadioButtonBinding radioButtonBinding = binding;
            ChooseSolnoTixAdapter adapter = ChooseSolnoTixAdapter.this;
            RadioButton radioButton = radioButtonBinding.radioButton;
            // Clearing the listener before setChecked keeps a rebind of a recycled row from
            // reporting a change the user did not make.
            radioButton.setOnCheckedChangeListener(null);
            radioButton.setChecked(selectable.isSelected());
            // Attached after setChecked, so only later user changes reach onCheckChanged.
            radioButton.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)((CompoundButton.OnCheckedChangeListener)((view, isChecked) -> onCheckedChange(adapter, selectable, view, isChecked))));
            // The wrapped item must be a SolnoTix; any other type throws ClassCastException
            // here.
            SolnoTix solnoTix = (SolnoTix)((Object)selectable.getItem());
            radioButton.setText((CharSequence)solnoTix.getName());
        }
    }
}
