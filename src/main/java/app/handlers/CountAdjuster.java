package app.handlers;

import org.pelrotix.cookit.Show_Food_story;

public class CountAdjuster implements c.f.c.d.w {
    public final String action;

    public CountAdjuster(Show_Food_story activity, String action) {
        this.action = action;
    }

    /**
     * Adds or subtracts one from a count kept as text, e.g. "5" becomes "6" on "increase".
     */
    @Override
    public c.f.c.d.x a(c.f.c.d.o mutableData) {
        Object value = mutableData.a(String.class);

        // An absent value is returned without any write.
        if (value == null) {
            return c.f.b.c.k.C.a(mutableData);
        }

        // Text that is not an integer throws NumberFormatException here.
        Integer count = Integer.parseInt(String.valueOf(value));

        // Any other action writes nothing back.
        if (action.equals("increase")) {
            // Increment the stored value
            count = count+1;
            mutableData.a(String.valueOf(count));
        } else if (action.equals("decrease")) {
            // Decrement the stored value
            count = count-1;
            mutableData.a(String.valueOf(count));
        }

        return c.f.b.c.k.C.a(mutableData);
    }

    @Override
    public void a(c.f.c.d.e_2 databaseError, boolean b, c.f.c.d.d_2 dataSnapshot) {
    }
}
