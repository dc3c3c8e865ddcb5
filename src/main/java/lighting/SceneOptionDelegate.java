/*
 * Renders list rows whose ListItem.NoReport wraps a LightCommand, the kind of rows
 * buildFooterItems produces, and reports taps through onClick. isViewType selects these rows and
 * createViewHolder inflates the shared two-icon layout. bindItem then maps each command subtype to
 * a description, title and icon before it sets the click listener. Diffing uses the default
 * callback from ListItemDelegate.
 */
package lighting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;

import app.binding.ItemTwoIconBinding;

import app.extensions2.ViewExtensionsKt;

import app.ui.delegates.ListItem;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import lists.BindableViewHolder;
import lists.ListItemDelegate;

import app.resources.AppResourceIds;
import app.resources.DimenIds;

public final class SceneOptionDelegate implements ListItemDelegate {

    /**
     * Receives the LightCommand of a tapped row.
     */
    private final Function1 onClick;

    public SceneOptionDelegate(Function1 onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    private final class SceneOptionViewHolder extends BindableViewHolder {

        private final ItemTwoIconBinding binding;

        public SceneOptionViewHolder(ItemTwoIconBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            ConstraintLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            this.binding = binding;
        }

        private static final void onOptionClicked$lambda$0(SceneOptionDelegate this$0, LightCommand option, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(option, "$option");
            this$0.onClick.invoke(option);
        }

        @Override
        public void bind(Object obj) {
            // The cast relies on isViewType having admitted only NoReport items for this delegate.
            bindItem((ListItem.NoReport) obj);
        }

        /**
         * Three parallel subtype checks choose the description, title and icon. Any LightCommand
         * other than remove, update or add throws NoWhenBranchMatchedException.
         */
        public void bindItem(final ListItem.NoReport item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The wrapped item is a LightCommand because isViewType accepts a row only on that
            // condition.
            final LightCommand option = (LightCommand) item.getItem();
            final ItemTwoIconBinding binding = this.binding;
            final SceneOptionDelegate this$0 = SceneOptionDelegate.this;
            ConstraintLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            int descriptionRes;
            if (option instanceof LightCommand.LightRemove) {
                descriptionRes = AppResourceIds.lightRemoveDescription;
            } else if (option instanceof LightCommand.LightUpdate) {
                descriptionRes = AppResourceIds.lightUpdateDescription;
            } else if (option instanceof LightCommand.LightAdd) {
                descriptionRes = AppResourceIds.lightAddDescription;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            ViewExtensionsKt.setContentDescriptionRes(root, descriptionRes);
            TextView title = binding.textOne;
            int titleRes;
            if (option instanceof LightCommand.LightRemove) {
                titleRes = AppResourceIds.lightRemoveTitle;
            } else if (option instanceof LightCommand.LightUpdate) {
                titleRes = AppResourceIds.lightUpdateTitle;
            } else if (option instanceof LightCommand.LightAdd) {
                titleRes = AppResourceIds.lightAddTitle;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            title.setText(titleRes);
            ImageView icon = binding.iconTwo;
            int iconRes;
            if (option instanceof LightCommand.LightRemove) {
                // Each command gets its own icon: remove, secondary for update, and primary for
                // add.
                iconRes = DimenIds.iconRemove;
            } else if (option instanceof LightCommand.LightUpdate) {
                iconRes = DimenIds.iconSecondary;
            } else if (option instanceof LightCommand.LightAdd) {
                iconRes = DimenIds.iconPrimary;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            icon.setImageResource(iconRes);
            // The listener is reset on every bind, so a recycled holder always reports the command
            // it currently shows.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    SceneOptionDelegate.SceneOptionViewHolder.onOptionClicked$lambda$0(this$0, option, view);
                }
            });
        }
    }

    @Override
    public BindableViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemTwoIconBinding inflate = ItemTwoIconBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new SceneOptionViewHolder(inflate);
    }

    @Override
    public boolean isViewType(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Both checks are needed because NoReport rows also wrap LightSchedule values, and
        // ZoneOptionDelegate claims those.
        return (item instanceof ListItem.NoReport) && ((ListItem.NoReport) item).getItem() instanceof LightCommand;
    }

    @Override
    public DiffUtil.ItemCallback getItemCallback() {
        return ListItemDelegate.DefaultDelegate.defaultCallback(this);
    }
}
