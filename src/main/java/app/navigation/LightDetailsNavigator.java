package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.rensabex.talsania.ui.light.details.LightDetailsActivity;
import com.rensabex.talsania.ui.light.details.LightDetailsActivityArgs;

import d.b_2;

import model.DeviceAddress;
import app.model3.RevisionRef;

import yi.k_2;

public final class LightDetailsNavigator {
    public static final LightDetailsNavigator INSTANCE = new LightDetailsNavigator();

    private LightDetailsNavigator() {
    }

    public final void launchForResult(Context context, DeviceAddress address, b_2 resultLauncher) {
        k_2.g(context, "context");
        k_2.g(address, "address");
        k_2.g(resultLauncher, "resultLauncher");
        Intent intent = new Intent(context, LightDetailsActivity.class);
        // The args hold the address in its string form, produced by RevisionRef.toStringImpl, not
        // the DeviceAddress itself.
        intent.putExtras(new LightDetailsActivityArgs(RevisionRef.toStringImpl(address)).toBundle());
        resultLauncher.a(intent);
    }
}
