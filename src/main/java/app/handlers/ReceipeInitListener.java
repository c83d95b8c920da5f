package app.handlers;

import c.f.b.b.a.e.b_2;
import c.f.b.b.a.e.c_2;

import org.pelrotix.cookit.show_case_receipe;

/**
 * The screen argument is not kept, and a() does nothing.
 */
public class ReceipeInitListener implements c_2 {

    public ReceipeInitListener(show_case_receipe receipeScreen){}

    @Override
    public void a(b_2 status) {

    }
}
