package app.components;

/**
 * A component that Hilt's generated code builds.
 */
public interface GeneratedComponent extends dagger.hilt.internal.GeneratedComponent {
}
