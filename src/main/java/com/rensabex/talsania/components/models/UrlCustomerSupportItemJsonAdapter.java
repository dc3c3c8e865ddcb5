/*
 * Reads and writes UrlCustomerSupportItem as a JSON object keyed type, region, translation_key and
 * url. A Moshi instance supplies an enum adapter for type and a single String adapter shared by
 * the three text fields; both are fetched once in the constructor. Reading accepts keys in any
 * order and discards unknown ones. It fails on a null value or on a key that never appears.
 * Writing emits the four keys in declaration order.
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

public final class UrlCustomerSupportItemJsonAdapter extends JsonAdapter<UrlCustomerSupportItem> {

    private final JsonAdapter<CustomerSupportItemType> typeAdapter;

    private final JsonAdapter<String> stringAdapter;

    /**
     * selectName returns the position of a matched name in this list, 0 for type through 3 for
     * url, which fromJson uses as its switch cases.
     */
    private final JsonReader.Options options;

    public UrlCustomerSupportItemJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options selectOptions = JsonReader.Options.of("type", "region", "translation_key", "url");
        Intrinsics.checkNotNullExpressionValue(selectOptions, "of(...)");
        this.options = selectOptions;
        Object empty = SetsKt.emptySet();
        JsonAdapter<CustomerSupportItemType> typeJsonAdapter = moshi.adapter(CustomerSupportItemType.class, (Set<? extends Annotation>) empty, "type");
        Intrinsics.checkNotNullExpressionValue(typeJsonAdapter, "adapter(...)");
        this.typeAdapter = typeJsonAdapter;
        Object empty2 = SetsKt.emptySet();
        // The same String adapter instance is reused for region, translation_key and url.
        JsonAdapter<String> stringJsonAdapter = moshi.adapter(String.class, (Set<? extends Annotation>) empty2, "region");
        Intrinsics.checkNotNullExpressionValue(stringJsonAdapter, "adapter(...)");
        this.stringAdapter = stringJsonAdapter;
    }

    @Override
    public UrlCustomerSupportItem fromJson(JsonReader reader) throws IOException {
        JsonDataException exception;
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        CustomerSupportItemType customerSupportItemType = null;
        String region = null;
        String translationKeyName = null;
        String url = null;
        // Reads pairs until the object has no more names. A repeated key overwrites the earlier
        // value.
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            switch (index) {
                // Unrecognised names are skipped along with their complete values, so extra fields
                // do not break parsing.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    customerSupportItemType = this.typeAdapter.fromJson(reader);
                    // A key present with a null value throws unexpectedNull immediately, naming
                    // both the property and the JSON key.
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
                    url = this.stringAdapter.fromJson(reader);
                    if (url != null) {
                        break;
                    } else {
                        exception = Util.unexpectedNull("url", "url", reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(...)");
                        throw exception;
                    }
            }
        }
        // endObject runs first, so the reader has consumed the whole object before any missing-key
        // error is raised.
        reader.endObject();
        // Missing keys are checked in field order. An object containing only url fails on type,
        // not on region or translation_key.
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
        if (url == null) {
            exception = Util.missingProperty("url", "url", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(...)");
            throw exception;
        }
        // All four values are known to be non-null at this point, matching the constructor's null
        // checks.
        UrlCustomerSupportItem urlCustomerSupportItem = new UrlCustomerSupportItem(customerSupportItemType, region, translationKeyName, url);
        return urlCustomerSupportItem;
    }

    @Override
    public void toJson(JsonWriter writer, UrlCustomerSupportItem urlCustomerSupportItem) throws IOException {
        UrlCustomerSupportItem urlCustomerSupportItem2 = urlCustomerSupportItem;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null item throws NullPointerException instead of writing JSON null; the message points
        // callers to nullSafe.
        if (urlCustomerSupportItem2 == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            // The written key order is type, region, translation_key, url. fromJson accepts any
            // order, so this order matters for output only.
            writer.beginObject();
            writer.name("type");
            this.typeAdapter.toJson(writer, urlCustomerSupportItem2.getType());
            writer.name("region");
            this.stringAdapter.toJson(writer, urlCustomerSupportItem2.getRegion());
            writer.name("translation_key");
            this.stringAdapter.toJson(writer, urlCustomerSupportItem2.getTranslationKey());
            writer.name("url");
            this.stringAdapter.toJson(writer, urlCustomerSupportItem2.getUrl());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        // Capacity 44 fits the result exactly: 21 characters of prefix, 22 of class name and 1
        // parenthesis.
        StringBuilder stringBuilder = new StringBuilder(44);
        StringBuilder stringBuilderAppend = stringBuilder.append("GeneratedJsonAdapter(");
        StringBuilder stringBuilderAppend2 = stringBuilderAppend.append("UrlCustomerSupportItem");
        StringBuilder stringBuilderAppend3 = stringBuilderAppend2.append(')');
        String string = stringBuilderAppend3.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }
}
