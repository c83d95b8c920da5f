/*
 * Firebase transaction handler for a counter stored as a string: it parses the value, adds or
 * subtracts one according to the action, and writes it back as a string.
 */
package app.handlers;

import org.pelrotix.cookit.Show_Food_story;

public class CountAdjuster implements com.google.firebase.database.Transaction.Handler {
    public final String action;

    /**
     * The activity argument is not kept. Only "increase" and "decrease" change the value; any
     * other action commits the data unchanged.
     */
    public CountAdjuster(Show_Food_story activity, String action) {
        this.action = action;
    }

    @Override
    public com.google.firebase.database.Transaction.Result doTransaction(com.google.firebase.database.MutableData mutableData) {
        Object value = mutableData.getValue(String.class);

        // A missing node is committed as it is, with no count started.
        if (value == null) {
            return com.google.firebase.database.Transaction.success(mutableData);
        }

        // A non-numeric string makes parseInt throw NumberFormatException. For example, "7"
        // becomes 7, then is stored as "8" on increase.
        Integer count = Integer.parseInt(String.valueOf(value));

        if (action.equals("increase")) {
            // Increment the stored value
            count = count+1;
            mutableData.setValue(String.valueOf(count));
        } else if (action.equals("decrease")) {
            // Decrement the stored value
            count = count-1;
            mutableData.setValue(String.valueOf(count));
        }

        return com.google.firebase.database.Transaction.success(mutableData);
    }

    /**
     * The outcome of the transaction is not acted on.
     */
    @Override
    public void onComplete(com.google.firebase.database.DatabaseError databaseError, boolean b, com.google.firebase.database.DataSnapshot dataSnapshot) {
    }
}
