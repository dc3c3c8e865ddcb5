/*
 * Moshi adapter that maps the three CustomerSupportItemType constants to and from the JSON strings
 * "locations", "phone_number" and "url". Both directions throw IllegalArgumentException for
 * anything outside those three.
 */
package model;

import com.rensabex.talsania.components.models.CustomerSupportItemType;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class CustomerSupportItemTypeAdapter extends JsonAdapter<CustomerSupportItemType> {
  @Override
  public CustomerSupportItemType fromJson(JsonReader reader) throws IOException {
    // Matching is exact and case-sensitive, so "URL" or " url" fall through to the exception
    // below.
    String value = reader.nextString();
    if ("locations".equals(value)) {
      return CustomerSupportItemType.LOCATIONS;
    } else if ("phone_number".equals(value)) {
      return CustomerSupportItemType.PHONE_NUMBER;
    } else if ("url".equals(value)) {
      return CustomerSupportItemType.URL;
    }
    throw new IllegalArgumentException("Unknown CustomerSupportItemType!");
  }

  @Override
  public void toJson(JsonWriter writer, CustomerSupportItemType value) throws IOException {
    // A null value matches no branch and reaches the exception, so a null constant is never
    // written as JSON null.
    String stringValue;
    if (value == CustomerSupportItemType.LOCATIONS) {
      stringValue = "locations";
    } else if (value == CustomerSupportItemType.PHONE_NUMBER) {
      stringValue = "phone_number";
    } else if (value == CustomerSupportItemType.URL) {
      stringValue = "url";
    } else {
      throw new IllegalArgumentException("Unknown CustomerSupportItemType!");
    }
    writer.value(stringValue);
  }
}
