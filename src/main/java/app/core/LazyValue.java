package app.core;

import kotlin.Lazy;

/**
 * A value that is made on first use and kept.
 */
public interface LazyValue extends Lazy {
}
