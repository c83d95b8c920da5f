package app.handlers;

import androidx.appcompat.widget.SearchView;

import org.pelrotix.cookit.Menu;

/**
 * Opens the recipe named by a submitted query; text changes keep the default.
 */
public class MenuSearchSuggestionListener implements SearchView.OnQueryTextListener {
    public final Menu menu;

    public MenuSearchSuggestionListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Menu.openSearchResult(menu, query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
