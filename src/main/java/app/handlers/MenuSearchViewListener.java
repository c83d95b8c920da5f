package app.handlers;

import androidx.appcompat.widget.SearchView;

import org.pelrotix.cookit.Menu;

/**
 * Returns Menu to home when the search view closes.
 */
public class MenuSearchViewListener implements SearchView.OnCloseListener {
    public final Menu menu;

    public MenuSearchViewListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public boolean onClose() {
        Menu.showHome(menu);
        return false;
    }
}
