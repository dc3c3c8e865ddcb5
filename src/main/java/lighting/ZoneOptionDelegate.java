/*
 * Renders rows whose ListItem.NoReport wraps a LightSchedule, as built by buildOptionsWithHeaders,
 * and passes a tapped schedule to onClick. Daylight-area rows are always clickable and tinted with
 * the enabled color. Zone rows follow the schedule's enabled flag, which toggles the subtitle, the
 * view's enabled state, the tint and the click listener. Because holders are recycled, bindItem
 * sets each of these on every bind rather than relying on earlier state.
 */
package lighting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;

import app.binding.ItemTwoIconBinding;

import app.extensions2.ContextKt;
import app.extensions2.ViewExtensionsKt;

import app.ui.delegates.ListItem;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import lists.BindableViewHolder;
import lists.ListItemDelegate;

import app.resources.AppResourceIds;
import app.resources.DimenIds;
import app.resources.StyleIds;

public final class ZoneOptionDelegate implements ListItemDelegate {

    /**
     * Receives the LightSchedule of a tapped, enabled row.
     */
    private final Function1 onClick;

    public ZoneOptionDelegate(Function1 onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    private final class ZoneOptionViewHolder extends BindableViewHolder {

        private final ItemTwoIconBinding binding;

        public ZoneOptionViewHolder(ItemTwoIconBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            ConstraintLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            this.binding = binding;
        }

        private static final void onOptionClicked$lambda$0(ZoneOptionDelegate this$0, LightSchedule option, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(option, "$option");
            this$0.onClick.invoke(option);
        }

        private static final void onOptionClicked$lambda$1(ZoneOptionDelegate this$0, LightSchedule option, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(option, "$option");
            this$0.onClick.invoke(option);
        }

        /**
         * Resolves styleId as a theme color on the row's context and applies it to both icons and
         * both text views, so a row switches fully between the enabled and disabled look.
         */
        private final void applyTint(int styleId) {
            ItemTwoIconBinding binding = this.binding;
            Context context = binding.getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            int tint = ContextKt.getThemeColor(context, styleId);
            binding.iconTwo.setImageTintList(ColorStateList.valueOf(tint));
            binding.textOne.setTextColor(tint);
            binding.lblSubtitle.setTextColor(tint);
            binding.iconOne.setImageTintList(ColorStateList.valueOf(tint));
        }

        @Override
        public void bind(Object obj) {
            bindItem((ListItem.NoReport) obj);
        }

        public void bindItem(final ListItem.NoReport item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // isViewType admits only NoReport rows wrapping a LightSchedule, which this cast
            // depends on.
            final LightSchedule option = (LightSchedule) item.getItem();
            final ItemTwoIconBinding binding = this.binding;
            final ZoneOptionDelegate this$0 = ZoneOptionDelegate.this;
            View root = binding.getRoot();
            String contentDescription = null;
            if (option instanceof LightSchedule.ZoneSchedule) {
                // The description is formatted with the zone or area name, so each row is
                // announced by its own name.
                contentDescription = this.binding.getRoot().getContext().getString(AppResourceIds.zoneOptionDescription, ((LightSchedule.ZoneSchedule) option).getZone().getName());
            } else if (option instanceof LightSchedule.DaylightSchedule) {
                contentDescription = this.binding.getRoot().getContext().getString(AppResourceIds.solnoTixOptionDescription, ((LightSchedule.DaylightSchedule) option).getSolnoTix().getName());
            } else {
                throw new NoWhenBranchMatchedException();
            }
            root.setContentDescription(contentDescription);
            ImageView imageView = binding.iconTwo;
            int iconRes;
            if (option instanceof LightSchedule.ZoneSchedule) {
                // Zones take the secondary icon and daylight areas the primary one.
                iconRes = DimenIds.iconSecondary;
            } else if (option instanceof LightSchedule.DaylightSchedule) {
                iconRes = DimenIds.iconPrimary;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            imageView.setImageResource(iconRes);
            if (option instanceof LightSchedule.ZoneSchedule) {
                binding.textOne.setText(((LightSchedule.ZoneSchedule) option).getZone().getName());
                TextView lblSubtitle = binding.lblSubtitle;
                Intrinsics.checkNotNullExpressionValue(lblSubtitle, "lblSubtitle");
                // 0 and 8 are View.VISIBLE and View.GONE, so the subtitle shows only for a
                // disabled zone.
                lblSubtitle.setVisibility(!((LightSchedule.ZoneSchedule) option).getEnabled() ? 0 : 8);
                binding.getRoot().setEnabled(((LightSchedule.ZoneSchedule) option).getEnabled());
                if (((LightSchedule.ZoneSchedule) option).getEnabled()) {
                    applyTint(StyleIds.enabledColor);
                    binding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public final void onClick(View view) {
                            ZoneOptionDelegate.ZoneOptionViewHolder.onOptionClicked$lambda$0(this$0, option, view);
                        }
                    });
                    // Returns early so the disabled styling below is skipped.
                    return;
                }
                applyTint(StyleIds.disabledColor);
                // Clearing the listener stops a recycled holder from still forwarding taps for the
                // schedule it showed before.
                binding.getRoot().setOnClickListener(null);
            } else if (option instanceof LightSchedule.DaylightSchedule) {
                binding.textOne.setText(((LightSchedule.DaylightSchedule) option).getSolnoTix().getName());
                // The subtitle is hidden and the row enabled explicitly, since the holder may last
                // have shown a disabled zone.
                binding.lblSubtitle.setVisibility(8);
                binding.getRoot().setEnabled(true);
                applyTint(StyleIds.enabledColor);
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        ZoneOptionDelegate.ZoneOptionViewHolder.onOptionClicked$lambda$1(this$0, option, view);
                    }
                });
            }
        }
    }

    @Override // lists.ListItemDelegate
    public BindableViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // One layout serves both schedule subtypes.
        ItemTwoIconBinding inflate = ItemTwoIconBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ZoneOptionViewHolder(inflate);
    }

    @Override // lists.ListItemDelegate
    public boolean isViewType(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Pairs with SceneOptionDelegate, which takes the NoReport rows that wrap a LightCommand.
        return (item instanceof ListItem.NoReport) && ((ListItem.NoReport) item).getItem() instanceof LightSchedule;
    }

    @Override // lists.ListItemDelegate
    public DiffUtil.ItemCallback getItemCallback() {
        return ListItemDelegate.DefaultDelegate.defaultCallback(this);
    }
}
