package app.handlers;

import c.f.b.c.k.C;
import c.f.c.d.d_2;
import c.f.c.d.e_2;
import c.f.c.d.o;
import c.f.c.d.w;
import c.f.c.d.x;

import org.pelrotix.cookit.show_case_receipe;

/**
 * "increase" adds one and "decrease" subtracts one with no lower bound ("0" becomes "-1"). Any
 * other action writes nothing.
 */
public class ServingsUpdater implements w {

    public final String action;

    public ServingsUpdater( show_case_receipe receipeScreen, String action){
        this.action = action;
    }

    /**
     * The stored value must be an integer string. A null value becomes "null", and parseInt
     * throws.
     */
    @Override
    public x a(o mutableData) {

        Integer totalTrixServings = Integer.parseInt
                (String.valueOf((Object) mutableData.a(String.class)));
        if (null == totalTrixServings) {
            return C.a(mutableData);
        }

        // Set value and report transaction success
        if (action.equals("increase")) {
            totalTrixServings++;
            mutableData.a(String.valueOf(totalTrixServings));
        } else {
            if (action.equals("decrease")) {
                totalTrixServings--;
                mutableData.a(String.valueOf(totalTrixServings));

            }
        }
        return C.a(mutableData);
    }

    @Override
    public void a(e_2 databaseError, boolean committed, d_2 dataSnapshot) {

    }
}
