/*
 * greenDAO mapping between UserDataEntity and the local table USER_DATA_BEAN, keyed by the string
 * column ID. Property ordinals 0 to 4 match statement bind positions 1 to 5 and cursor columns
 * offset to offset+4, so adding or reordering a column means changing createTable, both bindValues
 * and readEntity together.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import db.UserDataEntity;

/**
 * DAO of the local user table USER_DATA_BEAN.
 */
public class UserDataBeanDao extends AbstractDao<UserDataEntity, String> {

    public static final String TABLENAME = "USER_DATA_BEAN";

    public static class Properties {
        /**
         * The fourth argument, true, marks ID as the primary key; it is a TEXT key, not SQLite's
         * row id.
         */
        public static final Property Id = new Property(0, String.class, "id", true, "ID");
        public static final Property Sex = new Property(1, String.class, "sex", false, "SEX");
        public static final Property States = new Property(2, int.class, "states", false, "STATES");
        public static final Property UserType = new Property(3, String.class, "userType", false, "USER_TYPE");
        public static final Property VipState = new Property(4, String.class, "vipState", false, "VIP_STATE");
    }

    public UserDataBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists false, the statement fails if the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"USER_DATA_BEAN\" ("
                + "\"ID\" TEXT PRIMARY KEY NOT NULL, \"SEX\" TEXT, \"STATES\" INTEGER NOT NULL, \"USER_TYPE\" TEXT, \"VIP_STATE\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserDataEntity entity) {
        // Clearing first makes each skipped null field bind as NULL instead of keeping a value
        // from the previous row.
        stmt.clearBindings();
        stmt.bindString(1, entity.getId());
        if (entity.getSex() != null) {
            stmt.bindString(2, entity.getSex());
        }
        // States is a primitive int and the column is NOT NULL, so it is always bound.
        stmt.bindLong(3, entity.getStates());
        if (entity.getUserType() != null) {
            stmt.bindString(4, entity.getUserType());
        }
        if (entity.getVipState() != null) {
            stmt.bindString(5, entity.getVipState());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserDataEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public UserDataEntity readEntity(Cursor cursor, int offset) {
        UserDataEntity entity = new UserDataEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserDataEntity entity, int offset) {
        // Read without a null check because ID is declared NOT NULL.
        entity.setId(cursor.getString(offset));
        entity.setSex(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStates(cursor.getInt(offset + 2));
        entity.setUserType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVipState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(UserDataEntity entity, long rowId) {
        // The row id from the insert is ignored, since the key is the entity's own string id.
        return entity.getId();
    }

    @Override
    public String getKey(UserDataEntity entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(UserDataEntity entity) {
        // Unlike getKey, this does not accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
