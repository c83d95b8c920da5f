/*
 * Room shared statement whose SQL deletes every row of offline_data; the DAO passed to the
 * constructor is accepted but not kept.
 */
package app.handlers;

public class OfflineDataClearQuery extends androidx.room.SharedSQLiteStatement {

    public OfflineDataClearQuery(OfflineDataDaoImpl offlineDataDao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return c();
    }

    /**
     * The SQL that createQuery hands to Room.
     */
    public String c() {
        return  "delete  from offline_data";
    }
}
