/*
 * Binds the fragment_cloud_sync_info layout. bind finds a title, a list, an empty-state text and a
 * toolbar under a LinearLayout root, and fails with the id of the first one that is absent.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentCloudSyncInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView title;

  @NonNull
  public final McToolbar toolbar;

  private FragmentCloudSyncInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull TextView emptyText, @NonNull TextView title, @NonNull McToolbar toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.emptyText = emptyText;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudSyncInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudSyncInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching so that bind sees the layout's root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cloud_sync_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudSyncInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The title is looked up first, although the constructor takes list first. The lookup order
      // only decides which missing id is reported.
      id = ViewIds.list_title;
      // The result type is inferred from the variable, so a view of another class fails with
      // ClassCastException on assignment.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds.message_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is reached only when all four views exist, and the root is cast to LinearLayout.
      return new FragmentCloudSyncInfoBinding((LinearLayout) rootView, list, emptyText, title, toolbar);
    }
    // id still holds the lookup that failed, for example ViewIds.message_text when the title and
    // list exist but the empty text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
