/*
 * Shows a list of saved energy reports and lets the user export one as a CSV file they choose.
 * Clicking a report passes its name to the view model, and a CreateDocument event opens the system
 * file picker. The picked file is opened for writing, and its stream goes back to the view model.
 * An OutputReady event then offers the finished file to viewer apps. State updates replace the
 * list's items.
 */
package com.rensabex.talsania.ui.energy.history

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.MimeTypeMap
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import app.energy.EnergyReportAdapter
import app.energy.ReportsState
import app.extensions2.ifResolvable
import app.intents.IntentHelper
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.databinding.FragmentEnergyReportHistoryBinding
import com.rensabex.talsania.ext.registerForSuccess
import com.rensabex.talsania.ui.common.BaseFragment
import com.rensabex.talsania.ui.common.delegates.createViewBindingWithDefaults
import javax.inject.Inject
import lists.SpacingItemDecoration

class EnergyHistoryFragment : BaseFragment<ReportsState, EnergyHistoryAction>(LayoutIds.fragmentEnergyReportHistory) {

  private val binding: FragmentEnergyReportHistoryBinding by createViewBindingWithDefaults(
    FragmentEnergyReportHistoryBinding::bind
  )

  @Inject
  lateinit var viewModel: EnergyHistoryViewModel

  /**
   * Falls back to "text/csv" when the platform MIME table has no csv entry; the same type is used
   * for creating and for viewing the file.
   */
  private val mimeType: String =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension("csv") ?: "text/csv"

  // Opens the document picked by the user for writing and hands the stream to the view model.
  private val documentLauncher =
    registerForSuccess { result ->
      result.data?.data?.let { uri ->
        runCatching {
          // If opening the stream throws, getOrNull gives null and onOutputAcquired is skipped, as
          // it is when the result has no data uri.
          requireContext().contentResolver.openOutputStream(uri)
        }.getOrNull()?.let { stream ->
          viewModel.onOutputAcquired(uri.toString(), stream)
        }
      }
    }

  private fun initListHistory() {
    binding.listHistory.run {
      setHasFixedSize(true)
      addItemDecoration(
        SpacingItemDecoration(
          context.resources.getDimensionPixelSize(
            DimenIds.listItemSpacing
          )
        ))
      itemAnimator = DefaultItemAnimator().apply {
        // Turns off crossfades, so replacing an item's contents redraws it without animation.
        supportsChangeAnimations = false
      }
      // This is the adapter that onState later requires, so onState depends on onViewCreated
      // having run first.
      adapter = EnergyReportAdapter({ name ->
        viewModel.onExport(name)
      })
    }
  }

  private fun setupToolbar() {
    binding.toolbar.setToolbarBackAction {
      findNavController().navigateUp()
    }
    binding.toolbar.setNavigationIcon(DrawableIds.navigationIcon)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar()
    initListHistory()
  }

  override fun provideViewModel(): BaseViewModel {
    return viewModel
  }

  override fun onEvent(event: EnergyHistoryAction) {
    when (event) {
      is EnergyHistoryAction.OutputReady -> {
        Intent(Intent.ACTION_VIEW, Uri.parse(event.uri)).apply {
          // The read and write grants let whichever app the user picks open the document uri.
          addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
          addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
          setDataAndType(Uri.parse(event.uri), mimeType)
        }.also {
          startActivity(Intent.createChooser(it, null))
        }
      }
      is EnergyHistoryAction.CreateDocument -> {
        // The picker is launched only when ifResolvable returns a non-null intent; otherwise the
        // event is silently dropped.
        IntentHelper.createDocumentIntent(event.name, mimeType)
          .ifResolvable(requireContext())
          ?.also { intent ->
            documentLauncher.launch(intent)
          }
      }
    }
  }

  override fun onState(state: ReportsState) {
    binding.listHistory.run {
      state.reports.consume { list ->
        val adapter = adapter
        // Any adapter other than EnergyReportAdapter, including none, throws instead of ignoring
        // the update.
        when (adapter) {
          is EnergyReportAdapter -> adapter.items = list
          else -> throw IllegalArgumentException("Adapter is not of type ${EnergyReportAdapter::class.java}, but ${adapter?.javaClass}")
        }
      }
    }
  }
}
