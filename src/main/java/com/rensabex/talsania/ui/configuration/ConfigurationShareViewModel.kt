/*
 * Runs configuration and template apply/save actions behind a blocking loading state and turns
 * configuration compatibility failures into template-change events instead of errors. Template
 * applies wrap a failure in TemplateCompatibilityException when any flattened exception has a
 * ConfigurationCompatibilityException in its cause chain; the error handler plugin then posts
 * ApplyTemplate carrying that template, while a bare compatibility error posts Toggle. Both events
 * carry whether the host is ZONE. Successful actions post to appliedEvents, and saveAsTemplate
 * also posts its params to saveParamsEvents.
 */
package com.rensabex.talsania.ui.configuration

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.core.data.ConfigurationCompatibilityException
import com.rensabex.talsania.core.flatten
import app.configuration3.ConfigurationComposition
import app.errors.ErrorCallbackHandler
import app.errors.ErrorHandlerChain
import app.configuration2.Template
import app.observe.SingleEventLiveData
import usecase.IdentificationUseCase

// Walks the cause chain (starting with the throwable itself) and returns the first throwable of type T.
private inline fun <reified T : Throwable> Throwable.findCause(): T? {
  var found = this as? T
  var current: Throwable = this
  var cause = cause
  // Stops at the chain end or at a cause equal to the current throwable, so a throwable whose
  // cause is itself does not loop forever.
  while (found == null && cause != current && cause != null) {
    val next = cause.cause
    found = cause as? T
    current = cause
    cause = next
  }
  return found
}

class ConfigurationShareViewModel(
  val composition: ConfigurationComposition,
  private val host: ConfigurationHost,
) : BaseViewModel() {

  private class TemplateCompatibilityException(val template: Template) : Exception()

  private val isZoneHost get() = host == ConfigurationHost.ZONE

  private val saveParamsEvents = SingleEventLiveData()
  val appliedEvents = SingleEventLiveData()

  override fun onLoad() {}

  private fun wrapCompatibilityError(template: Template, throwable: Throwable): Throwable {
    val hasCompatibilityError = throwable
      .flatten()
      .any { exception ->
        exception.findCause<ConfigurationCompatibilityException>() != null
      }

    return if (hasCompatibilityError) TemplateCompatibilityException(template) else throwable
  }

  // Compatibility errors are turned into events and consumed (null); anything else is passed on.
  override fun createErrorHandler(errorPublisher: ErrorCallbackHandler): ErrorHandlerChain =
    super.createErrorHandler(errorPublisher).addHandlerPlugin { throwable ->
      when {
        // This branch is checked first, so a throwable whose chain holds both a raw compatibility
        // exception and a wrapped template one posts Toggle, not ApplyTemplate.
        throwable.findCause<ConfigurationCompatibilityException>() != null -> {
          postEvent(TemplateChange.Toggle(isZoneHost))
          null
        }

        throwable.findCause<TemplateCompatibilityException>() != null -> {
          val exception = requireNotNull(throwable.findCause<TemplateCompatibilityException>())
          postEvent(TemplateChange.ApplyTemplate(exception.template, isZoneHost))
          null
        }

        else -> throwable
      }
    }

  private fun emitApplied() {
    appliedEvents.postValue(Unit)
  }

  private fun emitSaveParams(params: IdentificationUseCase) {
    saveParamsEvents.postValue(params)
  }

  fun onApplyConfigurationAction(overwrite: Boolean = true) {
    launchWithBlockingLoading {
      composition.applyConfiguration(overwrite)
      emitApplied()
    }
  }

  fun saveAsTemplate(params: IdentificationUseCase, overwrite: Boolean = true) {
    launchWithBlockingLoading {
      // Awaits the cached values so the template is saved from the loaded list; if the apply
      // fails, the rethrown exception skips emitApplied and emitSaveParams, so neither event
      // fires.
      val properties = composition.configurationValues.await()
      val template = composition.saveConfiguration(params, properties)
      runCatching { composition.applyConfiguration(template, overwrite) }
        .onFailure { throwable -> throw wrapCompatibilityError(template, throwable) }
      emitApplied()
      emitSaveParams(params)
    }
  }

  fun applyTemplate(template: Template, overwrite: Boolean = true) {
    launchWithBlockingLoading {
      runCatching {
        composition.applyConfiguration(template, overwrite)
      }.onFailure { throwable ->
        throw wrapCompatibilityError(template, throwable)
      }

      emitApplied()
    }
  }

  /** The names the activity's dialogs and the screens call. */
  fun applyConfiguration(overwrite: Boolean) = onApplyConfigurationAction(overwrite)
  /**
   * Always uses the default overwrite of true.
   */
  fun updateTemplate(params: IdentificationUseCase) = saveAsTemplate(params)
}
