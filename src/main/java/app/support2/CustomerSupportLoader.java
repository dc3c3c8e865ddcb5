/*
 * Loads the customer support contacts from a bundled JSON resource. It opens the stream, reads all
 * of its text as UTF-8 and closes the reader. It then parses the text with the shared Moshi
 * instance into a list of CustomerSupportItem, and a null parse result becomes an empty list.
 */
package app.support2;

import com.rensabex.talsania.components.models.CustomerSupportItem;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Types;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.List;

import app.repository.CustomerSupportMoshi;
import app.sdk.ResourceSource;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class CustomerSupportLoader implements CustomerSupportSource {
   private final ResourceSource assets;

   public CustomerSupportLoader(ResourceSource assetsProvider) {
      Intrinsics.checkNotNullParameter(assetsProvider, "assetsProvider");

      this.assets = assetsProvider;
   }

   @Override
   public Object loadContacts(Continuation $completion) throws IOException {
      // Opening the resource happens before the try, so any exception here propagates with no
      // reader yet to close.
      InputStream asset = this.assets.openStream("support/customer_support_contacts.json");
      Reader streamReader = new InputStreamReader(asset, Charsets.UTF_8);
      BufferedReader reader = new BufferedReader(streamReader, 8192);

      String text;
      try {
         text = TextStreamsKt.readText(reader);
      } catch (Throwable error) {
         try {
            throw error;
         } finally {
            CloseableKt.closeFinally(reader, error);
         }
      }

      // The reader is closed here on the success path because the try above has no finally.
      CloseableKt.closeFinally(reader, null);
      // A parameterized List<CustomerSupportItem> type is built so Moshi creates
      // CustomerSupportItem objects rather than generic maps.
      Type type = Types.newParameterizedType(List.class, CustomerSupportItem.class);
      JsonAdapter adapter = CustomerSupportMoshi.INSTANCE.getMoshi().adapter(type);
      // Malformed JSON throws from fromJson and is not caught here; only a literal JSON null
      // reaches the fallback below.
      List contacts = (List)adapter.fromJson(text);
      if (contacts == null) {
         contacts = CollectionsKt.emptyList();
      }

      return contacts;
   }
}
