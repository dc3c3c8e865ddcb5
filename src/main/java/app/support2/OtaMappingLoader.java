/*
 * Loads a mapping table from a bundled JSON resource. It reads the whole file as UTF-8, closes the
 * reader and parses the text with the shared Moshi instance into an OtaFilesMapping, then returns
 * its mappings map. When the parsed object or its map is null, it logs an error and returns an
 * empty map, so a normal return never yields null.
 */
package app.support2;

import com.rensabex.talsania.components.models.OtaFilesMapping;
import com.squareup.moshi.JsonAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Map;

import app.logging.Log2;
import app.repository.CustomerSupportMoshi;
import app.sdk.ResourceSource;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class OtaMappingLoader implements OtaMappingSource {
   private final ResourceSource assets;

   public OtaMappingLoader(ResourceSource assetsProvider) {
      Intrinsics.checkNotNullParameter(assetsProvider, "assetsProvider");

      this.assets = assetsProvider;
   }

   @Override
   public Object loadMapping(Continuation $completion) throws IOException {
      // Any exception from opening the stream propagates before the try, with no reader yet to
      // close.
      InputStream asset = this.assets.openStream("mapping/12nc_ota_mapping.json");
      Reader streamReader = new InputStreamReader(asset, Charsets.UTF_8);
      BufferedReader reader = new BufferedReader(streamReader, 8192);

      String text;
      try {
         text = TextStreamsKt.readText(reader);
      } catch (Throwable error) {
         // On a read error the reader is closed with that error, so a close failure is added as
         // suppressed, and the original error is rethrown.
         try {
            throw error;
         } finally {
            CloseableKt.closeFinally(reader, error);
         }
      }

      // The reader is closed explicitly on the success path because the try above has no finally.
      CloseableKt.closeFinally(reader, null);
      JsonAdapter adapter = CustomerSupportMoshi.INSTANCE.getMoshi().adapter(OtaFilesMapping.class);
      // Malformed JSON throws from fromJson and is not caught here; only a null result or a null
      // mappings map reaches the fallback below.
      OtaFilesMapping mapping = (OtaFilesMapping)adapter.fromJson(text);
      Map mappings;
      if (mapping != null) {
         mappings = mapping.getMappings();
         if (mappings != null) {
            return mappings;
         }
      }

      Log2.INSTANCE.log("Error while loading mapping/12nc_ota_mapping.json file");
      mappings = MapsKt.emptyMap();
      return mappings;
   }
}
