/*
 * Stand-in for Google Play services' shared log of one component.
 */
package app.internal;

public final class SharedHolder {
    public final String tag;

    public SharedHolder(String tag) {
        this.tag = tag;
    }
}
