/*
 * Maps SwitchId constants to and from lowercase JSON identifiers with Moshi, one string per known
 * switch in each direction. Reading normalizes the input with toLowerRoot before an exact match,
 * and anything unrecognized, including JSON null, becomes UNKNOWN instead of failing. Writing is
 * the inverse table, and UNKNOWN and a null argument are both emitted as JSON null.
 */
package app.json4;

import com.rensabex.talsania.sdk.features.schemes.serialization.SwitchId;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import app.extensions.JsonReaderExtensions;
import app.extensions.StringExtensions;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchIdAdapter extends JsonAdapter<SwitchId> {
    @Override
    public SwitchId fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String raw = JsonReaderExtensions.readStringOrNull(reader);
        String value = raw == null ? null : StringExtensions.toLowerRoot(raw);
        if (value != null) {
            // Matching is exact after normalization, so a variant spelling such as "philips-2btn"
            // does not match and falls through to UNKNOWN.
            switch (value) {
                case "sws200": {
                    return SwitchId.SWS200;
                }
                case "ubisys": {
                    return SwitchId.UBISYS;
                }
                case "foh": {
                    return SwitchId.FOH;
                }
                case "legrand": {
                    return SwitchId.LEGRAND;
                }
                case "illumra": {
                    return SwitchId.ILLUMRA;
                }
                case "philips2btn": {
                    return SwitchId.PHILIPS_2_BUTTON;
                }
                case "philips4btn": {
                    return SwitchId.PHILIPS_4_BUTTON;
                }
            }
        }
        // Returning UNKNOWN rather than null or throwing means an unlisted identifier still
        // deserializes, but its original string is not kept.
        return SwitchId.UNKNOWN;
    }

    @Override
    public void toJson(JsonWriter writer, SwitchId switchId) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        String name = null;
        if (switchId != null) {
            switch (switchId) {
                case SWS200: {
                    name = "sws200";
                    break;
                }
                case UBISYS: {
                    name = "ubisys";
                    break;
                }
                case FOH: {
                    name = "foh";
                    break;
                }
                case LEGRAND: {
                    name = "legrand";
                    break;
                }
                case ILLUMRA: {
                    name = "illumra";
                    break;
                }
                case PHILIPS_2_BUTTON: {
                    name = "philips2btn";
                    break;
                }
                case PHILIPS_4_BUTTON: {
                    name = "philips4btn";
                    break;
                }
                case UNKNOWN: {
                    // UNKNOWN has no identifier of its own, so it is written as JSON null; reading
                    // that null back yields UNKNOWN again.
                    name = null;
                    break;
                }
                default:
                    // Any constant without a branch here throws rather than writing a name, so
                    // adding a SwitchId needs a matching case in both methods.
                    throw new NoWhenBranchMatchedException();
            }
        }

        writer.value(name);
    }
}
