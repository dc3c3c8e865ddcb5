/*
 * Hook for rewriting a byte array; the identity implementation returns the input array itself.
 */
package com.rensabex.talsania.obdazo;

public interface ValueTransform {

    byte[] transform(byte[] original);

    final class IdentityValueTransform implements ValueTransform {

        @Override
        public byte[] transform(byte[] original) {
            return original;
        }

    }

}
