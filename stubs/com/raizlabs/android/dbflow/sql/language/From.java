// Stand-in for DBFlow: the FROM and WHERE part of a select, run against the model's table.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class From<T> {

    private final Select select;
    private final Class<T> table;
    private final OperatorGroup where = OperatorGroup.clause();

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    /**
     * Each call ANDs its conditions into this From and returns it; DBFlow's where() returns a
     * separate Where object instead.
     */
    public From<T> where(Operator... conditions) {
        for (Operator condition : conditions) {
            where.and(condition);
        }
        return this;
    }

    public T querySingle() {
        List<T> list = query(" LIMIT 1");
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> queryList() {
        return query("");
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = rawQuery(wrapper, "");
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private List<T> query(String limit) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        FlowCursor cursor = rawQuery(adapter.getDatabaseDefinition().getWritableDatabase(), limit);
        List<T> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private FlowCursor rawQuery(DatabaseWrapper wrapper, String limit) {
        String sql = "SELECT " + select.columns + " FROM " + FlowManager.getModelAdapter(table).getTableName();
        if (where.sql.length() > 0) {
            sql += " WHERE " + where.sql;
        }
        return wrapper.rawQuery(sql + limit, where.args.toArray(new String[0]));
    }
}
