package app.handlers;

/**
 * Ignores the status it receives. The fragment argument is not stored.
 */
public class EmptyAdInitListener implements c.f.b.b.a.e.c_2 {

    EmptyAdInitListener(SearchFragment fragment) {
    }

    @Override
    public void a(c.f.b.b.a.e.b_2 initializationStatus) {
    }
}
