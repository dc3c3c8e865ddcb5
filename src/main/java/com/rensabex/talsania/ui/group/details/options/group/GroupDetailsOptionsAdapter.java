/*
 * Renders group-detail options as clickable rows. Each row is an inflated ItemTwoIconBinding whose
 * title, icon and accessibility description are chosen by option subtype, and a tap forwards the
 * bound option to the callback given at construction. RecyclerListAdapter keeps the items as
 * Object, and they are cast to GroupDetailsOption when bound. The three resolvers share one
 * dispatch over seven option kinds and throw NoWhenBranchMatchedException for any other subtype,
 * so a new kind needs a branch in each.
 */
package com.rensabex.talsania.ui.group.details.options.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rensabex.talsania.ui.lists.RecyclerListAdapter;

import app.resources.DrawableIds;
import app.resources.StringIds;

import kotlin.NoWhenBranchMatchedException;

import app.binding.ItemTwoIconBinding;

import app.extensions2.ViewExtensionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class GroupDetailsOptionsAdapter extends RecyclerListAdapter<Object, GroupDetailsOptionsAdapter.OptionViewHolder> {
    /**
     * Receives the tapped option; the row's click listener invokes it on the main thread.
     */
    private final Function1 onClick;

    public GroupDetailsOptionsAdapter(Function1 onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    /**
     * Returns a string resource id rather than text, since TextView.setText accepts an id.
     * TestMode picks its title from getStatus(), and the singleton options are matched with
     * areEqual against their INSTANCE.
     */
    private final int resolveTitleRes(GroupDetailsOption option) {
        boolean isEnabledOption = option instanceof GroupDetailsOption.EnabledOption;
        int resId = StringIds.group_option_enabled;
        if (isEnabledOption) {
            resId = StringIds.group_option_enabled;
        } else if (option instanceof GroupDetailsOption.TestModeOption) {
            resId = ((GroupDetailsOption.TestModeOption) option).getStatus() == GroupDetailsOption.TestModeParam.ENABLED ? StringIds.group_option_test_mode_enabled : StringIds.group_option_test_mode_disabled;
        } else if (option instanceof GroupDetailsOption.RemoveOption) {
            resId = StringIds.group_option_remove;
        } else if (option instanceof GroupDetailsOption.RenameOption) {
            resId = StringIds.group_option_rename;
        } else if (Intrinsics.areEqual(option, GroupDetailsOption.ShareOption.INSTANCE)) {
            resId = StringIds.group_option_share;
        } else if (Intrinsics.areEqual(option, GroupDetailsOption.EditOption.INSTANCE)) {
            resId = StringIds.group_option_edit;
        } else if (Intrinsics.areEqual(option, GroupDetailsOption.CloneOption.INSTANCE)) {
            resId = StringIds.group_option_clone;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return resId;
    }

    /**
     * Resolves a String through the row's context because setContentDescription needs text.
     * TestMode, Remove and Rename use dedicated description strings, while Enabled, Share, Edit
     * and Clone use the same strings as their titles.
     */
    private final String resolveDescription(ItemTwoIconBinding binding, GroupDetailsOption option) {
        Context context = binding.getRoot().getContext();
        boolean isEnabledOption = option instanceof GroupDetailsOption.EnabledOption;
        int resId = StringIds.group_option_enabled;
        if (isEnabledOption) {
            resId = StringIds.group_option_enabled;
        } else if (option instanceof GroupDetailsOption.TestModeOption) {
            resId = ((GroupDetailsOption.TestModeOption) option).getStatus() == GroupDetailsOption.TestModeParam.ENABLED ? StringIds.group_option_test_mode_enabled_description : StringIds.group_option_test_mode_disabled_description;
        } else if (option instanceof GroupDetailsOption.RemoveOption) {
            resId = StringIds.group_option_remove_description;
        } else if (option instanceof GroupDetailsOption.RenameOption) {
            resId = StringIds.group_option_rename_description;
        } else if (option instanceof GroupDetailsOption.ShareOption) {
            resId = StringIds.group_option_share;
        } else if (option instanceof GroupDetailsOption.EditOption) {
            resId = StringIds.group_option_edit;
        } else if (option instanceof GroupDetailsOption.CloneOption) {
            resId = StringIds.group_option_clone;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        String str = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        return str;
    }

    /**
     * Picks a drawable id per option kind; TestMode uses one icon whatever its status, and Rename
     * and Share map to the same drawable.
     */
    private final int resolveIconRes(GroupDetailsOption option) {
        boolean isEnabledOption = option instanceof GroupDetailsOption.EnabledOption;
        int resId = DrawableIds.ic_x2;
        if (isEnabledOption) {
            resId = DrawableIds.ic_x2;
        } else if (option instanceof GroupDetailsOption.TestModeOption) {
            resId = DrawableIds.ic_outlined_alert_circle;
        } else if (option instanceof GroupDetailsOption.RemoveOption) {
            resId = DrawableIds.ic_outlined_trash;
        } else if (option instanceof GroupDetailsOption.RenameOption) {
            resId = DrawableIds.ic_outlined_edit_2;
        } else if (option instanceof GroupDetailsOption.ShareOption) {
            resId = DrawableIds.ic_outlined_edit_2;
        } else if (option instanceof GroupDetailsOption.EditOption) {
            resId = DrawableIds.ic_outlined_users;
        } else if (option instanceof GroupDetailsOption.CloneOption) {
            resId = DrawableIds.ic_outlined_copy;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return resId;
    }

    /**
     * Forwards the option captured at bind time to onClick; the clicked view is not used.
     */
    private static final void onItemClick(GroupDetailsOptionsAdapter adapter, GroupDetailsOption option, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(option, "$option");
        adapter.onClick.invoke(option);
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is still passed so its layout parameters apply.
        ItemTwoIconBinding binding = ItemTwoIconBinding.inflate(ViewExtensionsKt.getLayoutInflater(parent), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new OptionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Items are typed Object, so a non-option item fails here with ClassCastException.
        holder.bind((GroupDetailsOption) getItems().get(position));
    }

    @Override
    public int getItemCount() {
        // Counts the current items, which is the same list that bind positions index into.
        return getItems().size();
    }

    /**
     * Declared as an inner class so bind can call the adapter's private resolvers through
     * GroupDetailsOptionsAdapter.this.
     */
    public final class OptionViewHolder extends RecyclerView.ViewHolder {
        private final ItemTwoIconBinding binding;

        public OptionViewHolder(ItemTwoIconBinding binding) {
            // Java requires super to come first, so a null binding fails at getRoot() before the
            // parameter check below.
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final void bind(GroupDetailsOption option) {
            Intrinsics.checkNotNullParameter(option, "option");
            ItemTwoIconBinding itemBinding = this.binding;
            // The same option drives all three resolvers, so the description, title and icon
            // always describe one kind.
            itemBinding.getRoot().setContentDescription(GroupDetailsOptionsAdapter.this.resolveDescription(itemBinding, option));
            itemBinding.textOne.setText(GroupDetailsOptionsAdapter.this.resolveTitleRes(option));
            itemBinding.iconTwo.setImageResource(GroupDetailsOptionsAdapter.this.resolveIconRes(option));
            // The listener is replaced on each bind, so a recycled row reports the option it
            // currently shows.
            itemBinding.getRoot().setOnClickListener(view -> onItemClick(GroupDetailsOptionsAdapter.this, option, view));
        }
    }
}
