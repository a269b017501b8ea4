/*
 * Opens the local user database through greenDAO and hands out sessions over it. The constructor
 * registers UserDataBeanDao under schema version 1, which puts its config into daoConfigMap. Every
 * session receives that map, and createAllTables creates that DAO's single table.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;

import database.UserDataOpenHelper;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry to the local user database: its schema and sessions.
 */
public class UserDataDaoMaster extends AbstractDaoMaster {

    public static final int SCHEMA_VERSION = 1;

    public UserDataDaoMaster(SQLiteDatabase db) {
        super(new StandardDatabase(db), SCHEMA_VERSION);
        registerDaoClass(UserDataBeanDao.class);
    }

    /** A session over the named database (the local user table). */
    public static UserDataDaoSession getDaoSession(Context context, String name) {
        // Each call builds a new open helper and master. It then returns a session with Session
        // identity scope, so entities loaded through it are cached by key for that session only.
        return new UserDataDaoMaster(new UserDataOpenHelper(context, name).getWritableDatabase()).newSession();
    }

    /**
     * ifNotExists true leaves an existing table in place, while false issues a plain create.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UserDataBeanDao.createTable(db, ifNotExists);
    }

    @Override
    public UserDataDaoSession newSession() {
        return new UserDataDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public UserDataDaoSession newSession(IdentityScopeType type) {
        return new UserDataDaoSession(db, type, daoConfigMap);
    }
}
