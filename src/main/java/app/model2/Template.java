/*
 * Immutable value record for a template: id, name, description and list of configuration values,
 * with equality, hashing and text form over all four fields.
 */
package app.model2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Template {
    private final List configurationValues;
    private final String description;
    private final String name;
    private final long templateId;

    public Template(long id, String name, String description, List configurationValues) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(configurationValues, "configurationValues");
        this.templateId = id;
        this.name = name;
        this.description = description;
        // The list is stored as given, not copied, so changes made to it through the caller's
        // reference show up in getConfigurationValues, equals and hashCode.
        this.configurationValues = configurationValues;
    }

    public final List getConfigurationValues() {
        return this.configurationValues;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getTemplateId() {
        return this.templateId;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Template)) {
            return false;
        }
        Template template = (Template) obj;
        // The list is compared with List equality, so the same elements in the same order match
        // even across list implementations.
        return this.templateId == template.templateId && Intrinsics.areEqual(this.name, template.name) && Intrinsics.areEqual(this.description, template.description) && Intrinsics.areEqual(this.configurationValues, template.configurationValues);
    }

    @Override
    public int hashCode() {
        // Combines the four fields with multiplier 31 in the same order equals checks them, so
        // equal templates hash equally.
        return (((((Long.hashCode(this.templateId) * 31) + this.name.hashCode()) * 31) + this.description.hashCode()) * 31) + this.configurationValues.hashCode();
    }

    @Override
    public String toString() {
        return "Template(id=" + this.templateId + ", name=" + this.name + ", description=" + this.description + ", configurationValues=" + this.configurationValues + ')';
    }
}
