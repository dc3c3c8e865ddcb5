/*
 * Looks up strings in Android Resources, either by integer id or by resource name within the given
 * package. The name lookup resolves the name to an id with getIdentifier first and then reads the
 * string.
 */
package app.i18n;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceStringResolver implements StringResourceProvider {
    private final String packageName;
    private final Resources resources;

    public ResourceStringResolver(Resources resources, String packageName) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        this.resources = resources;
        this.packageName = packageName;
    }

    @Override
    public String getString(int id) {
        // Resources.getString throws Resources.NotFoundException for an id that does not exist, so
        // no null comes back here.
        String string = this.resources.getString(id);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    // Looks a string resource up by its name; null when the name is null or unknown.
    @Override
    public String getStringByName(String str) {
        int identifier;
        // getIdentifier returns 0 when no resource of type string has that name in the package.
        // The search is limited to that type and package.
        if (str == null || (identifier = this.resources.getIdentifier(str, "string", this.packageName)) == 0) {
            return null;
        }
        return this.resources.getString(identifier);
    }
}
