package app.handlers;

import androidx.annotation.NonNull;

/**
 * Ignores the completed result; the fragment argument is not stored.
 */
public class EmptyCallback implements c.f.b.b.a.e.c_2 {
    public EmptyCallback(HomeScreen fragment) {
    }

    @Override
    public void a(@NonNull c.f.b.b.a.e.b_2 reviewInfoTask) {
    }
}
