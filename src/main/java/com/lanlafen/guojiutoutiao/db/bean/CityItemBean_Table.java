/*
 * DBFlow table adapter that maps CityItemBean objects to rows of the CityItemBean table and back.
 * The Property constants name each column for queries. The bind methods fill statement
 * placeholders in the same column order as the SQL strings at the bottom, and loadFromCursor reads
 * rows back into a model. The id column is an autoincrement key, so inserts may leave it out and
 * the generated value is written into the model afterwards.
 */
package com.lanlafen.guojiutoutiao.db.bean;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class CityItemBean_Table extends ModelAdapter<CityItemBean> {

	public static final Property<Long> id = new Property<>(CityItemBean.class, "id");

	public static final Property<String> cty_id = new Property<>(CityItemBean.class, "cty_id");

	public static final Property<String> cty_name = new Property<>(CityItemBean.class, "cty_name");

	public static final Property<String> pvc_name = new Property<>(CityItemBean.class, "pvc_name");

	public static final Property<String> pvc_id = new Property<>(CityItemBean.class, "pvc_id");

	/**
	 * The order matches the table's column order: id first, then the four text columns.
	 */
	public final static IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[] {id, cty_id, cty_name, pvc_name, pvc_id};

	public CityItemBean_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}

	@Override
	public final Class<CityItemBean> getModelClass() {
		return CityItemBean.class;
	}

	@Override
	public final CityItemBean newInstance() {
		return new CityItemBean();
	}

	@Override
	public final Property getProperty(String key) {
		// Quoting first lets both id and `id` match; any other name, such as a column from another
		// table, throws.
		String columnAsKey = QueryBuilder.quoteIfNeeded(key);
		switch (columnAsKey) {
			case "`id`":
				return id;
			case "`cty_id`":
				return cty_id;
			case "`cty_name`":
				return cty_name;
			case "`pvc_name`":
				return pvc_name;
			case "`pvc_id`":
				return pvc_id;
			default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final void updateAutoIncrement(CityItemBean model, Number id) {
    // Stores the key the database assigned after an insert; a Number of any width is narrowed to
    // long.
    model.id = id.longValue();
	}

	@Override
	public final Number getAutoIncrementingId(CityItemBean model) {
    return model.id;
	}

	@Override
	public final String getAutoIncrementingColumnName() {
    return "id";
	}

	@Override
	public final ModelSaver<CityItemBean> createSingleModelSaver() {
    // The autoincrement saver relies on the three methods above to read the id column, name it and
    // write it back.
    return new AutoIncrementModelSaver<>();
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

  @Override
	public final void bindToInsertValues(ContentValues values, CityItemBean model) {
		// id is left out so the database can assign it; bindToContentValues adds id when it is
		// needed.
		values.put("`cty_id`", model.cty_id);
		values.put("`cty_name`", model.cty_name);
		values.put("`pvc_name`", model.pvc_name);
		values.put("`pvc_id`", model.pvc_id);
	}

  @Override
	public final void bindToContentValues(ContentValues values, CityItemBean model) {
		values.put("`id`", model.id);
    bindToInsertValues(values, model);
	}

  @Override
	public final void bindToInsertStatement(DatabaseStatement statement, CityItemBean model, int start) {
		// start shifts every index: with 0 these fill placeholders 1 to 4 of the insert query, and
		// with 1 they fill 2 to 5.
		statement.bindStringOrNull(1 + start, model.cty_id);
		statement.bindStringOrNull(2 + start, model.cty_name);
		statement.bindStringOrNull(3 + start, model.pvc_name);
		statement.bindStringOrNull(4 + start, model.pvc_id);
	}

  @Override
	public final void bindToStatement(DatabaseStatement statement, CityItemBean model) {
    // The explicit id is bound at index 1 first, so the offset call below puts the text columns at
    // 2 to 5 of the compiled insert query.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, CityItemBean entity) {
    // id fills both the SET slot at 1 and the WHERE slot at 6, so the key never changes and the
    // update targets the row the model came from.
    statement.bindLong(1, entity.id);
		statement.bindStringOrNull(2, entity.cty_id);
		statement.bindStringOrNull(3, entity.cty_name);
		statement.bindStringOrNull(4, entity.pvc_name);
		statement.bindStringOrNull(5, entity.pvc_id);
    statement.bindLong(6, entity.id);
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, CityItemBean model) {
    statement.bindLong(1, model.id);
	}

  @Override
	public final void loadFromCursor(FlowCursor cursor, CityItemBean model) {
		// The OrDefault readers fall back to a default value instead of throwing when a column is
		// missing from the cursor.
		model.id = cursor.getLongOrDefault("id");
		model.cty_id = cursor.getStringOrDefault("cty_id");
		model.cty_name = cursor.getStringOrDefault("cty_name");
		model.pvc_name = cursor.getStringOrDefault("pvc_name");
		model.pvc_id = cursor.getStringOrDefault("pvc_id");
	}

	@Override
	public final boolean exists(CityItemBean model, DatabaseWrapper wrapper) {
    // An id of 0 or below means the model was never saved, so the count query is skipped and false
    // is returned; otherwise a row with this id must exist.
    return model.id > 0 && SQLite.selectCountOf()
    .from(CityItemBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(CityItemBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `CityItemBean`(`cty_id`,`cty_name`,`pvc_name`,`pvc_id`) VALUES (?,?,?,?)";
	}

	@Override
	public final String getCompiledStatementQuery() {
		// This is the same insert as above but with id supplied, which matches the five
		// placeholders bound by bindToStatement.
		return "INSERT INTO `CityItemBean`(`id`,`cty_id`,`cty_name`,`pvc_name`,`pvc_id`) VALUES (?,?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `CityItemBean` SET `id`=?,`cty_id`=?,`cty_name`=?,`pvc_name`=?,`pvc_id`=? WHERE `id`=?";
	}

  @Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `CityItemBean` WHERE `id`=?";
	}

  @Override
	public final String getCreationQuery() {
		// IF NOT EXISTS makes creation a no-op when the table is already there, and AUTOINCREMENT
		// keeps SQLite from reusing the ids of deleted rows.
		return "CREATE TABLE IF NOT EXISTS `CityItemBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `cty_id` TEXT, `cty_name` TEXT, `pvc_name` TEXT, `pvc_id` TEXT)";
	}

	@Override
	public final String getTableName() {
		return "`CityItemBean`";
	}
}
