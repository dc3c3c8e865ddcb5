/*
 * Lists energy reports in a RecyclerView, one icon-and-label row per report, and forwards taps on
 * a row's icon to the onExport callback given at construction. onCreateViewHolder inflates an
 * IconLabelBinding for every view type, and onBindViewHolder fills it with the report at that
 * position. The item list held by RecyclerListAdapter is therefore the only source of rows. Each
 * row's label, content description and icon description come from one formatted title.
 */
package app.energy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rensabex.talsania.ui.lists.RecyclerListAdapter;

import app.resources.AppResourceIds;

import app.model2.FullEnergyReport;

import app.binding.IconLabelBinding;

import app.util2.DateFormats;

import app.extensions2.ViewExtensionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class EnergyReportAdapter extends RecyclerListAdapter {

  /**
   * Receives the FullEnergyReport of the row whose icon was tapped.
   */
  private final Function1 onExport;

  public EnergyReportAdapter(Function1 onExport) {
    // The adapter starts with an empty list, so getItemCount returns 0 until the parent's item
    // list changes.
    super(new java.util.ArrayList(), null);
    Intrinsics.checkNotNullParameter(onExport, "onExport");
    this.onExport=onExport;
  }

  /**
   * Lets the holder's static click handler reach the private callback.
   */
  public static final Function1 getOnExport(EnergyReportAdapter energyReportAdapter) {
    return energyReportAdapter.onExport;
  }

  @Override
  public int getItemCount() {
    return getItems().size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    if(holder instanceof ReportViewHolder) {
      ((ReportViewHolder)holder).bind((FullEnergyReport)getItems().get(position));
      return;
    }
    // onCreateViewHolder only ever creates ReportViewHolder, so any other holder type means a
    // mismatched adapter and throws.
    throw new IllegalArgumentException("View holder of type " + holder.getClass() + " does not exists!");
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    LayoutInflater layoutInflater = ViewExtensionsKt.getLayoutInflater(parent);
    IconLabelBinding iconLabelBinding = IconLabelBinding.inflate(layoutInflater, parent, false);
    Intrinsics.checkNotNullExpressionValue(iconLabelBinding, "inflate(...)");
    return new ReportViewHolder(iconLabelBinding);
  }

  public final class ReportViewHolder extends RecyclerView.ViewHolder {
    private final IconLabelBinding binding;

    public ReportViewHolder(IconLabelBinding iconLabelBinding) {
      super(iconLabelBinding.getRoot());
      Intrinsics.checkNotNullParameter(iconLabelBinding, "binding");
      this.binding=iconLabelBinding;
    }

    /**
     * It is static and receives the adapter and report explicitly from the lambda in bind, so
     * export gets the report captured at bind time, not the holder's current position.
     */
    private static void onExportClick(EnergyReportAdapter energyReportAdapter,
                                      FullEnergyReport fullEnergyReport, View view) {
      Intrinsics.checkNotNullParameter(energyReportAdapter, "this$0");
      Intrinsics.checkNotNullParameter(fullEnergyReport, "$report");
      EnergyReportAdapter.getOnExport(energyReportAdapter).invoke(fullEnergyReport);
    }

    public final void bind(FullEnergyReport fullEnergyReport) {
      Intrinsics.checkNotNullParameter(fullEnergyReport, "report");
      EnergyReportAdapter adapter = EnergyReportAdapter.this;
      IconLabelBinding iconLabelBinding = this.binding;
      View view = iconLabelBinding.getRoot();
      Context context = iconLabelBinding.getRoot().getContext();
      // The report date, formatted with the dashed date pattern, is inserted into the
      // energyReportTitle string; the same title is reused for both content descriptions below.
      String title = context.getString(AppResourceIds.energyReportTitle,
              fullEnergyReport.getDate().format(DateFormats.INSTANCE.getDateDashed()));
      Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
      view.setContentDescription(context.getString(AppResourceIds.energyReportDescription, new Object[]{title}));
      iconLabelBinding.label.setText(title);
      // Each bind replaces the previous listener, so a recycled holder exports only the report it
      // was last bound to.
      iconLabelBinding.icon.setOnClickListener(clicked -> onExportClick(adapter, fullEnergyReport, clicked));
      iconLabelBinding.icon.setContentDescription(iconLabelBinding.getRoot().getContext().getString(
              AppResourceIds.exportReportDescription, new Object[]{title}));
    }

  }

}
