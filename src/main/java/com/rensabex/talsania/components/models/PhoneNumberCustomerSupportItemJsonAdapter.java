/*
 * Converts PhoneNumberCustomerSupportItem to and from JSON objects with the four keys type,
 * region, translation_key and phone_number. The constructor resolves one adapter for the type enum
 * and one String adapter that is reused for all three text fields. fromJson reads keys in any
 * order and ignores unknown ones. It only builds the item once every key has arrived with a
 * non-null value. toJson writes the same four keys in a fixed order, so fromJson can read its
 * output back.
 */
package com.rensabex.talsania.components.models;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Set;

import com.squareup.moshi.internal.Util;
import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumberCustomerSupportItemJsonAdapter extends JsonAdapter<PhoneNumberCustomerSupportItem> {

    private final JsonAdapter<CustomerSupportItemType> typeAdapter;

    private final JsonAdapter<String> stringAdapter;

    /**
     * Key list matched by selectName. The position of each name is the switch case in fromJson, so
     * reordering it requires renumbering the cases.
     */
    private final JsonReader.Options options;

    /**
     * Moshi is only needed while building. Both delegate adapters and the option list are resolved
     * once here and reused by every read and write.
     */
    public PhoneNumberCustomerSupportItemJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("type", "region", "translation_key", "phone_number");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(...)");
        this.options = selectOptions;
        Object empty = SetsKt.emptySet();
        JsonAdapter<CustomerSupportItemType> typeJsonAdapter = moshi.adapter(CustomerSupportItemType.class, (Set<? extends Annotation>) empty, "type");
        Intrinsics.checkNotNullExpressionValue(typeJsonAdapter, "adapter(...)");
        this.typeAdapter = typeJsonAdapter;
        Object empty2 = SetsKt.emptySet();
        // One String adapter serves region, translation_key and phone_number, since they share a
        // type and carry no qualifier annotations.
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, (Set<? extends Annotation>) empty2, "region");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "adapter(...)");
        this.stringAdapter = stringJsonAdapter;
    }

    @Override
    public PhoneNumberCustomerSupportItem fromJson(JsonReader reader) throws IOException {
        JsonDataException exception;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        CustomerSupportItemType customerSupportItemType = null;
        String region = null;
        String translationKeyName = null;
        String phoneNumber = null;
        // Each loop pass consumes one name/value pair. A key that appears twice keeps only its
        // last value.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            switch (index) {
                // Names outside the options list return -1, so both the name and its whole value,
                // nested or not, are skipped.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    customerSupportItemType = this.typeAdapter.fromJson(reader);
                    // An explicit JSON null fails at once with unexpectedNull, while an absent key
                    // is only detected after the object closes.
                    if (customerSupportItemType != null) {
                        break;
                    } else {
                        exception = Util.unexpectedNull("type", "type", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                case 1:
                    region = this.stringAdapter.fromJson(reader);
                    if (region != null) {
                        break;
                    } else {
                        exception = Util.unexpectedNull("region", "region", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                case 2:
                    translationKeyName = this.stringAdapter.fromJson(reader);
                    if (translationKeyName != null) {
                        break;
                    } else {
                        exception = Util.unexpectedNull("translationKeyName", "translation_key", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
                case 3:
                    phoneNumber = this.stringAdapter.fromJson(reader);
                    if (phoneNumber != null) {
                        break;
                    } else {
                        exception = Util.unexpectedNull("phoneNumber", "phone_number", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
            }
        }
        // The object is closed before validation, so a missing key is reported only after all
        // pairs have been read.
        reader.endObject();
        // Checks run in field order. With both type and region absent, the error names type.
        if (customerSupportItemType == null) {
            exception = Util.missingProperty("type", "type", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (region == null) {
            exception = Util.missingProperty("region", "region", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (translationKeyName == null) {
            exception = Util.missingProperty("translationKeyName", "translation_key", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        if (phoneNumber == null) {
            exception = Util.missingProperty("phoneNumber", "phone_number", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        // Reached only when all four locals are non-null, which the constructor's own null checks
        // also require.
        PhoneNumberCustomerSupportItem phoneNumberCustomerSupportItem = new PhoneNumberCustomerSupportItem(customerSupportItemType, region, translationKeyName, phoneNumber);
        return phoneNumberCustomerSupportItem;
    }

    @Override
    public void toJson(JsonWriter writer, PhoneNumberCustomerSupportItem phoneNumberCustomerSupportItem) throws IOException {
        PhoneNumberCustomerSupportItem phoneNumberCustomerSupportItem2 = phoneNumberCustomerSupportItem;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is refused here rather than written as a JSON null; a nullSafe wrapper must handle
        // it before this call.
        if (phoneNumberCustomerSupportItem2 == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // Keys are written as type, region, translation_key, phone_number, matching the names
            // fromJson selects.
            writer.beginObject();
            writer.name("type");
            this.typeAdapter.toJson(writer, phoneNumberCustomerSupportItem2.getType());
            writer.name("region");
            this.stringAdapter.toJson(writer, phoneNumberCustomerSupportItem2.getRegion());
            writer.name("translation_key");
            this.stringAdapter.toJson(writer, phoneNumberCustomerSupportItem2.getTranslationKey());
            writer.name("phone_number");
            this.stringAdapter.toJson(writer, phoneNumberCustomerSupportItem2.getPhoneNumber());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // The capacity 52 is the exact result length: 21 characters for the prefix, 30 for the
        // class name and 1 for the closing parenthesis.
        StringBuilder stringBuilder = new StringBuilder(52);
        StringBuilder stringBuilderAppend = stringBuilder.append("GeneratedJsonAdapter(");
        StringBuilder stringBuilderAppend2 = stringBuilderAppend.append("PhoneNumberCustomerSupportItem");
        StringBuilder stringBuilderAppend3 = stringBuilderAppend2.append(')');
        String string = stringBuilderAppend3.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
