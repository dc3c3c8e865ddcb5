/*
 * Renders GroupSortingOption values, wrapped in ListItem.NoReport items, as two-icon rows in a
 * delegate-based list. isViewType claims an item only when both the wrapper and the wrapped value
 * have the right type, which lets the holder's bind cast without further checks. bind picks the
 * icon and label from the option, shows the end icon only for the selected item, reuses the label
 * as the content description, and forwards the bare option to the constructor's callback on click.
 * Diffing uses the interface's default callback.
 */
package app.dashboard.project;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;

import app.binding.ItemTwoIconBinding;
import app.extensions2.ViewExtensionsKt;
import app.resources.AppResourceIds;
import app.resources.DimenIds;
import app.ui.delegates.ListItem;

import com.rensabex.talsania.data.models.GroupSortingOption;

import kotlin.jvm.functions.Function1;

import kotlin.NoWhenBranchMatchedException;

import lists.BindableViewHolder;
import lists.ListItemDelegate;

public final class GroupSortingDelegate implements ListItemDelegate {
  private final Function1 onClick;

  public GroupSortingDelegate(Function1 onClick) {
    super();
    this.onClick = onClick;
  }

  @Override
  public BindableViewHolder createViewHolder(ViewGroup parent) {
    ItemTwoIconBinding binding = ItemTwoIconBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
    return new GroupSortingViewHolder(binding);
  }

  @Override
  public boolean isViewType(Object item) {
    // Both tests are needed, since a NoReport may wrap other values and bind casts getValue() to
    // GroupSortingOption.
    return item instanceof ListItem.NoReport && ((ListItem.NoReport) item).getValue() instanceof GroupSortingOption;
  }

  @Override
  public DiffUtil.ItemCallback getItemCallback() {
    // falls back to the interface's default item callback
    return ListItemDelegate.DefaultDelegate.defaultCallback(this);
  }

  private final class GroupSortingViewHolder extends BindableViewHolder {
    private final ItemTwoIconBinding binding;

    public GroupSortingViewHolder(ItemTwoIconBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bind(Object item) {
      // Bridges the untyped interface call; the cast relies on isViewType having accepted the item
      // first.
      bind((ListItem.NoReport) item);
    }

    public void bind(ListItem.NoReport item) {
      GroupSortingOption option = (GroupSortingOption) item.getValue();
      ItemTwoIconBinding binding = this.binding;
      GroupSortingDelegate delegate = GroupSortingDelegate.this;
      binding.iconTwo.setImageResource(getIconResource(option));
      binding.textOne.setText(getTextResource(option));
      binding.endIcon.setImageResource(DimenIds.resourceIdSmallO);
      // the end icon is shown only for the selected option
      View endIcon = binding.endIcon;
      // 0 is View.VISIBLE and 8 is View.GONE, so an unselected row gives the icon's space back to
      // the layout instead of leaving a blank gap.
      endIcon.setVisibility(item.isSelected() ? 0 : 8);
      ConstraintLayout root = binding.getRoot();
      ViewExtensionsKt.setContentDescriptionRes(root, getTextResource(option));
      // The callback gets the option itself, not the NoReport wrapper, so it cannot read the
      // selected flag from the click.
      binding.getRoot().setOnClickListener(view -> onOptionClicked(delegate, option, view));
    }

    private final int getTextResource(GroupSortingOption item) {
      int textResId;
      // Each of the four options has its own label; default is reached only by a constant not
      // listed here, and then it throws.
      switch (item) {
        case ALPHABETICALLY_ASCENDING:
          textResId = AppResourceIds.resourceIdSmallL7;
          break;
        case ALPHABETICALLY_DESCENDING:
          textResId = AppResourceIds.resourceIdSmallM7;
          break;
        case CHRONOLOGICALLY_NEWEST_FIRST:
          textResId = AppResourceIds.resourceIdSmallN7;
          break;
        case CHRONOLOGICALLY_OLDEST_FIRST:
          textResId = AppResourceIds.resourceIdSmallO7;
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }
      return textResId;
    }

    private final int getIconResource(GroupSortingOption option) {
      int iconId;
      // Icons go by family: both alphabetical options share one icon and both chronological
      // options share another, so ascending versus descending shows only in the label.
      switch (option) {
        case ALPHABETICALLY_ASCENDING:
        case ALPHABETICALLY_DESCENDING:
          iconId = DimenIds.resourceIdJ;
          break;
        case CHRONOLOGICALLY_NEWEST_FIRST:
        case CHRONOLOGICALLY_OLDEST_FIRST:
          iconId = DimenIds.resourceIdSmallP;
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }
      return iconId;
    }

    private static void onOptionClicked(GroupSortingDelegate delegate,
        GroupSortingOption option, View view) {
      delegate.onClick.invoke(option);
    }
  }
}
