// Stand-in for the Firebase Realtime Database client: DatabaseError, what a failed operation reports.
package com.google.firebase.database;

/**
 * Keeps only a message and cause, while Firebase's DatabaseError also carries error codes.
 */
public class DatabaseError {
    private final String message;
    private final Throwable cause;

    private DatabaseError(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    static DatabaseError fromException(Throwable e) {
        return new DatabaseError("The operation's code threw " + e, e);
    }

    public DatabaseException toException() {
        return new DatabaseException("Database error: " + message, cause);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
