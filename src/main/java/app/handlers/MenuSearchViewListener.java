package app.handlers;

import androidx.appcompat.widget.SearchView;

import org.pelrotix.cookit.Menu;

/**
 * Keeps a reference to Menu; declares no methods of its own.
 */
public class MenuSearchViewListener implements SearchView.b_2 {
    public final Menu menu;

    public MenuSearchViewListener(Menu menu) {
        this.menu = menu;
    }
}
