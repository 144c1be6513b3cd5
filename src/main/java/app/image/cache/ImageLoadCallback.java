/*
 * Callback with one success method and one receiving the failure exception.
 */
package app.image.cache;

public interface ImageLoadCallback {
    void onSuccess();

    void onError(Exception exception);
}
