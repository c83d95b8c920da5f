package app.handlers;

/**
 * Marker interface with no methods; OfflineDataDaoImpl is its implementation.
 */
public interface OfflineDataDao {
}
