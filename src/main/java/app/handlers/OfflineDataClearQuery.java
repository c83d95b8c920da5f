package app.handlers;

/**
 * Removes every row of offline_data; the statement takes no parameters.
 */
public class OfflineDataClearQuery extends b.u.v {

    public OfflineDataClearQuery(OfflineDataDaoImpl offlineDataDao, b.u.r database) {
        super(database);
    }

    @Override
    public String c() {
        return  "delete  from offline_data";
    }
}
