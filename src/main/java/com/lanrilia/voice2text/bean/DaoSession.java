/*
 * Holds the HistoryBeanDao for one session. It builds the DAO from a clone of the master's config,
 * so the entity cache belongs to this session alone; clear empties that cache.
 */
package com.lanrilia.voice2text.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig historyBeanDaoConfig;

    private final HistoryBeanDao historyBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps sessions opened from the same DaoMaster from sharing one identity scope.
        historyBeanDaoConfig = daoConfigMap.get(HistoryBeanDao.class).clone();
        historyBeanDaoConfig.initIdentityScope(type);

        historyBeanDao = new HistoryBeanDao(historyBeanDaoConfig, this);

        registerDao(HistoryBean.class, historyBeanDao);
    }

    public void clear() {
        // Drops cached entities, so later loads read their rows from the database again.
        historyBeanDaoConfig.clearIdentityScope();
    }

    public HistoryBeanDao getHistoryBeanDao() {
        return historyBeanDao;
    }
}
