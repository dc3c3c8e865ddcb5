package app.database.model;

import yi.k_2;

public final class ColumnDefinition {
    /**
     * Only the name is exposed; type and nullable are kept but never read here.
     */
    private final String name;
    private final String type;
    private final boolean nullable;

    public ColumnDefinition(String name, String type, boolean nullable) {
        k_2.g(name, "name");
        k_2.g(type, "type");
        this.name = name;
        this.type = type;
        this.nullable = nullable;
    }

    public final String getName() {
        return this.name;
    }
}
