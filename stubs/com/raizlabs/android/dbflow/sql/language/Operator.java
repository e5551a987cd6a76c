// Stand-in for DBFlow: one SQL condition with its bound arguments.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class Operator {

    final StringBuilder sql = new StringBuilder();
    final List<String> args = new ArrayList<>();

    Operator() {
    }

    public Operator(String column, Object value) {
        sql.append(column);
        if (value == null) {
            sql.append(" IS NULL");
        } else {
            sql.append("=?");
            // Bound as text; DBFlow inlines escaped values in SQL.
            args.add(String.valueOf(value));
        }
    }
}
