/*
 * A range of ints that cannot be changed, with value equality and a readable string form.
 */
package app.ranges;

/**
 * A range of ints from first to last, counted by step. Equal ranges have equal ends and step.
 */
public final class IntSpan {
    /**
     * Because first is above last, this span holds no values; it prints as 1..0.
     */
    public static final IntSpan EMPTY = new IntSpan(1, 0, 1);

    public final int first;
    public final int last;
    public final int step;

    public IntSpan(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntSpan && first == ((IntSpan) other).first && last == ((IntSpan) other).last
                && step == ((IntSpan) other).step;
    }

    @Override
    public int hashCode() {
        // The empty span hashes to (1*31+0)*31+1, which is 962.
        return (first * 31 + last) * 31 + step;
    }

    @Override
    public String toString() {
        // A step of 1 is left out of the text. For example, 0, 10, 2 prints as 0..10 step 2.
        return first + ".." + last + (step == 1 ? "" : " step " + step);
    }
}
