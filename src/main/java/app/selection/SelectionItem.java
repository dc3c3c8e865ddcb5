/*
 * A selectable entry with display text, a name, an accessibility description and a mutable
 * selected flag.
 */
package app.selection;

public interface SelectionItem {
    String getContentDescription();

    String getLabel();

    String getName();

    boolean isSelected();

    void setSelected(boolean selected);
}
