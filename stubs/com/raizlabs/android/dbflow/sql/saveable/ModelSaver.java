// Stand-in for DBFlow: saves a model by updating its row when it exists, else inserting it.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class ModelSaver<T> {

    protected ModelAdapter<T> adapter;

    public void setModelAdapter(ModelAdapter<T> adapter) {
        this.adapter = adapter;
    }

    /**
     * Unlike DBFlow's ModelSaver, an update that changes no row does not fall back to an insert,
     * and no change notification follows a save.
     */
    public boolean save(T model, DatabaseWrapper wrapper) {
        return adapter.exists(model, wrapper) ? update(model, wrapper) : insert(model, wrapper) > -1;
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(adapter.getUpdateStatementQuery());
        try {
            adapter.bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(adapter.getCompiledStatementQuery());
        try {
            adapter.bindToStatement(statement, model);
            return insert(statement, model);
        } finally {
            statement.close();
        }
    }

    protected long insert(DatabaseStatement statement, T model) {
        long id = statement.executeInsert();
        if (id > -1) {
            adapter.updateAutoIncrement(model, id);
        }
        return id;
    }
}
