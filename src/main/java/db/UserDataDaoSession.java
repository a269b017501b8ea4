/*
 * Opens a greenDAO session over the local user table, building one UserDataBeanDao from a copy of
 * the shared config and registering it for UserDataEntity rows.
 */
package db;

import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.UserDataBeanDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * A session on the local user database.
 */
public class UserDataDaoSession extends AbstractDaoSession {

    private final UserDataBeanDao userDataBeanDao;

    public UserDataDaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps the identity scope set next private to this session; the map must hold a
        // UserDataBeanDao entry.
        DaoConfig config = daoConfigMap.get(UserDataBeanDao.class).clone();
        config.initIdentityScope(type);
        userDataBeanDao = new UserDataBeanDao(config, this);
        registerDao(UserDataEntity.class, userDataBeanDao);
    }

    public UserDataBeanDao getUserDataBeanDao() {
        return userDataBeanDao;
    }
}
