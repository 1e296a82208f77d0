/*
 * Holds the matcher that a match is read from; the reference is shared, not copied.
 */
package app.regex;

import java.util.regex.Matcher;

/**
 * One match of a regular expression, read through its matcher.
 */
public final class RegexMatch {
    public final Matcher matcher;

    public RegexMatch(Matcher matcher) {
        this.matcher = matcher;
    }
}
