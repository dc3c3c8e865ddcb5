/*
 * Holds one selectable option for a button, identified by a button index, with a name, optional
 * label and accessibility description. Only the selected flag can change after construction.
 * equals, hashCode and toString all cover the same five fields, so two options are equal only when
 * every field, including selection, matches.
 */
package scene.selection;

import app.selection.SelectionItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single selection option for a button, identified by its button index.
 */


public final class ButtonSingleSelectionOption implements SelectionItem {
    private final long buttonIndex;
    private final String name;
    /**
     * Mutable through setSelected; because equals and hashCode read it, changing it changes the
     * option's equality and hash.
     */
    private boolean selected;
    /**
     * May be null; equals and hashCode treat null explicitly.
     */
    private String label;
    private final String contentDescription;

    /**
     * name and contentDescription must be non-null and are checked; label may be null.
     */
    public ButtonSingleSelectionOption(long buttonIndex, String name, boolean selected, String label, String contentDescription) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(contentDescription, "contentDescription");
        this.buttonIndex = buttonIndex;
        this.name = name;
        this.selected = selected;
        this.label = label;
        this.contentDescription = contentDescription;
    }

    @Override
    public void setSelected(boolean z) {
        this.selected = z;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    public final long getButtonIndex() {
        return this.buttonIndex;
    }

    /**
     * Fields are compared in declaration order, and the first difference returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ButtonSingleSelectionOption)) {
            return false;
        }
        ButtonSingleSelectionOption buttonSingleSelectionOption = (ButtonSingleSelectionOption)other;
        if (this.buttonIndex != buttonSingleSelectionOption.buttonIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, buttonSingleSelectionOption.name)) {
            return false;
        }
        if (this.selected != buttonSingleSelectionOption.selected) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, buttonSingleSelectionOption.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.contentDescription, buttonSingleSelectionOption.contentDescription)) {
            return false;
        }
        return true;
    }
    @Override
    public String getContentDescription() {
        return this.contentDescription;
    }
    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int hashCode() {
        int indexHash;
        indexHash = Long.hashCode(this.buttonIndex);
        int nameHash = this.name.hashCode();
        // Boxing the flag gives Boolean.hashCode, a fixed value for true and another for false.
        Boolean selectedValue = this.selected;
        int selectedHash = selectedValue.hashCode();
        String label = this.label;
        int labelHash;
        // A null label adds 0 to the hash, matching equals, which treats two null labels as equal.
        if (label == null) {
            labelHash = 0;
        } else {
            labelHash = label.hashCode();
        }
        int descriptionHash = this.contentDescription.hashCode();
        // Combines the five field hashes by repeated multiply-by-31-and-add. Example: with hashes
        // 1, 2, 3, 0 and 5 the result is (((1·31+2)·31+3)·31+0)·31+5 = 986,251; int overflow
        // simply wraps.
        return (((indexHash * 31 + nameHash) * 31 + selectedHash) * 31 + labelHash) * 31 + descriptionHash;
    }

    @Override
    public String toString() {
        return "ButtonSingleSelectionOption(buttonIndex=" + this.buttonIndex + ", name=" + this.name + ", isSelected=" + this.selected + ", label=" +this.label+ ", contentDescription=" + this.contentDescription + ")";
    }
}
