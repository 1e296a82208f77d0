package i0;

import java.util.Comparator;

/**
 * Comparator 5: longer strings first, so that of two overlapping emoji texts the longer one wins a
 * match.
 */
public final class b_2 implements Comparator<String> {
    public final int index;

    public b_2(int index) {
        this.index = index;
    }

    @Override
    public int compare(String first, String second) {
        return Integer.compare(second.length(), first.length());
    }
}
