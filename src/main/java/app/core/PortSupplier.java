/*
 * Returns, as a no-argument function, the default random source's next value plus 65536, through a
 * single shared instance.
 */
package app.core;

import kotlin.jvm.functions.Function0;

import lambda.FunctionBase;
import random.RandomSource;

public final class PortSupplier extends FunctionBase implements Function0 {
    public static final PortSupplier INSTANCE = new PortSupplier();

    public PortSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return RandomSource.DEFAULT.next() + 65536;
    }
}
