/*
 * Renders each gateway child of the expandable zone list as a caption card with an options icon.
 * isViewType claims only Child items whose value is a ZoneGateway. The holder shows the gateway
 * title, builds accessibility descriptions from it, and sends taps on the card and on the icon to
 * the two constructor callbacks, each receiving the Gateway.
 */
package app.expandable.delegates;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import app.binding.ImageCaptionCardBinding;
import app.extensions2.ViewExtensionsKt;
import app.model2.Gateway;
import app.model2.ZoneListItem;
import app.resources.AppResourceIds;

import com.rensabex.talsania.ui.lists.expandable.Child;

import lists.BindableViewHolder;
import lists.ListItemDelegate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class GatewayItemDelegate implements ListItemDelegate {
    /**
     * Receives the Gateway when the whole card is tapped.
     */
    private final Function1 onClick;
    /**
     * Receives the Gateway when only the icon view is tapped.
     */
    private final Function1 onOptionsClick;

    /**
     * Displays gateway rows in an expandable list using {@link ImageCaptionCardBinding}.
     * Responsibilities:
     *  - Bind the gateway name as caption text
     *  - Set accessibility content descriptions
     *  - Forward row clicks and options clicks to the callbacks
     */
    public GatewayItemDelegate(Function1 onClick,
                                Function1 onOptionsClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(onOptionsClick, "onOptionsClick");
        this.onClick = onClick;
        this.onOptionsClick = onOptionsClick;
    }

    @Override
    public BindableViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ImageCaptionCardBinding binding = ImageCaptionCardBinding.inflate(
                ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new GatewayItemViewHolder(binding);
    }

    @Override
    public boolean isViewType(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Both checks are needed: Child values also hold other ZoneListItem kinds, which belong to
        // other delegates.
        return item instanceof Child && ((Child) item).getValue() instanceof ZoneListItem.ZoneGateway;
    }

    @Override
    public DiffUtil.ItemCallback getItemCallback() {
        // Diffing uses the shared default callback from ListItemDelegate.
        return ListItemDelegate.DefaultDelegate.defaultCallback(this);
    }

    /**
     * ViewHolder that renders a {@link ZoneListItem.ZoneGateway} item within
     * the expandable list, with an options button and accessibility descriptions.
     */

    private final class GatewayItemViewHolder extends BindableViewHolder {
        private final ImageCaptionCardBinding binding;

        public GatewayItemViewHolder(ImageCaptionCardBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullExpressionValue(binding.getRoot(), "getRoot(...)");
            this.binding = binding;
        }

        /**
         * The lambdas in bindGateway call these static helpers with the outer delegate so that
         * they can reach its callbacks.
         */
        private static final void onGatewayClick(GatewayItemDelegate this$0, Gateway gateway, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(gateway, "$gateway");
            this$0.onClick.invoke(gateway);
        }

        private static final void onGatewayOptionsClick(GatewayItemDelegate this$0, Gateway gateway, View view) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter(gateway, "$gateway");
            this$0.onOptionsClick.invoke(gateway);
        }

        @Override
        public void bind(Object state) {
            // The cast relies on isViewType having routed only Child items here.
            bindGateway((Child) state);
        }

        public void bindGateway(Child item) {
            Intrinsics.checkNotNullParameter(item, "item");

            // Each array holds the single format argument, the gateway title, for one of the two
            // description strings.
            Object[] descriptionArgs = new Object[1];
            Object[] captionArgs  = new Object[1];

            // Works only on children whose value is a ZoneGateway, as isViewType guarantees.
            Gateway gateway = ((ZoneListItem.ZoneGateway)item.getValue()).getGateway();
            ImageCaptionCardBinding binder = this.binding;

            binder.captionText.setText(gateway.getTitle());

            // The card description goes on the content layout, while the click listener is set on
            // the root below.
            View clickableView = binder.contentLayout;
            Context context = binder.getRoot().getContext();
            int caption = AppResourceIds.gatewayItemDescription;
            captionArgs[0] = gateway.getTitle();
            clickableView.setContentDescription(context.getString(caption, captionArgs));

            // Despite the local name, this is the icon view, and it gets the options description
            // that matches its click handler.
            View captionView = binder.iconView;
            Context context2 = binder.getRoot().getContext();
            int descriptionTemplate = AppResourceIds.gatewayOptionsDescription;
            descriptionArgs[0] = gateway.getTitle();
            captionView.setContentDescription(context2.getString(descriptionTemplate, descriptionArgs));

            // Listeners are replaced on each bind, so a recycled card always reports the gateway
            // it shows now.
            binder.getRoot().setOnClickListener(v -> onGatewayClick(GatewayItemDelegate.this, gateway, v));
            binder.iconView.setOnClickListener(v -> onGatewayOptionsClick(GatewayItemDelegate.this, gateway, v));
        }
    }
}
