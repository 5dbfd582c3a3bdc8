/*
 * Passes the parameter count, arity, up to Kotlin's Lambda base class.
 */
package functions;

/** The base of the Java click lambdas: a Kotlin lambda of the given arity. */
@SuppressWarnings("rawtypes")
public abstract class LambdaBase extends kotlin.jvm.internal.Lambda {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
