package app.handlers;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<String> readable through reflection at run time.
 */
public final class StringListToken extends c.f.d.c.a_2<ArrayList<String>> {}
