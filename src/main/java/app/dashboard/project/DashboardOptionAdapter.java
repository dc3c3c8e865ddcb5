/*
 * Shows GroupEvent options as rows of a RecyclerView, each built from the two-icon item layout.
 * onCreateViewHolder inflates a row. onBindViewHolder casts the holder and passes it through
 * bindOption to OptionViewHolder.bind, which picks a content description, label and icon by the
 * event's subtype and installs a click listener. A click hands the bound GroupEvent to the
 * callback given to the constructor, and the items come from the base adapter's getItems().
 */
package app.dashboard.project;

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

import com.rensabex.talsania.ui.dashboard.project.GroupEvent;
import com.rensabex.talsania.ui.lists.RecyclerListAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.NoWhenBranchMatchedException;

public final class DashboardOptionAdapter extends RecyclerListAdapter {
  /**
   * Receives the clicked GroupEvent; the adapter itself keeps no selection state and does nothing
   * else on a click.
   */
  private final Function1 onClick;

  public DashboardOptionAdapter(Function1 onClick) {
    super();
    this.onClick = onClick;
  }

  public void bindOption(OptionViewHolder holder, int position) {
    // Casts the item to GroupEvent, so a list holding any other type throws ClassCastException
    // here when the row is bound.
    holder.bind((GroupEvent) getItems().get(position));
  }

  @Override
  public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Passing false leaves attaching the row to RecyclerView; attaching it here would give the row
    // a parent before RecyclerView adds it.
    ItemTwoIconBinding binding = ItemTwoIconBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
    return new OptionViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    return getItems().size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates OptionViewHolder.
    bindOption((OptionViewHolder) holder, position);
  }

  public final class OptionViewHolder extends RecyclerView.ViewHolder {
    private final ItemTwoIconBinding binding;

    public OptionViewHolder(ItemTwoIconBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public final void bind(GroupEvent option) {
      ItemTwoIconBinding binding = this.binding;
      DashboardOptionAdapter adapter = DashboardOptionAdapter.this;
      ConstraintLayout root = binding.getRoot();
      int stringResId;
      // Each of the three chains maps the subtype on its own. GroupSelected uses the same string
      // for description and label, while the other two use different ones. Any other subtype
      // throws at this first chain, before any view changes.
      if (option instanceof GroupEvent.GroupSelected) {
        stringResId = AppResourceIds.resourceIdW0;
      } else if (option instanceof GroupEvent.GroupDeselected) {
        stringResId = AppResourceIds.resourceIdB9;
      } else if (option instanceof GroupEvent.GroupRemoved) {
        stringResId = AppResourceIds.resourceIdA9;
      } else {
        throw new NoWhenBranchMatchedException();
      }

      ViewExtensionsKt.setContentDescriptionRes(root, stringResId);
      TextView textOne = binding.textOne;
      int textResId;
      if (option instanceof GroupEvent.GroupSelected) {
        textResId = AppResourceIds.resourceIdW0;
      } else if (option instanceof GroupEvent.GroupDeselected) {
        textResId = AppResourceIds.resourceIdU1;
      } else if (option instanceof GroupEvent.GroupRemoved) {
        textResId = AppResourceIds.resourceIdSmallR3;
      } else {
        throw new NoWhenBranchMatchedException();
      }

      textOne.setText(textResId);
      ImageView iconTwo = binding.iconTwo;
      int iconId;
      if (option instanceof GroupEvent.GroupSelected) {
        iconId = DimenIds.resourceIdSmallU;
      } else if (option instanceof GroupEvent.GroupDeselected) {
        iconId = DimenIds.resourceIdA;
      } else if (option instanceof GroupEvent.GroupRemoved) {
        iconId = DimenIds.resourceIdZ;
      } else {
        throw new NoWhenBranchMatchedException();
      }

      iconTwo.setImageResource(iconId);
      // Rebinding replaces the previous listener, so a recycled row reports the option it was last
      // bound to.
      binding.getRoot().setOnClickListener(view -> onOptionClicked(adapter, option, view));
    }

    private static void onOptionClicked(DashboardOptionAdapter adapter, GroupEvent option,
        View view) {
      adapter.onClick.invoke(option);
    }
  }
}
