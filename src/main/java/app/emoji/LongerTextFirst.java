/*
 * Orders strings by length, longest first.
 */
package app.emoji;

import java.util.Comparator;

/**
 * Longer strings first, so that of two overlapping emoji texts the longer one wins a match.
 */
public final class LongerTextFirst implements Comparator<String> {
    @Override
    public int compare(String first, String second) {
        // The arguments are swapped to sort by descending length. Lengths 3 and 1 give -1, so the
        // 3-character text comes first; equal lengths give 0.
        return Integer.compare(second.length(), first.length());
    }
}
