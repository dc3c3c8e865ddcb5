package com.rensabex.talsania.core;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards every callback to the first listener, then the second. If the first throws, the second
 * is not called.
 */
public final class TeeListener<T> implements Callback<T> {

   private final Callback<T> firstListener;
   private final Callback<T> secondListener;

   public TeeListener(Callback<T> first, Callback<T> second) {
      Intrinsics.checkNotNullParameter(first, "first");
      Intrinsics.checkNotNullParameter(second, "second");
      firstListener = first;
      secondListener = second;
   }

   @Override
   public void onSuccess(T result) {
      firstListener.onSuccess(result);
      secondListener.onSuccess(result);
   }

   @Override
   public void onFailure(IOException error) {
      Intrinsics.checkNotNullParameter(error, "error");
      firstListener.onFailure(error);
      secondListener.onFailure(error);
   }
}
