// Stand-in for DBFlow: entry points of the query language.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    public static Select select() {
        return new Select();
    }

    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }
}
