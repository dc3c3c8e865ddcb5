/*
 * Supplies the gateway-adding screen with its arguments and its view model. provideAddGatewayArgs
 * combines two ids: one read from the hosting activity's intent extras and converted to a local
 * id, and one read from the fragment's own arguments. provideAddGatewayViewModel fetches the view
 * model from a ViewModelProvider scoped to the fragment.
 */
package app.gateway;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import addgateway.Args;
import addgateway.GatewayAddArgs;
import app.di.InjectedViewModelFactory;
import app.extensions2.IntentKt;
import app.model3.ConversionsKt;

import com.rensabex.talsania.ui.deviceadd.gateways.commissioning.AddGatewayFragment;
import com.rensabex.talsania.ui.deviceadd.gateways.commissioning.AddGatewayViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AddGatewayModule {

  public final Args provideAddGatewayArgs(AddGatewayFragment fragment) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");

      GatewayAddArgs.Companion gatewayArgsCompanion = GatewayAddArgs.Companion;
      // requireActivity and requireArguments throw when the fragment is not attached or has no
      // arguments, so this method must run after attachment, with arguments set.
      Intent intent = fragment.requireActivity().getIntent();
      Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");

      long localId = ConversionsKt.longToLocalId(gatewayArgsCompanion.fromBundle(IntentKt.requireExtras(intent)).getId());

      AddGatewayFragmentArgs.Companion fragmentArgsCompanion = AddGatewayFragmentArgs.Companion;
      Bundle arguments = fragment.requireArguments();
      Intrinsics.checkNotNullExpressionValue(arguments, "requireArguments(...)");

      long id = fragmentArgsCompanion.fromBundle(arguments).getId();
      return new Args(localId, id, null);
   }

    public final AddGatewayViewModel provideAddGatewayViewModel(AddGatewayFragment fragment, InjectedViewModelFactory provider) {
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    Intrinsics.checkNotNullParameter(provider, "provider");
    // Because the provider is scoped to the fragment, the same instance comes back across
    // configuration changes instead of a new one on each call.
    return (AddGatewayViewModel)(new ViewModelProvider(fragment, provider.getViewModelFactory())).get(AddGatewayViewModel.class);
  }

}
