/*
 * Shows zone options as rows of one title and one icon, and passes a tapped option to the callback
 * given at construction. onCreateViewHolder inflates an ItemTwoIconBinding for each row.
 * onBindViewHolder forwards to bindOption, which takes the ZoneOption at that position from
 * getItems() and calls OptionViewHolder.bind. bind fills the row's content description, title and
 * icon from three resolve methods. Each method picks a resource by the option's type, and for
 * ZoneOptionHighlighted also by its flag.
 */
package com.rensabex.talsania.ui.group.details.options.zone;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemTwoIconBinding;
import app.extensions2.ViewExtensionsKt;
import app.resources.AppResourceIds;
import app.resources.DimenIds;

import com.rensabex.talsania.ui.lists.RecyclerListAdapter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ZoneOptionAdapter
    extends RecyclerListAdapter {

  /**
   * Shared by every row; the inner holder reaches it through the enclosing adapter when a row is
   * tapped.
   */
  private final Function1<? super ZoneOption, Unit> onClick;

  public ZoneOptionAdapter(Function1<? super ZoneOption, Unit> onClick) {
    super();
    Intrinsics.checkNotNullParameter(onClick, "onClick");
    this.onClick = onClick;
  }

  // Resource set on the row's root view for each option type
  private final int resolveRootStyleRes(ZoneOption option) {
    // The value goes to setContentDescriptionRes in bind, so it is the row's accessibility
    // description. Only ZoneOptionHighlighted depends on its own data, and getHighlighted() picks
    // one of two descriptions.
    if (option instanceof ZoneOption.ZoneOptionSwitches) {
      return AppResourceIds.zoneSwitchesDescription;
    }
    if (option instanceof ZoneOption.ZoneOptionHighlighted) {
      return ((ZoneOption.ZoneOptionHighlighted)option).getHighlighted()
          ? AppResourceIds.zoneHighlightedDescription
          : AppResourceIds.zoneNotHighlightedDescription;
    }
    if (option instanceof ZoneOption.ZoneOptionLights) {
      return AppResourceIds.zoneLightsDescription;
    }
    if (option instanceof ZoneOption.ZoneOptionSensors) {
      return AppResourceIds.zoneSensorsDescription;
    }
    if (option instanceof ZoneOption.ZoneOptionBasic) {
      return AppResourceIds.zoneBasicDescription;
    }
    // Reached only when the option is none of the five types checked above, such as a new subtype;
    // binding such a row throws instead of showing a wrong resource.
    throw new NoWhenBranchMatchedException();
  }

  /**
   * Picks the image for iconTwo by type alone. The highlighted flag does not change the icon, and
   * Sensors and Basic share the same default icon.
   */
  private final int resolveIconRes(ZoneOption option) {
    if (option instanceof ZoneOption.ZoneOptionSwitches) {
      return DimenIds.zoneSwitchesIcon;
    }
    if (option instanceof ZoneOption.ZoneOptionHighlighted) {
      return DimenIds.zoneHighlightedIcon;
    }
    if (option instanceof ZoneOption.ZoneOptionLights) {
      return DimenIds.zoneLightsIcon;
    }
    if (option instanceof ZoneOption.ZoneOptionSensors) {
      return DimenIds.zoneDefaultIcon;
    }
    if (option instanceof ZoneOption.ZoneOptionBasic) {
      return DimenIds.zoneDefaultIcon;
    }
    throw new NoWhenBranchMatchedException();
  }

  /**
   * Title for textOne, chosen the same way as the description: a highlighted option with
   * getHighlighted() true gets zoneHighlightedTitle, and false gets zoneNotHighlightedTitle.
   */
  private final int resolveTextRes(ZoneOption option) {
    if (option instanceof ZoneOption.ZoneOptionSwitches) {
      return AppResourceIds.zoneSwitchesTitle;
    }
    if (option instanceof ZoneOption.ZoneOptionHighlighted) {
      return ((ZoneOption.ZoneOptionHighlighted)option).getHighlighted()
          ? AppResourceIds.zoneHighlightedTitle
          : AppResourceIds.zoneNotHighlightedTitle;
    }
    if (option instanceof ZoneOption.ZoneOptionLights) {
      return AppResourceIds.zoneLightsTitle;
    }
    if (option instanceof ZoneOption.ZoneOptionSensors) {
      return AppResourceIds.zoneSensorsTitle;
    }
    if (option instanceof ZoneOption.ZoneOptionBasic) {
      return AppResourceIds.zoneBasicTitle;
    }
    throw new NoWhenBranchMatchedException();
  }

  public void bindOption(@NonNull OptionViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // The cast assumes every item in the list is a ZoneOption; any other item fails here with
    // ClassCastException.
    holder.bind((ZoneOption) getItems().get(position));
  }

  @NonNull
  @Override
  public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // attachToRoot is false because RecyclerView adds the row view itself.
    ItemTwoIconBinding binding = ItemTwoIconBinding
        .inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
    return new OptionViewHolder(binding);
  }

  @Override
  public int getItemCount() {
    return getItems().size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder returns an OptionViewHolder for every viewType.
    bindOption((OptionViewHolder)holder, position);
  }

  public final class OptionViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    private final ItemTwoIconBinding binding;

    public OptionViewHolder(@NonNull ItemTwoIconBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
    }

    public final void bind(@NonNull ZoneOption option) {
      Intrinsics.checkNotNullParameter(option, "option");
      ItemTwoIconBinding binding = this.binding;
      final ZoneOptionAdapter adapter = ZoneOptionAdapter.this;
      ConstraintLayout root = binding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
      ViewExtensionsKt.setContentDescriptionRes(root, adapter.resolveRootStyleRes(option));
      binding.textOne.setText(adapter.resolveTextRes(option));
      binding.iconTwo.setImageResource(adapter.resolveIconRes(option));
      // Each bind replaces the previous listener, so a recycled row reports the option it was last
      // bound to, not one from an earlier position.
      binding.getRoot().setOnClickListener((new View.OnClickListener() {

        @Override
        public final void onClick(View view) {
          Intrinsics.checkNotNullParameter(adapter, "this$0");
          Intrinsics.checkNotNullParameter(option, "$option");
          adapter.onClick.invoke(option);
        }
      }));
    }
  }
}
