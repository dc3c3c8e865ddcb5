/*
 * Declares two marker variants of one interface; each is a final class whose private constructor
 * leaves its INSTANCE field as the only object of that class.
 */
package com.rensabex.talsania.arch;

public interface ArchVariant {
  final class FirstVariant implements ArchVariant {
    public static final ArchVariant.FirstVariant INSTANCE = new ArchVariant.FirstVariant();
    private FirstVariant() {}
  }

  final class SecondVariant implements ArchVariant {
    public static final ArchVariant.SecondVariant INSTANCE = new ArchVariant.SecondVariant();
    private SecondVariant() {}
  }
}
