package app.handlers;

/**
 * Completion callback that discards task.d(); the constructor argument is unused.
 */
public class LikesInitCompleteListener implements c.f.b.b.k.c_2<Void> {
    public LikesInitCompleteListener(LikesDataListener likesDataListener) { }

    @Override
    public void onComplete(c.f.b.b.k.g_2<Void> task) {
        task.d();
    }
}
