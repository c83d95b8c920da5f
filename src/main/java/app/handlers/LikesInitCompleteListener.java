/*
 * Receives the completion of the write that stores the initial like counter and checks whether
 * that task succeeded.
 */
package app.handlers;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class LikesInitCompleteListener implements OnCompleteListener<Void> {
    public LikesInitCompleteListener(LikesDataListener likesDataListener) { }

    @Override
    public void onComplete(Task<Void> task) {
        task.isSuccessful();
    }
}
