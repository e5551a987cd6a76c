// Stand-in for DBFlow: inserts a model without its id while the id is unset, so SQLite assigns it.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    @Override
    public long insert(T model, DatabaseWrapper wrapper) {
        Number id = adapter.getAutoIncrementingId(model);
        if (id != null && id.longValue() > 0) {
            return super.insert(model, wrapper);
        }
        DatabaseStatement statement = wrapper.compileStatement(adapter.getInsertStatementQuery());
        try {
            adapter.bindToInsertStatement(statement, model, 0);
            return insert(statement, model);
        } finally {
            statement.close();
        }
    }
}
