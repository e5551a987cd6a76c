// Stand-in for DBFlow: one SQLite database; tables are created by FlowManager on first use.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class DatabaseDefinition {

    private final SQLiteOpenHelper helper;
    private DatabaseWrapper wrapper;

    DatabaseDefinition(Context context, String name, int version) {
        helper = new SQLiteOpenHelper(context, name + ".db", null, version) {
            // Empty, unlike DBFlow, which creates tables here; FlowManager creates each on first
            // use.
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            wrapper = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return wrapper;
    }
}
