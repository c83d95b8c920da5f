/*
 * On click, marks the clicked view focusable and asks Menu to show its search fragment.
 */
package app.handlers;

import android.view.View;

import org.pelrotix.cookit.Menu;

public class FocusMenuListener implements View.OnClickListener {
    public final Menu menu;

    public FocusMenuListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        v.setFocusable(true);
        Menu.showSearchFragment(menu);
    }
}
