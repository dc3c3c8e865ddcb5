package app.i18n;

import android.content.res.Resources;

import yi.k_2;

public final class ResourceStringResolver implements StringResourceProvider {
    private final String packageName;
    private final Resources resources;

    public ResourceStringResolver(Resources resources, String packageName) {
        k_2.g(resources, "resources");
        k_2.g(packageName, "packageName");
        this.resources = resources;
        this.packageName = packageName;
    }

    @Override
    public String getString(int id) {
        // An unknown id throws Resources.NotFoundException, unlike the name lookup, which returns
        // null.
        String string = this.resources.getString(id);
        k_2.f(string, "getString(...)");
        return string;
    }

    // Looks a string resource up by its name; null when the name is null or unknown.
    @Override
    public String getStringByName(String str) {
        int identifier;
        // getIdentifier returns 0 when packageName has no string resource with that name, so 0
        // becomes null.
        if (str == null || (identifier = this.resources.getIdentifier(str, "string", this.packageName)) == 0) {
            return null;
        }
        return this.resources.getString(identifier);
    }
}
