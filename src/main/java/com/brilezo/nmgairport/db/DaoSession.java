/*
 * Holds one session's DAO. The constructor copies the shared DictFlightNumDao config, gives the
 * copy its own identity scope, builds the DAO on it and registers it for the entity class.
 */
package com.brilezo.nmgairport.db;

import com.brilezo.nmgairport.entity.DictFlightNum;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dictFlightNumDaoConfig;

    private final DictFlightNumDao dictFlightNumDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same DaoMaster map.
        dictFlightNumDaoConfig = daoConfigMap.get(DictFlightNumDao.class).clone();
        dictFlightNumDaoConfig.initIdentityScope(type);

        dictFlightNumDao = new DictFlightNumDao(dictFlightNumDaoConfig, this);

        registerDao(DictFlightNum.class, dictFlightNumDao);
    }
    
    public void clear() {
        // Empties only this session's cached entities and leaves table rows untouched.
        dictFlightNumDaoConfig.clearIdentityScope();
    }

    public DictFlightNumDao getDictFlightNumDao() {
        return dictFlightNumDao;
    }

}
