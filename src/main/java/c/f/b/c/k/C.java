/*
 * Converts between an ArrayList of strings and JSON text, using a new Gson for each call. The read
 * side takes its target type from StringListToken, so Gson builds a list of strings rather than a
 * list of untyped values.
 */
package c.f.b.c.k;

import app.handlers.StringListToken;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The offline database's converters for its list columns: a list is stored as JSON text and read
 * back into a list. null stays null both ways.
 */
public final class C {

    public static ArrayList<String> a(String text) {
        if (text == null) {
            return null;
        }
        return new Gson().fromJson(text, new StringListToken().getType());
    }

    public static String a(ArrayList<String> list) {
        if (list == null) {
            return null;
        }
        return new Gson().toJson(list);
    }
}
