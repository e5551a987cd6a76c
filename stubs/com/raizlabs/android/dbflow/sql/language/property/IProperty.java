// Stand-in for DBFlow: a column of a model table.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
}
