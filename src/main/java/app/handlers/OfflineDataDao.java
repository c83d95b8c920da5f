package app.handlers;

/**
 * The offline recipes' DAO: SaveRecipe stores one recipe; OfflineDataDaoImpl is its implementation.
 */
public interface OfflineDataDao {
    void SaveRecipe(OfflineRecipe recipe);
}
