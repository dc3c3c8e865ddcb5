/*
 * Wraps a FrameLayout-rooted layout that holds two included sub-layouts, and hands each included
 * view to its own binding class so callers reach both through one object. inflate builds the
 * layout and defers to bind, which finds the header first and then the footer, and throws if
 * either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

public final class IncludeContainerBinding implements ViewBinding {
    public final ProgressPanelBinding footerInclude;
    public final BarrierImagesBinding headerInclude;
    private final FrameLayout root;

    private IncludeContainerBinding(FrameLayout frameLayout, BarrierImagesBinding barrierImagesBinding, ProgressPanelBinding progressPanelBinding) {
        this.root = frameLayout;
        this.headerInclude = barrierImagesBinding;
        this.footerInclude = progressPanelBinding;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * The layout is always inflated unattached and is added to viewGroup only when z is true, so
     * viewGroup must be non-null in that case.
     */
    public static IncludeContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(BaseResourceIds.include_container, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static IncludeContainerBinding bind(View view) {
        // id always holds the ID last looked up, so the exception names the first missing view:
        // with the header present but the footer absent, the message names footer_include.
        int id = ViewIds.header_include;
        View headerView = ViewBindings.findChildViewById(view, id);
        if (headerView != null) {
            BarrierImagesBinding bind = BarrierImagesBinding.bind(headerView);
            id = ViewIds.footer_include;
            View footerView = ViewBindings.findChildViewById(view, id);
            if (footerView != null) {
                ProgressPanelBinding footerBinding = ProgressPanelBinding.bind(footerView);
                return new IncludeContainerBinding((FrameLayout) view, bind, footerBinding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
