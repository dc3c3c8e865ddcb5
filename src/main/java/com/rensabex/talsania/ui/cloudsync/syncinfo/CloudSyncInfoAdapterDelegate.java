/*
 * Supplies a list-item delegate that renders CloudSyncInfoState.ProjectInfo entries with a
 * ProjectInfoView. The list machinery calls isViewType to pick this delegate, createViewHolder to
 * inflate a row, and the holder's bind to fill it. Binding first pushes the project data into the
 * view. It then sets the title and two content descriptions according to whether the item's
 * location is Local or Remote.
 */
package com.rensabex.talsania.ui.cloudsync.syncinfo;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import lists.BindableViewHolder;
import lists.ListItemDelegate;

import com.rensabex.talsania.ui.views.ProjectInfoView;

import app.resources.AppResourceIds;

import app.ui.binding.ViewExtensionsKt;

import app.binding.ProjectInfoBinding;

import app.extensions2.ContextKt;

import kotlin.jvm.internal.Intrinsics;

public final class CloudSyncInfoAdapterDelegate implements ListItemDelegate {
    /**
     * Keeps the inflated binding so that bind can reach the ProjectInfoView root each time the row
     * is reused.
     */
    public static final class ProjectInfoViewHolder extends BindableViewHolder {
        private final ProjectInfoBinding binding;

        public ProjectInfoViewHolder(ProjectInfoBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            ProjectInfoView root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            this.binding = binding;
        }

        public void bind(CloudSyncInfoState.ProjectInfo item) {
            Intrinsics.checkNotNullParameter(item, "item");
            ProjectInfoBinding dataBinding = this.binding;
            dataBinding.getRoot().setProjectInfo(item.getProjectInfo());
            // The project data is set before the texts. Both branches replace all three strings,
            // so a recycled row does not keep the previous item's labels.
            switch (item.getLocation()) {
                case Local:
                    dataBinding.getRoot().setTitle(ViewExtensionsKt.getString(dataBinding, AppResourceIds.localProjectTitle));
                    dataBinding.getRoot().setLastChangedAtContainerContentDescription(ViewExtensionsKt.getString(dataBinding, AppResourceIds.localLastChangedAtDescription));
                    dataBinding.getRoot().setMadeByContainerContentDescription(ViewExtensionsKt.getString(dataBinding, AppResourceIds.localMadeByDescription));
                    break;
                case Remote:
                    dataBinding.getRoot().setTitle(ViewExtensionsKt.getString(dataBinding, AppResourceIds.remoteProjectTitle));
                    dataBinding.getRoot().setLastChangedAtContainerContentDescription(ViewExtensionsKt.getString(dataBinding, AppResourceIds.remoteLastChangedAtDescription));
                    dataBinding.getRoot().setMadeByContainerContentDescription(ViewExtensionsKt.getString(dataBinding, AppResourceIds.remoteMadeByDescription));
                    break;
            }
        }

        @Override
        public void bind(Object obj) {
            bind((CloudSyncInfoState.ProjectInfo) obj);
        }
    }

    @Override
    public boolean isViewType(Object item) {
        Intrinsics.checkNotNullParameter(item, "item");
        return item instanceof CloudSyncInfoState.ProjectInfo;
    }

    @Override
    public BindableViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        ProjectInfoBinding inflate = ProjectInfoBinding.inflate(ContextKt.layoutInflater(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new ProjectInfoViewHolder(inflate);
    }

    @Override
    public DiffUtil.ItemCallback getItemCallback() {
        return ListItemDelegate.DefaultDelegate.defaultCallback(this);
    }
}
