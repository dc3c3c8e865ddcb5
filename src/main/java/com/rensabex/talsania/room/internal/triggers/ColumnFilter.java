/*
 * Selects columns either as all columns, through the single shared AllColumns instance, or as a
 * non-empty named subset that compares by value.
 */
package com.rensabex.talsania.room.internal.triggers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

interface ColumnFilter {

    public static final class AllColumns implements ColumnFilter {

        /**
         * The constructor is private, so this is the only instance and identity checks are enough
         * to recognise it.
         */
        public static final AllColumns INSTANCE = new AllColumns();

        private AllColumns() {
        }
    }

    public static final class ColumnSubset implements ColumnFilter {

        private final List<String> columnNames;

        public ColumnSubset(List<String> columnNames) {
            Intrinsics.checkNotNullParameter(columnNames, "columnNames");
            this.columnNames = columnNames;
            // An empty list is rejected with IllegalArgumentException, after it has been stored;
            // the double negation is the non-empty check.
            if (!(!columnNames.isEmpty())) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }

        public final List<String> getColumnNames() {
            return this.columnNames;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ColumnSubset)) {
                return false;
            }
            // Equality and hash follow the list, so order matters: ["a","b"] and ["b","a"] make
            // unequal subsets.
            return Intrinsics.areEqual(this.columnNames, ((ColumnSubset) obj).columnNames);
        }

        @Override
        public int hashCode() {
            return this.columnNames.hashCode();
        }

        @Override
        public String toString() {
            return "Subset(columnNames=" + this.columnNames + ")";
        }
    }
}
