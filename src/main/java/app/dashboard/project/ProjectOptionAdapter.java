/*
 * Shows ProjectOption values as two-icon rows in a RecyclerView. onCreateViewHolder inflates a
 * row. onBindViewHolder casts the holder and passes it through bindOption to
 * ProjectOptionViewHolder.bind, which switches on the option three times, for content description,
 * label and icon, and then installs a click listener that passes the option to the constructor's
 * callback. Items come from the base adapter's getItems().
 */
package app.dashboard.project;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemTwoIconBinding;
import bindings.BindingExtensionsKt;
import app.extensions2.ViewExtensionsKt;
import app.resources.AppResourceIds;
import app.resources.DimenIds;

import com.rensabex.talsania.ui.dashboard.project.ProjectOption;
import com.rensabex.talsania.ui.lists.RecyclerListAdapter;

import kotlin.jvm.functions.Function1;

import kotlin.NoWhenBranchMatchedException;

public final class ProjectOptionAdapter extends RecyclerListAdapter {
  private final Function1 onClick;

  public ProjectOptionAdapter(Function1 onClick) {
    super();
    this.onClick = onClick;
  }

  public void bindOption(ProjectOptionViewHolder holder, int position) {
    // Casts the item to ProjectOption, so another type in the list throws ClassCastException when
    // the row is bound.
    holder.bind((ProjectOption) getItems().get(position));
  }

  @Override
  public ProjectOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Passing false leaves attaching the row to RecyclerView.
    ItemTwoIconBinding binding = ItemTwoIconBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
    return new ProjectOptionViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    return getItems().size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder creates nothing but ProjectOptionViewHolder.
    bindOption((ProjectOptionViewHolder) holder, position);
  }

  public final class ProjectOptionViewHolder extends RecyclerView.ViewHolder {
    private final ItemTwoIconBinding binding;

    public ProjectOptionViewHolder(ItemTwoIconBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public final void bind(ProjectOption option) {
      ItemTwoIconBinding binding = this.binding;
      ProjectOptionAdapter adapter = ProjectOptionAdapter.this;
      View root = binding.getRoot();
      int stringResId;
      // A switch on a null option throws NullPointerException, and an unlisted constant throws
      // NoWhenBranchMatchedException, both before any view changes.
      switch (option) {
        case EDIT:
          stringResId = AppResourceIds.resourceIdV1;
          break;
        case GROUP_SORTING:
          stringResId = AppResourceIds.resourceIdSmallT6;
          break;
        case LOCAL_PROJECT_EXPORT:
          stringResId = AppResourceIds.resourceIdSmallS2;
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }

      // Unlike the label, the description is resolved to a String through the binding before it is
      // set; for all three options it uses the same resource as the label.
      root.setContentDescription(BindingExtensionsKt.getString(binding, stringResId));
      TextView textOne = binding.textOne;
      int textResId;
      switch (option) {
        case EDIT:
          textResId = AppResourceIds.resourceIdV1;
          break;
        case GROUP_SORTING:
          textResId = AppResourceIds.resourceIdSmallT6;
          break;
        case LOCAL_PROJECT_EXPORT:
          textResId = AppResourceIds.resourceIdSmallS2;
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }

      textOne.setText(textResId);
      ImageView iconTwo = binding.iconTwo;
      int iconId;
      switch (option) {
        case EDIT:
          iconId = DimenIds.resourceIdA;
          break;
        case GROUP_SORTING:
          iconId = DimenIds.resourceIdW;
          break;
        case LOCAL_PROJECT_EXPORT:
          iconId = DimenIds.resourceIdB;
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }

      iconTwo.setImageResource(iconId);
      // Rebinding replaces the old listener, so a recycled row always reports the option it was
      // last bound to.
      binding.getRoot().setOnClickListener(view -> onOptionClicked(adapter, option, view));
    }

    private static void onOptionClicked(ProjectOptionAdapter adapter, ProjectOption option,
        View view) {
      adapter.onClick.invoke(option);
    }
  }
}
