/*
 * Firebase transaction handler that changes a count stored as text by one: the action "increase"
 * adds one, "decrease" subtracts one, and any other action writes nothing. The result of the
 * commit is ignored in onComplete.
 */
package app.handlers;

import com.google.firebase.database.Transaction;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;

import org.pelrotix.cookit.show_case_receipe;

public class ServingsUpdater implements Transaction.Handler {

    public final String action;

    public ServingsUpdater( show_case_receipe receipeScreen, String action){
        this.action = action;
    }

    /**
     * The stored value must be an integer string or null, which is returned unchanged; otherwise parseInt
     * throws.
     */
    @Override
    public Transaction.Result doTransaction(MutableData mutableData) {

        // A missing value is returned untouched, so the transaction succeeds without creating a
        // count.
        if (mutableData.getValue(String.class) == null) {
            return Transaction.success(mutableData);
        }

        // Firebase may run doTransaction more than once with newer data, so the new value is
        // worked out only from mutableData. For example, a stored "3" with "increase" becomes "4",
        // written back as a string so the stored type stays text.
        Integer totalTrixServings = Integer.parseInt
                (String.valueOf(mutableData.getValue(String.class)));
        if (null == totalTrixServings) {
            return Transaction.success(mutableData);
        }

        // Set value and report transaction success
        if (action.equals("increase")) {
            totalTrixServings++;
            mutableData.setValue(String.valueOf(totalTrixServings));
        } else {
            if (action.equals("decrease")) {
                totalTrixServings--;
                mutableData.setValue(String.valueOf(totalTrixServings));

            }
        }
        return Transaction.success(mutableData);
    }

    @Override
    public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {

    }
}
