/*
 * Passes each image request through unchanged: transform returns the same instance it gets.
 */
package app.transform;

import app.images.ImageRequest;

/**
 * Changes requests before they are made; this one leaves them as they are.
 */
public final class RequestTransformer {
    public ImageRequest transform(ImageRequest request) {
        return request;
    }
}
