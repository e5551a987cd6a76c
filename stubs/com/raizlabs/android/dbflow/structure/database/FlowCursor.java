// Stand-in for DBFlow: a cursor that reads absent or null columns as defaults.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

public class FlowCursor extends CursorWrapper {

    FlowCursor(Cursor cursor) {
        super(cursor);
    }

    public String getStringOrDefault(String column) {
        int index = getColumnIndex(column);
        return index == -1 || isNull(index) ? null : getString(index);
    }

    public long getLongOrDefault(String column) {
        int index = getColumnIndex(column);
        return index == -1 || isNull(index) ? 0 : getLong(index);
    }
}
