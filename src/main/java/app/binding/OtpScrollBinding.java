package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mukesh.OtpView;
import com.rensabex.talsania.ui.views.McToolbar;

import app.resources.ViewIds;

/**
 * Binds a one-time-code entry screen whose root is a ScrollView.
 */
public final class OtpScrollBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView hint;

  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final TextView timer;

  @NonNull
  public final McToolbar toolbar;

  private OtpScrollBinding(@NonNull ScrollView rootView, @NonNull TextView header,
      @NonNull TextView hint, @NonNull OtpView otpView, @NonNull TextView resendText,
      @NonNull TextView timer, @NonNull McToolbar toolbar) {
    this.rootView = rootView;
    this.header = header;
    this.hint = hint;
    this.otpView = otpView;
    this.resendText = resendText;
    this.timer = timer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpScrollBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = ViewIds.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The code input is checked right after the header, so its id is reported ahead of the later
      // views.
      id = ViewIds.otp_view;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = ViewIds.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      // The timer text uses the shared message_text id. The field name and the id name differ.
      id = ViewIds.message_text;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = ViewIds.resend_text;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      McToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException, but only after all six lookups
      // succeed.
      return new OtpScrollBinding((ScrollView) rootView, header, hint, otpView, resendText, timer,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
