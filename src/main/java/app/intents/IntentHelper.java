/*
 * Static helpers that build or launch Android intents for opening a web address, dialing a number,
 * sharing text and attachments, and creating a document. openUrl and dialPhone start activities
 * and show the noActivityFound toast when nothing can handle the request; openUrl reuses
 * getViewIntent as its fallback. The share and document builders only return intents for the
 * caller to start, and buildShareIntentWithDefaults masks its arguments before delegating to
 * buildShareIntent.
 */
package app.intents;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import app.extensions2.ContextKt;
import app.extensions2.ToastKt;
import app.resources.AppResourceIds;
import app.resources.AttrIds;
import app.resources.StyleIds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import kotlin.Unit;

public abstract class IntentHelper {
   public static final void openUrl(Context context, String url) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(url, "url");
      // Builds a Custom Tab with the theme's toolbar color, custom animations, a visible title and
      // an address bar that never hides; launchUrl throws ActivityNotFoundException when no
      // handler exists, which leads to the fallback below.
      try {
         (new CustomTabsIntent.Builder())
               .setDefaultColorSchemeParams((new CustomTabColorSchemeParams.Builder()).setToolbarColor(ContextKt.getThemeColor(context, StyleIds.toolbarColor)).build())
               .setStartAnimations(context, AttrIds.enterAnimation, AttrIds.holdAnimation)
               .setExitAnimations(context, AttrIds.holdAnimation, AttrIds.exitAnimation)
               .setShowTitle(true).setUrlBarHidingEnabled(false).build().launchUrl(context, Uri.parse(url));
      } catch (ActivityNotFoundException exception) {
         // No Custom Tabs handler: fall back to a plain view intent, else tell the user.
         Intent intent = getViewIntent(context, url);
         // result stays null only when no activity resolves the plain view intent, and that null
         // triggers the toast.
         Unit result;
         if (intent != null) {
            context.startActivity(intent);
            result = Unit.INSTANCE;
         } else {
            result = null;
         }

         if (result == null) {
            String message = context.getString(AppResourceIds.noActivityFound);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            ToastKt.showToast(context, message);
         }
      }
   }

   public static final Intent getViewIntent(Context context, String url) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(url, "url");
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
      Intent result;
      // resolveActivity is null when nothing can open the address, so callers get null instead of
      // an intent that would fail on start.
      if (intent.resolveActivity(context.getPackageManager()) != null) {
         result = intent;
      } else {
         result = null;
      }

      return result;
   }

   public static final void dialPhone(Context context, String phone) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(phone, "phone");
      Intent intent = new Intent("android.intent.action.DIAL");
      // The number is appended to the tel: scheme as given, e.g. "12345" becomes "tel:12345"; DIAL
      // only opens the dialer.
      intent.setData(Uri.parse("tel:" + phone));
      Unit result;
      if (intent.resolveActivity(context.getPackageManager()) != null) {
         context.startActivity(intent);
         result = Unit.INSTANCE;
      } else {
         result = null;
      }

      if (result == null) {
         String message = context.getString(AppResourceIds.noActivityFound);
         Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
         ToastKt.showToast(context, message);
      }

   }

   public static final Intent buildShareIntent(String email, String subject, String text, List attachments) {
      Intrinsics.checkNotNullParameter(attachments, "attachments");
      Intent intent;
      // Two or more attachments need SEND_MULTIPLE, while zero or one use SEND. For example, 3
      // attachments give SEND_MULTIPLE, and 0 give SEND with no stream and no flag.
      if (attachments.size() > 1) {
         intent = new Intent("android.intent.action.SEND_MULTIPLE");
      } else {
         intent = new Intent("android.intent.action.SEND");
      }

      intent.setType("text/plain");
      if (!((Collection)attachments).isEmpty()) {
         // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the receiver read the attached URIs.
         intent.addFlags(1);
         if (attachments.size() > 1) {
            // The multi-item STREAM extra must be an ArrayList, so the list is copied into one; a
            // single attachment must be Parcelable or the cast fails.
            intent.putExtra("android.intent.extra.STREAM", new ArrayList((Collection)CollectionsKt.toList((Iterable)attachments)));
         } else {
            intent.putExtra("android.intent.extra.STREAM", (Parcelable)CollectionsKt.first(attachments));
         }
      }

      if (email != null) {
         // EXTRA_EMAIL expects a String array, so the one address is wrapped; any null field is
         // left out.
         intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
      }

      if (subject != null) {
         intent.putExtra("android.intent.extra.SUBJECT", subject);
      }

      if (text != null) {
         intent.putExtra("android.intent.extra.TEXT", text);
      }

      return intent;
   }

   // Bits 1, 2 and 4 of mask replace email, subject and text with null.
   public static Intent buildShareIntentWithDefaults(String email, String subject, String text, List attachments, int mask, Object marker) {
      // Example: mask 5 clears email and text but keeps subject; mask 0 passes all three through.
      return buildShareIntent((mask & 1) != 0 ? null : email, (mask & 2) != 0 ? null : subject, (mask & 4) != 0 ? null : text, attachments);
   }

   public static final Intent createDocumentIntent(String name, String mimeType) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(mimeType, "mimeType");
      Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
      // Flag 2 is FLAG_GRANT_WRITE_URI_PERMISSION; OPENABLE limits choices to streamable
      // locations, and TITLE is the suggested file name.
      intent.addFlags(2);
      intent.addCategory("android.intent.category.OPENABLE");
      intent.setType(mimeType);
      intent.putExtra("android.intent.extra.TITLE", name);
      return intent;
   }
}
