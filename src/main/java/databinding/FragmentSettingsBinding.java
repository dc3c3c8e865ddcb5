/*
 * Binds the fragment_settings layout: seven BasicItemView rows, three TextViews, a toolbar and the
 * LinearLayout root. inflate creates the tree and passes it to bind, which searches for each child
 * by id in constructor order inside a labeled block and leaves the failing id in id when it breaks
 * out. The method then throws a NullPointerException naming that id's resource, so callers get a
 * binding only when all eleven children exist.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensabex.talsania.ui.views.BasicItemView;
import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BasicItemView itemLanguage;

  @NonNull
  public final BasicItemView itemAbout;

  @NonNull
  public final BasicItemView itemCookies;

  @NonNull
  public final BasicItemView itemPrivacyNotice;

  @NonNull
  public final BasicItemView itemTerms;

  @NonNull
  public final BasicItemView itemLicenses;

  @NonNull
  public final BasicItemView itemHelp;

  @NonNull
  public final TextView lblApplicationVersion;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final McToolbar toolbar;

  /**
   * All seven row parameters share BasicItemView and three share TextView, so the call in bind
   * must keep this exact order. A swap would compile and point a field at the wrong view.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull BasicItemView itemLanguage,
      @NonNull BasicItemView itemAbout, @NonNull BasicItemView itemCookies, @NonNull BasicItemView itemPrivacyNotice,
      @NonNull BasicItemView itemTerms, @NonNull BasicItemView itemLicenses, @NonNull BasicItemView itemHelp,
      @NonNull TextView lblApplicationVersion, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull McToolbar toolbar) {
    this.rootView = rootView;
    this.itemLanguage = itemLanguage;
    this.itemAbout = itemAbout;
    this.itemCookies = itemCookies;
    this.itemPrivacyNotice = itemPrivacyNotice;
    this.itemTerms = itemTerms;
    this.itemLicenses = itemLicenses;
    this.itemHelp = itemHelp;
    this.lblApplicationVersion = lblApplicationVersion;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated without attaching, so the returned view is the layout root.
    // attachToParent true then needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    missingId: {
      // Rows are found by the positional ids settingsItem1 to settingsItem7, which map in order to
      // language, about, cookies, privacy notice, terms, licenses and help. The mapping exists
      // only in these assignments.
      id = ViewIds.settingsItem1;
      BasicItemView itemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (itemLanguage == null) {
        break missingId;
      }

      id = ViewIds.settingsItem2;
      BasicItemView itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = ViewIds.settingsItem3;
      BasicItemView itemCookies = ViewBindings.findChildViewById(rootView, id);
      if (itemCookies == null) {
        break missingId;
      }

      id = ViewIds.settingsItem4;
      BasicItemView itemPrivacyNotice = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacyNotice == null) {
        break missingId;
      }

      id = ViewIds.settingsItem5;
      BasicItemView itemTerms = ViewBindings.findChildViewById(rootView, id);
      if (itemTerms == null) {
        break missingId;
      }

      id = ViewIds.settingsItem6;
      BasicItemView itemLicenses = ViewBindings.findChildViewById(rootView, id);
      if (itemLicenses == null) {
        break missingId;
      }

      id = ViewIds.settingsItem7;
      BasicItemView itemHelp = ViewBindings.findChildViewById(rootView, id);
      if (itemHelp == null) {
        break missingId;
      }

      id = ViewIds.settingsText1;
      TextView lblApplicationVersion = ViewBindings.findChildViewById(rootView, id);
      if (lblApplicationVersion == null) {
        break missingId;
      }

      id = ViewIds.settingsText2;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = ViewIds.settingsText3;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // The toolbar is checked last, so a layout missing both a row and the toolbar reports the
      // row.
      id = ViewIds.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new FragmentSettingsBinding((LinearLayout) rootView, itemLanguage, itemAbout, itemCookies, itemPrivacyNotice, itemTerms,
          itemLicenses, itemHelp, lblApplicationVersion, textTwo, textThree, toolbar);
    }
    // Reached only after a break, so id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
