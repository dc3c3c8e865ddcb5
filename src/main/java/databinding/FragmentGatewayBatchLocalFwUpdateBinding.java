/*
 * Binds the fragment_gateway_batch_local_fw_update layout. inflate creates the view tree and
 * passes it to bind, which finds the title text, the RecyclerView, the footer and the toolbar
 * under the root and keeps them in final fields. bind stops at the first view it cannot find and
 * throws with that view's resource name, so a binding is only built when all four are present.
 * getRoot returns the ConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentGatewayBatchLocalFwUpdateBinding implements ViewBinding {

    private final ConstraintLayout root;
    public final LinearLayout footer;
    public final RecyclerView fwVersionsRv;
    public final TextView title;
    public final McToolbar toolbar;

    private FragmentGatewayBatchLocalFwUpdateBinding(
            ConstraintLayout root,
            LinearLayout footer,
            RecyclerView fwVersionsRv,
            TextView title,
            McToolbar toolbar) {
        this.root = root;
        this.footer = footer;
        this.fwVersionsRv = fwVersionsRv;
        this.title = title;
        this.toolbar = toolbar;
    }

  @NonNull
    public static FragmentGatewayBatchLocalFwUpdateBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGatewayBatchLocalFwUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
      // Inflating with attachToRoot false against a possibly non-null parent lets the parent
      // supply the root's layout params without adding the root to it; adding happens only in the
      // next step. attachToParent true with a null parent reaches addView on null.
      View root = inflater.inflate(R.layout.fragment_gateway_batch_local_fw_update, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static FragmentGatewayBatchLocalFwUpdateBinding bind(View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id naming the view that was
        // missing. The lookup order (title, list, footer, toolbar) is not the constructor order.
        missingId: {
            id = ViewIds.recyclerTitleText;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.recyclerView;
            RecyclerView fwVersionsRv = ViewBindings.findChildViewById(rootView, id);
            if (fwVersionsRv == null) {
                break missingId;
            }

            id = ViewIds.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = ViewIds.toolbar;
            McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast runs only after all four lookups succeed; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new FragmentGatewayBatchLocalFwUpdateBinding(
                    (ConstraintLayout) rootView,
                    footer,
                    fwVersionsRv,
                    title,
                    toolbar);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
