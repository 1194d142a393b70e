/*
 * Declares a single-method function over untyped values, which Kotlin can build from a lambda.
 */
package functions;

public interface UnaryFunction {
    Object invoke(Object argument);
}
