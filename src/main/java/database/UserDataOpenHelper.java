package database;

import android.content.Context;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import db.UserDataDaoMaster;

/**
 * Opens the local user database file, creating its table on first use.
 */
public class UserDataOpenHelper extends DatabaseOpenHelper {

    public UserDataOpenHelper(Context context, String name) {
        super(context, name, UserDataDaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
        UserDataDaoMaster.createAllTables(db, false);
    }
}
