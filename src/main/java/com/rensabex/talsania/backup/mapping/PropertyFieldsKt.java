/*
 * Converts between device settings and the flat name/value string fields of an internal
 * configuration. mapToFields and readConfiguration turn a parsed JSON map into fields, and
 * writeFields and writeConfiguration emit them. applyFieldValues rebuilds typed settings from
 * fields using existing settings as type templates, and toField does the reverse for one setting.
 * Both call DeviceKt.convertColorTemperatureUnit with the two units in opposite order, so a value
 * converted by one is converted back by the other.
 */
package com.rensabex.talsania.backup.mapping;

import com.rensabex.talsania.core.data.ColorTemperatureUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;

import app.model3.Setting;
import com.squareup.moshi.JsonWriter;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class PropertyFieldsKt {

    public static final List<InternalConfigurationValue> mapToFields(Map map) {
        Intrinsics.checkNotNullParameter(map, "map");
        ArrayList<InternalConfigurationValue> fields = new ArrayList<>();
        for (Map.Entry entry : (Iterable<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            // Each value is cast to String, and entries with a null value are skipped; field order
            // follows the map's iteration order.
            String value = (String) entry.getValue();
            InternalConfigurationValue internalConfigurationValue = value != null ? new InternalConfigurationValue(key, value) : null;
            if (internalConfigurationValue != null) {
                fields.add(internalConfigurationValue);
            }
        }
        return fields;
    }

    public static final List<InternalConfigurationValue> readConfiguration(Map map) {
        return mapToFields(map);
    }

    public static final void writeConfiguration(JsonWriter writer, List<InternalConfigurationValue> list) throws java.io.IOException {
        writeFields(writer, list);
    }

    public static final List<Setting> applyFieldValues(List<InternalConfigurationValue> list, List<Setting> properties) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(properties, "properties");
        ArrayList<Setting> settings = new ArrayList<>();
        // Output follows the order of properties; a property with no field of the same name, or
        // whose text fails to parse, is left out.
        for (Setting property : properties) {
            InternalConfigurationValue field = null;
            for (InternalConfigurationValue candidate : list) {
                // Names match exactly, and the first matching field wins.
                if (Intrinsics.areEqual(candidate.getName(), property.getKey())) {
                    field = candidate;
                    break;
                }
            }
            Setting setting = null;
            if (field != null) {
                Object parseResult;
                try {
                    Result.Companion companion = Result.Companion;
                    Setting parsed;
                    if (property instanceof Setting.StringSetting) {
                        parsed = new Setting.StringSetting(0L, property.getKey(), field.getValue());
                    } else if (property instanceof Setting.BooleanSetting) {
                        // parseBoolean never fails: anything other than "true" in any case becomes
                        // false.
                        parsed = new Setting.BooleanSetting(0L, property.getKey(), Boolean.parseBoolean(field.getValue()));
                    } else {
                        // A setting of any other subtype throws, which the catch turns into a
                        // dropped property.
                        if (!(property instanceof Setting.IntSetting)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // Integer.parseInt throws on text such as "12a", which ends up as a
                        // failure below and drops the property; "42" becomes an IntSetting of 42.
                        parsed = new Setting.IntSetting(0L, property.getKey(), Integer.parseInt(field.getValue()));
                    }
                    parseResult = (parsed);
                } catch (Throwable e) {
                    Result.Companion companion = Result.Companion;
                    parseResult = (ResultKt.createFailure(e));
                }
                // Values that fail to parse are dropped
                if ((parseResult instanceof Result.Failure)) {
                    parseResult = null;
                }
                Setting parsedSetting = (Setting) parseResult;
                if (parsedSetting != null) {
                    // Only successfully parsed settings go through the colour temperature unit
                    // conversion.
                    setting = DeviceKt.convertColorTemperatureUnit(parsedSetting, ColorTemperatureUnit.MIRED, ColorTemperatureUnit.KELVIN);
                }
            }
            if (setting != null) {
                settings.add(setting);
            }
        }
        return settings;
    }

    public static final InternalConfigurationValue toField(Setting setting) {
        Intrinsics.checkNotNullParameter(setting, "<this>");
        // Conversion runs before the value is turned into text, with the units in the opposite
        // order to applyFieldValues.
        Setting converted = DeviceKt.convertColorTemperatureUnit(setting, ColorTemperatureUnit.KELVIN, ColorTemperatureUnit.MIRED);
        String key = converted.getKey();
        String str;
        // Booleans and ints are written with String.valueOf, for example "true" or "42", which
        // applyFieldValues can parse back.
        if (converted instanceof Setting.StringSetting) {
            str = ((Setting.StringSetting) converted).getValue();
        } else if (converted instanceof Setting.BooleanSetting) {
            str = String.valueOf(((Setting.BooleanSetting) converted).getValue());
        } else {
            if (!(converted instanceof Setting.IntSetting)) {
                throw new NoWhenBranchMatchedException();
            }
            str = String.valueOf(((Setting.IntSetting) converted).getValue());
        }
        return new InternalConfigurationValue(key, str);
    }

    public static final void writeFields(JsonWriter writer, List<InternalConfigurationValue> list) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "<this>");
        // A null list writes nothing; each field becomes a name/value pair in the object currently
        // open on writer.
        if (list != null) {
            for (InternalConfigurationValue field : list) {
                writer.name(field.getName()).value(field.getValue());
            }
        }
    }
}
