/*
 * Declares a callback with no argument and no result; CallbackRunnableTest builds one from a
 * lambda.
 */
package functions;

public interface VoidCallback {
    void invoke();
}
