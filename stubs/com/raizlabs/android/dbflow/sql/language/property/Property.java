// Stand-in for DBFlow: a typed column that builds conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    private final String column;

    /**
     * Ignores table, which DBFlow's Property keeps for qualified names.
     */
    public Property(Class<?> table, String column) {
        this.column = QueryBuilder.quoteIfNeeded(column);
    }

    public Operator eq(T value) {
        return new Operator(column, value);
    }
}
