// Stand-in for DBFlow (com.raizlabs.android.dbflow): a small ORM over android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app's single database ("AppDatabase", see db.AppDatabase) and finds each model's
 * adapter as the generated class named model + "_Table", creating its table on first use.
 */
public final class FlowManager {

    private static DatabaseDefinition database;
    private static final Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    public static void init(Context context) {
        database = new DatabaseDefinition(context.getApplicationContext(), "AppDatabase", 1);
        adapters.clear();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) adapters.get(table);
        if (adapter == null) {
            if (database == null) {
                throw new IllegalStateException("FlowManager.init(Context) was not called");
            }
            try {
                adapter = (ModelAdapter<T>) Class.forName(table.getName() + "_Table")
                        .getConstructor(DatabaseDefinition.class).newInstance(database);
            } catch (Exception e) {
                throw new IllegalArgumentException("No model adapter for " + table, e);
            }
            database.getWritableDatabase().execSQL(adapter.getCreationQuery());
            adapters.put(table, adapter);
        }
        return adapter;
    }
}
