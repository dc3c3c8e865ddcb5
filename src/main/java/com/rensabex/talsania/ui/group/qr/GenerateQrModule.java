/*
 * Dagger module for the QR generation screen. It reads the group and an optional zone from the
 * hosting activity's intent. It supplies a QrCodeGenerator as the BitmapLoader and a
 * CryptographyAdapter over a LocalEncryptor as the Encryptor. It obtains GenerateQrViewModel
 * through a fragment-scoped ViewModelProvider.
 */
package com.rensabex.talsania.ui.group.qr;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import app.configuration4.LocalEncryptor;
import app.di.InjectedViewModelFactory;
import app.extensions2.IntentKt;
import app.images.BitmapLoader;
import app.images.QrCodeGenerator;
import app.model3.ConversionsKt;
import app.model3.DeviceId;
import app.model3.LocalIdValue;
import app.qr2.CryptographyAdapter;
import app.qr2.Encryptor;

import dagger.Provides;

import kotlin.jvm.internal.Intrinsics;

@dagger.Module
public final class GenerateQrModule {

  @NonNull
  @Provides
  public final GenerateQrViewModel.Args provideArgs(@NonNull GenerateQrFragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    GenerateQrActivityArgs.Companion argsCompanion = GenerateQrActivityArgs.Companion;
    // Arguments come from the activity's intent extras, not from the fragment's own bundle, so the
    // result depends on the extras the host activity was started with.
    Intent intent = fragment.requireActivity().getIntent();
    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
    GenerateQrActivityArgs args = argsCompanion
        .fromBundle(IntentKt.requireExtras(intent));
    long groupId = args.getGroupId();
    String zoneId = args.getZoneId();
    // zoneId is a decimal string: "42" becomes 42L, then a slave id boxed as DeviceId. A null
    // zoneId leaves the zone null, and a non-numeric one makes Long.parseLong throw
    // NumberFormatException.
    return new GenerateQrViewModel.Args(new LocalIdValue(ConversionsKt.longToLocalId(groupId)),
        zoneId != null ? DeviceId.box(ConversionsKt.longToSlaveId(Long.parseLong(zoneId))) : null);
  }

  @NonNull
  @Provides
  public final BitmapLoader provideEncoder() {
    return (BitmapLoader)(new QrCodeGenerator());
  }

  @NonNull
  @Provides
  public final Encryptor provideBarcodeGenerator() {
    return (Encryptor)(new CryptographyAdapter(new LocalEncryptor()));
  }

  @NonNull
  @Provides
  public final GenerateQrViewModel provideViewModel(@NonNull final GenerateQrFragment fragment,
      @NonNull InjectedViewModelFactory provider) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(provider, "provider");
    GenerateQrViewModel viewModel = (new ViewModelProvider(fragment,
        provider.getViewModelFactory())).get(GenerateQrViewModel.class);
    return viewModel;
  }
}
