/*
 * Binds a FrameLayout root that holds a RecyclerView and a header view, which is wrapped in
 * ImageCaptionBinding. inflate builds the header list layout detached, optionally attaches it to
 * parent, and then binds it. bind looks up the list first and the header second, so the header's
 * inner views are checked only after the list is found. The result exposes the list directly and
 * the header's views through the header field.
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

public final class HeaderListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageCaptionBinding header;

    @NonNull
    public final RecyclerView list;

    /**
     * Takes list before header, the reverse of field order, and bind passes them in that order.
     */
    private HeaderListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
                              @NonNull ImageCaptionBinding header) {
        this.rootView = rootView;
        this.header = header;
        this.list = list;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent supplies layout params only; the root is added below, and only when
        // attachToParent is set.
        View root = inflater.inflate(BaseResourceIds.headerList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderListBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the ID of the first missing view.
        int id;
        missingId: {
            // The list comes first, so a root missing both list and listHeader reports list.
            id = ViewIds.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ViewIds.listHeader;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The header's own views are checked here. A failure inside it throws from
            // ImageCaptionBinding, naming that layout's missing ID.
            ImageCaptionBinding headerBinding = ImageCaptionBinding.bind(header);

            // The cast runs after ImageCaptionBinding.bind, so a root of the wrong type surfaces
            // only once every child check has passed.
            return new HeaderListBinding((FrameLayout) rootView, list, headerBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
