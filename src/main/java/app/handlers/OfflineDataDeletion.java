package app.handlers;

/**
 * Deletes by recipeId alone; every other field of the recipe is ignored.
 */
public class OfflineDataDeletion extends b.u.b_2<OfflineRecipe> {


    public OfflineDataDeletion(OfflineDataDaoImpl offlineDataDao, b.u.r database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM `offline_data` WHERE `id` = ?";
    }

    @Override
    public void a(b.w.a.f_2 statement, OfflineRecipe offlineData) {
        statement.a(1, offlineData.recipeId);
    }
}
