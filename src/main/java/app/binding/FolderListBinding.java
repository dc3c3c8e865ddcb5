/*
 * Binds a FrameLayout root that holds a RecyclerView and three nested layouts, each wrapped in its
 * own binding class. inflate builds the folder list layout detached, optionally adds it to parent,
 * and hands it to bind. bind finds footer, header, summary and list in that order, binding each
 * nested view right after it is found, and builds the object only after all four succeed. Callers
 * reach the nested views through the footer, header and summary fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.BaseResourceIds;
import app.resources.ViewIds;

public final class FolderListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Its inner views were already checked by AnimationGuidelineBinding.bind before this object
     * existed.
     */
    @NonNull
    public final AnimationGuidelineBinding footer;

    @NonNull
    public final AnimatedLayoutBinding header;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final AnimatedEmptyBinding2 summary;

    /**
     * Parameter order is footer, header, summary, list, which differs from field order, so callers
     * must match this signature and not the field list.
     */
    private FolderListBinding(@NonNull FrameLayout rootView, @NonNull AnimationGuidelineBinding footer,
                              @NonNull AnimatedLayoutBinding header, @NonNull AnimatedEmptyBinding2 summary,
                              @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.footer = footer;
        this.header = header;
        this.summary = summary;
        this.list = list;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating detached means bind always gets the new root and never parent. When requested,
        // the root is added to parent afterwards.
        View root = inflater.inflate(BaseResourceIds.folderList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FolderListBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            id = ViewIds.footer;
            // Looked up as a plain View; its concrete type matters only to the nested binding.
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // Nested bindings run as soon as their view is found, so a view missing inside the
            // footer throws from AnimationGuidelineBinding before the later IDs here are checked.
            AnimationGuidelineBinding footerBinding = AnimationGuidelineBinding.bind(footer);
            id = ViewIds.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            AnimatedLayoutBinding headerBinding = AnimatedLayoutBinding.bind(header);
            id = ViewIds.summary;
            View summary = ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }
            AnimatedEmptyBinding2 summaryBinding = AnimatedEmptyBinding2.bind(summary);
            // list is checked last. With summary and list both absent the message names summary;
            // with only list absent it names list.
            id = ViewIds.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // The FrameLayout cast runs after all three nested bindings, so a wrong root type is
            // reported only once every child check has passed.
            return new FolderListBinding((FrameLayout) rootView, footerBinding, headerBinding,
                    summaryBinding, list);
        }
        // A failure inside a nested layout never reaches this point, because the nested bind has
        // already thrown with its own missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
