/*
 * View model for the customer support services screen. Loading publishes one fixed state object,
 * and the two click handlers post call and email events.
 */
package app.support3;

import com.rensabex.talsania.arch.BaseViewModel;

public final class CustomerSupportServicesViewModel extends BaseViewModel {

  @Override
  public void onLoad() {
    this.setData(CustomerSupportServicesState.INSTANCE);
  }

  public final void onCallClicked() {
    this.postEvent(CustomerSupportServicesEvent.CallClicked.INSTANCE);
  }

  public final void onEmailClicked() {
    this.postEvent(CustomerSupportServicesEvent.EmailClicked.INSTANCE);
  }

}
