// Stand-in for DBFlow: conditions joined with AND.
package com.raizlabs.android.dbflow.sql.language;

public class OperatorGroup extends Operator {

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    /**
     * AND only; DBFlow's groups also offer or().
     */
    public OperatorGroup and(Operator condition) {
        if (sql.length() > 0) {
            sql.append(" AND ");
        }
        sql.append('(').append(condition.sql).append(')');
        args.addAll(condition.args);
        return this;
    }
}
