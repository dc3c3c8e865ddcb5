/*
 * Selectable option backed by an EnumValue2 that carries a name, a content description and a
 * selected flag; the flag is the only field with a setter. Equality, hashing and toString cover
 * value, name, selected and contentDescription but not label.
 */
package app.selection;

import app.configuration2.EnumValue2;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionOption implements SelectionItem {
    private String label;
    private final String name;
    private final String contentDescription;
    private boolean selected;
    private final EnumValue2 value;

    public SelectionOption(EnumValue2 value, String name, boolean selected, String contentDescription) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(contentDescription, "contentDescription");
        this.value = value;
        this.name = name;
        this.selected = selected;
        this.contentDescription = contentDescription;
    }

    @Override // app.selection.SelectionItem
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override // app.selection.SelectionItem
    public String getLabel() {
        return this.label;
    }

    @Override // app.selection.SelectionItem
    public boolean isSelected() {
        return this.selected;
    }

    public final EnumValue2 getValue() {
        return this.value;
    }

    @Override // app.selection.SelectionItem
    public String getContentDescription() {
        return this.contentDescription;
    }

    @Override // app.selection.SelectionItem
    public String getName() {
        return this.name;
    }

    public int hashCode() {
        // Standard 31-multiplier chain: ((value*31 + name)*31 + selected)*31 + contentDescription,
        // with ints wrapping on overflow. Boolean.hashCode gives 1231 for true and 1237 for false,
        // so two options that differ only in selection hash differently.
        return ((((((this.value.hashCode() * 31) + this.name.hashCode()) * 31) + Boolean.hashCode(this.selected)) * 31) + this.contentDescription.hashCode());
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectionOption)) {
            return false;
        }
        SelectionOption selectionOption = (SelectionOption) obj;
        // Object fields are compared with Intrinsics.areEqual, which delegates to equals, while
        // selected is compared directly as a boolean.
        return Intrinsics.areEqual(this.value, selectionOption.value) && Intrinsics.areEqual(this.name, selectionOption.name) && this.selected == selectionOption.selected && Intrinsics.areEqual(this.contentDescription, selectionOption.contentDescription);
    }

    public String toString() {
        EnumValue2 enumValue = this.value;
        String name = this.name;
        boolean selected = this.selected;
        String contentDescription = this.contentDescription;
        return "SelectionOption(value=" + enumValue + ", name=" + name + ", isSelected=" + selected + ", contentDescription=" + contentDescription + ")";
    }
}
