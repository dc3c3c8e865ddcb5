/*
 * Singleton that holds one shared Moshi instance configured for customer support items. It
 * registers an adapter for the item type and a polymorphic factory that reads the JSON "type"
 * field to choose among the location, phone number and url subtypes, using each type's getValue()
 * as the label. Because no default is set, a "type" label that matches no subtype fails to parse.
 */
package app.repository;

import com.rensabex.talsania.components.models.CustomerSupportItem;
import com.rensabex.talsania.components.models.CustomerSupportItemType;
import com.rensabex.talsania.components.models.LocationsCustomerSupportItem;
import com.rensabex.talsania.components.models.PhoneNumberCustomerSupportItem;
import com.rensabex.talsania.components.models.UrlCustomerSupportItem;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import kotlin.jvm.internal.Intrinsics;
import model.CustomerSupportItemTypeAdapter;

public final class CustomerSupportMoshi {
    public static final CustomerSupportMoshi INSTANCE;
    private static final Moshi moshi;
    public static final int MOSHI_VERSION = 8;

    private CustomerSupportMoshi() {
    }

    static {
        CustomerSupportMoshi customerSupportMoshi = new CustomerSupportMoshi();
        INSTANCE = customerSupportMoshi;
        Moshi builtMoshi = new Moshi.Builder().add(CustomerSupportItemType.class, new CustomerSupportItemTypeAdapter()).add(PolymorphicJsonAdapterFactory.of(CustomerSupportItem.class, "type").withSubtype(LocationsCustomerSupportItem.class, CustomerSupportItemType.LOCATIONS.getValue()).withSubtype(PhoneNumberCustomerSupportItem.class, CustomerSupportItemType.PHONE_NUMBER.getValue()).withSubtype(UrlCustomerSupportItem.class, CustomerSupportItemType.URL.getValue())).build();
        Intrinsics.checkNotNullExpressionValue(builtMoshi, "build(...)");
        moshi = builtMoshi;
    }

    public final Moshi getMoshi() {
        return moshi;
    }
}
