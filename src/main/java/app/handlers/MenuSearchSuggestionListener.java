package app.handlers;

import androidx.appcompat.widget.SearchView;

import org.pelrotix.cookit.Menu;

/**
 * Keeps a reference to Menu; declares no methods of its own.
 */
public class MenuSearchSuggestionListener implements SearchView.c_2 {
    public final Menu menu;

    public MenuSearchSuggestionListener(Menu menu) {
        this.menu = menu;
    }
}
