/*
 * Gson type token that carries the generic type ArrayList<String>, so JSON arrays can be parsed
 * into string lists.
 */
package app.handlers;

import java.util.ArrayList;

public final class StringListToken extends com.google.gson.reflect.TypeToken<ArrayList<String>> {}
