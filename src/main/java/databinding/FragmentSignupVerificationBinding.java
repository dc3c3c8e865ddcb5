/*
 * Binds the layout_otp_verification layout, whose root is a ScrollView, to a header, a hint, an
 * OtpView code input, two resend-related TextViews and a toolbar. inflate creates the views and
 * calls bind, which looks each child up by id and breaks out at the first one missing so the error
 * can name it. The returned object only stores references, and getRoot gives back the ScrollView.
 */
package databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mukesh.OtpView;
import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.rensabex.talsania.R;

public final class FragmentSignupVerificationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView hint;

  @NonNull
  public final OtpView codeInput;

  @NonNull
  public final TextView btnResendCode;

  @NonNull
  public final TextView resendCodeCountdown;

  @NonNull
  public final McToolbar toolbar;

  /**
   * bind finds hint, codeInput, btnResendCode and resendCodeCountdown in a different order than
   * they are passed here. The last two are both TextViews, so the call in bind must match this
   * parameter list.
   */
  private FragmentSignupVerificationBinding(@NonNull ScrollView rootView, @NonNull TextView header,
      @NonNull TextView hint, @NonNull OtpView codeInput, @NonNull TextView btnResendCode,
      @NonNull TextView resendCodeCountdown, @NonNull McToolbar toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.hint = hint;
    this.codeInput = codeInput;
    this.btnResendCode = btnResendCode;
    this.resendCodeCountdown = resendCodeCountdown;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout name does not follow the class name. attachToRoot is false so the ScrollView root
    // is returned, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupVerificationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The code input is looked up before the hint, which only matters for which id is reported
      // when both are missing.
      id = ViewIds.otp_view;
      OtpView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = ViewIds.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // The resendCodeCountdown text uses the shared message_text id. The field name and the id name differ.
      id = ViewIds.message_text;
      TextView resendCodeCountdown = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeCountdown == null) {
        break missingId;
      }

      id = ViewIds.resend_text;
      TextView btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to ScrollView happens only after all six children are found; any other root type
      // throws ClassCastException here.
      return new FragmentSignupVerificationBinding((ScrollView) rootView, header, hint, codeInput, btnResendCode, resendCodeCountdown,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
