/*
 * Base for screen view models. It keeps one LiveData holding a StateValue that pairs the screen's
 * data with a CommonState, which carries the loading and error state. Coroutines and Rx
 * subscriptions send their failures through an ErrorHandlerChain. Plugins in that chain report
 * back through errorPublisher, which writes the error into the common state. A counter keeps the
 * blocking loading up until every overlapping caller has ended it. onStart starts the manual
 * lifecycle and loads once, and onCleared destroys that lifecycle and then cancels the coroutines
 * and the subscriptions.
 */
package com.rensabex.talsania.arch

import app.account2.AccountDeletionService
import app.account.AccountErrorSink
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensabex.talsania.arch.errors.BluetoothDisabledPlugin
import com.rensabex.talsania.arch.errors.BluetoothPermissionDeniedPlugin
import com.rensabex.talsania.arch.errors.GenericPlugin
import com.rensabex.talsania.arch.errors.LocationPermissionDeniedPlugin
import com.rensabex.talsania.arch.errors.NetworkRefreshRequiredErrorPlugin
import com.rensabex.talsania.arch.errors.ZoneErrorPlugin
import com.rensabex.talsania.components.models.AccountException
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.ext.subscribeTracked
import com.rensabex.talsania.utils.NodeVisitor
import com.rensabex.talsania.utils.ObservableNode
import com.rensabex.talsania.utils.UniqueNodeVisitor
import com.rensabex.talsania.utils.Visitable
import app.connectivity.LazyConnectivityChecker
import app.connectivity.NetworkStatusProvider
import app.errors.AccountNotFoundPlugin
import app.errors.BleErrorChain
import app.errors.ErrorCallbackHandler
import app.errors.ErrorHandlerChain
import app.errors.ErrorLogger
import app.errors.ExceptionWrapperUnwrapper
import app.errors.NetworkErrorChain
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import app.resources.AppResourceIds
import app.observe.Clearable
import app.observe.ManualLifecycleOwner
import app.observe.SingleEventLiveData
import viewstate.StateValue
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Function

/**
 * Observer nodes are kept in a delegate. The no-argument constructor leaves the state LiveData
 * empty until something sets state or data.
 */
abstract class BaseViewModel() : ViewModel(), ObservableNode {
    /**
     * addObserver and accept both forward to this delegate.
     */
    private val observerDelegate = ObservableNode.DefaultObservableNode()
    /**
     * The observe extensions use this container by default. dispose() only clears it, so new
     * subscriptions can still be added. disposeResources() disposes it for good.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Counts showBlockingLoading calls that hideLoading has not yet matched. For example, two
     * overlapping loads raise it to 2. The first hideLoading leaves 1, so the screen stays
     * blocked, and the second brings it to 0 and sets NotBlocking.
     */
    private var loadingCount = 0

    /**
     * Holds both halves of the screen state. setState and setData each copy the current value, so
     * changing one half keeps the other.
     */
    private val mutableStateLiveData = MutableLiveData<StateValue>()

    val stateLiveData: LiveData<StateValue>
        get() = mutableStateLiveData

    /**
     * postEvent writes here through the value setter, so it must be called on the main thread.
     */
    private val mutableEventLiveData = SingleEventLiveData()
    val eventLiveData: LiveData<Any>
        get() = mutableEventLiveData

    /**
     * Started in onStart and destroyed in onCleared.
     */
    protected val lifecycleHelper = ManualLifecycleOwner()

    /**
     * The sink given to the reporting plugins. report wraps the text as a TextError. reportWith
     * puts the given ErrorState in place, and both keep the current loading state.
     */
    protected val errorPublisher = object : ErrorCallbackHandler {
        override fun report(text: ErrorText) {
            showErrorText(text)
        }

        override fun reportWith(errorState: ErrorState) {
            setState(currentState.copy(errorState = errorState))
        }
    }

    /**
     * Used whenever the LiveData has no value yet, so copies always start from a full CommonState.
     */
    private val defaultState = CommonState()

    /**
     * Sets the starting data through initState, which keeps existing data in preference to
     * initialState.
     */
    constructor(initialState: Any) : this() {
        this.initState(initialState)
    }

    private val currentState: CommonState
        get() {
            return mutableStateLiveData.value?.commonState ?: defaultState
        }

    /**
     * Falls back to cachedState when the LiveData holds no data, including before any value is
     * set.
     */
    protected open val currentData: Any?
        get() = mutableStateLiveData.value?.data ?: cachedState

    /** The state set last, as the type the screen keeps (null before any). */
    @Suppress("UNCHECKED_CAST")
    protected fun <T> getData(): T? = currentData as T?

    private var cachedState: Any? = null

    /**
     * Lets the body of onStart run only once per instance, however often the screen calls it.
     */
    private val started = AtomicBoolean()

    /**
     * Read only through the lazy checker lambda, so it must be set before the network chain asks
     * for connectivity.
     */
    lateinit var networkStatusProvider: NetworkStatusProvider

    /**
     * Must be set before an account-not-found error reaches the chain, or
     * onAccountNotFoundErrorAction fails on access.
     */
    lateinit var deleteAccountUseCase: AccountDeletionService

    lateinit var accountExceptionFlow: AccountErrorSink

    /**
     * Maps each account error from the sink to a variant: NotFound to FirstVariant and
     * AlreadyInUse to SecondVariant. Each read builds a new mapped flow.
     */
    val mappedAccountExceptions: Flow<ArchVariant>
        get() {
            return accountExceptionFlow.map { ex ->
                when (ex) {
                    is AccountException.NotFound -> ArchVariant.FirstVariant.INSTANCE
                    is AccountException.AlreadyInUse -> ArchVariant.SecondVariant.INSTANCE
                }
            }
        }

    /**
     * The name most screens take the error chain under.
     */
    protected fun errorHandler(): ErrorHandlerChain = createErrorHandler()

    /**
     * The name some screens take the error chain under.
     */
    protected fun errorHandlerChain(): ErrorHandlerChain = createErrorHandler()

    /**
     * Another name for createErrorHandler.
     */
    protected fun exceptionHandler(): ErrorHandlerChain = createErrorHandler()

    /**
     * [postEvent] under the name some screens call it.
     */
    protected fun sendEvent(event: Any) = postEvent(event)

    /**
     * [postEvent] and [addObserver] under the names the daylight-area view model calls them.
     */
    protected fun dispatchEvent(event: Any) = postEvent(event)

    /**
     * Another name for addObserver.
     */
    protected fun attach(node: Visitable) = addObserver(node)

    /**
     * Another name for addObserver.
     */
    protected fun observeComposition(node: Visitable) = addObserver(node)

    /**
     * [launchWithBlockingLoading] with this handler, for screens that build the handler first.
     */
    protected fun CoroutineExceptionHandler.launchWithBlockingLoading(
        block: suspend CoroutineScope.() -> Unit
    ): Job = launchWithBlockingLoading(this, block = block)

    /**
     * Drops the Rx subscriptions this view model still runs.
     */
    protected fun dispose() = compositeDisposable.clear()

    /**
     * Builds a new chain on every call. ErrorLogger and the zone, Bluetooth, location and unwrap
     * plugins are added with pinned = true, the others plainly, and GenericPlugin as the fallback.
     * The reporting plugins get the errorPublisher parameter, so a caller can send their reports
     * somewhere other than the common state.
     */
    protected open fun createErrorHandler(
        errorPublisher: ErrorCallbackHandler = this.errorPublisher
    ): ErrorHandlerChain {
        return ErrorHandlerChain()
            .addPluginAt(ErrorLogger(), pinned = true)
            .addPlugin(AccountNotFoundPlugin(this::onAccountNotFoundErrorAction))
            .addPlugin(
                NetworkErrorChain(
                    errorPublisher,
                    LazyConnectivityChecker { networkStatusProvider })
            )
            .addPlugin(BleErrorChain(errorPublisher))
            .addPluginAt(ZoneErrorPlugin(errorPublisher), pinned = true)
            .addPluginAt(BluetoothPermissionDeniedPlugin(errorPublisher), pinned = true)
            .addPluginAt(BluetoothDisabledPlugin(errorPublisher), pinned = true)
            .addPluginAt(LocationPermissionDeniedPlugin(errorPublisher), pinned = true)
            .addPluginAt(ExceptionWrapperUnwrapper(), pinned = true)
            .addPlugin(NetworkRefreshRequiredErrorPlugin(errorPublisher))
            .addFallbackPlugins(GenericPlugin(errorPublisher))
    }

    // abstract methods

    /**
     * Runs when the screen first starts; screens that load in [init] leave it as it is.
     */
    open fun onLoad() = init()

    /**
     * Empty by default. onLoad calls it unless a subclass overrides onLoad.
     */
    open fun init() {}

    /**
     * Must run on the main thread, since it sets the LiveData value directly.
     */
    protected fun postEvent(event: Any) {
        mutableEventLiveData.value = event
    }

    /**
     * Runs on viewModelScope, so clearing the view model cancels the job. Uncaught exceptions go
     * to the handler, and the default is a new chain from createErrorHandler for each launch.
     */
    protected fun launch(
        exceptionHandler: CoroutineExceptionHandler = createErrorHandler().asExceptionHandler(),
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return (viewModelScope + exceptionHandler).launch {
            block()
        }
    }

    /**
     * [launch] under the name the screens that load their content call it.
     */
    protected fun viewModelLoader(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

    /**
     * [launch] under the name some screens call it with their own handler.
     */
    protected fun launchWithHandler(
        exceptionHandler: CoroutineExceptionHandler,
        block: suspend CoroutineScope.() -> Unit
    ): Job = launch(exceptionHandler, block)

    /**
     * [launch], [createErrorHandler], [addObserver] and [setData] under the names the scene flow
     * calls them.
     */
    protected fun launchSafely(
        exceptionHandler: CoroutineExceptionHandler = createErrorHandler().asExceptionHandler(),
        block: suspend CoroutineScope.() -> Unit
    ): Job = launch(exceptionHandler, block)

    /**
     * Another name for createErrorHandler.
     */
    protected fun createErrorHandlers(): ErrorHandlerChain = createErrorHandler()

    /**
     * Another name for addObserver.
     */
    protected fun attachComposition(node: Visitable) = addObserver(node)

    /**
     * Another name for setData.
     */
    protected fun updateState(data: Any?) = setData(data)

    /** [launch], the error chain and the blocking loading under the names the scene configuration calls them. */
    protected fun launchCatching(
        exceptionHandler: CoroutineExceptionHandler = createErrorHandler().asExceptionHandler(),
        block: suspend CoroutineScope.() -> Unit
    ): Job = launch(exceptionHandler, block)

    /**
     * Another name for createErrorHandler. Unlike the errorPublisher property, it returns a new
     * chain rather than the reporting sink.
     */
    protected fun errorPublisher(): ErrorHandlerChain = createErrorHandler()

    /** A loading that blocks the screen at once (nothing cancels it: it ends with what it waits on). */
    protected fun showLoading(cancelable: Boolean) = showBlockingLoading(null, immediately = !cancelable)

    /**
     * Given to AccountNotFoundPlugin. Under a blocking loading it deletes the account locally
     * first and only then reports NotFound, so subscribers of mappedAccountExceptions see
     * FirstVariant after the deletion has finished.
     */
    private fun onAccountNotFoundErrorAction(username: String) {
        launchWithBlockingLoading {
            deleteAccountUseCase.deleteAccountLocally(username)
            accountExceptionFlow.reportException(AccountException.NotFound)
        }
    }

    /**
     * [launch] and [launchWithBlockingLoading] under the names some screens call them.
     */
    protected fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

    /**
     * Another name for launch with the default handler.
     */
    protected fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = launch(block = block)

    protected fun withBlockingLoading(block: suspend CoroutineScope.() -> Unit): Job =
        launchWithBlockingLoading(block = block)

    /**
     * The loading is shown inside the coroutine and hidden in a finally block. The counter
     * therefore falls again when the block fails or is cancelled.
     */
    protected fun launchWithBlockingLoading(
        exceptionHandler: CoroutineExceptionHandler = createErrorHandler().asExceptionHandler(),
        message: String? = null,
        immediately: Boolean = false,
        block: suspend CoroutineScope.() -> Unit,
    ): Job {
        return launch(exceptionHandler) {
            withBlockingLoading(message, immediately) {
                block()
            }
        }
    }

    /**
     * The default error handler is a new chain used as a (Throwable) -> Unit. The subscription is
     * tracked in the given container.
     */
    protected fun Completable.observe(
        compositeDisposable: CompositeDisposable = this@BaseViewModel.compositeDisposable,
        errorHandler: ((Throwable) -> Unit) = createErrorHandler(),
        onComplete: () -> Unit
    ): CompletableObserver = subscribeTracked(onComplete, errorHandler, compositeDisposable)

    protected fun <T> Observable<T>.observe(
        compositeDisposable: CompositeDisposable = this@BaseViewModel.compositeDisposable,
        errorHandler: ((Throwable) -> Unit) = createErrorHandler(),
        onComplete: () -> Unit = { },
        onNext: (T) -> Unit,
    ): Observer<T> {
        // The cast is needed because the result of subscribeTracked is narrowed to the Rx observer
        // type.
        return subscribeTracked(onNext, errorHandler, onComplete, compositeDisposable) as Observer<T>
    }

    protected fun <T> Single<T>.observe(
        compositeDisposable: CompositeDisposable = this@BaseViewModel.compositeDisposable,
        errorHandler: ((Throwable) -> Unit) = createErrorHandler(),
        onSuccess: (T) -> Unit
    ): SingleObserver<T> {
        return subscribeTracked(onSuccess, errorHandler, compositeDisposable) as SingleObserver<T>
    }

    /**
     * The error first reaches errorHandler on errorHandlerScheduler, and then the mapper picks a
     * fallback stream on resumeFunctionScheduler. Both observeOn calls also move normal items onto
     * those schedulers.
     */
    protected fun <T> Observable<T>.onErrorResumeNextWithErrorHandling(
        errorHandlerScheduler: Scheduler,
        resumeFunctionScheduler: Scheduler,
        errorHandler: ((Throwable) -> Unit) = createErrorHandler(),
        mapper: Function<Throwable, Observable<T>>?,
    ): Observable<T> {
        return observeOn(errorHandlerScheduler)
            .doOnError { errorHandler.invoke(it) }
            .observeOn(resumeFunctionScheduler)
            .onErrorResumeNext(mapper)
    }

    /**
     * Same as the Observable version, for a Single.
     */
    protected fun <T> Single<T>.onErrorResumeNextWithErrorHandling(
        errorHandlerScheduler: Scheduler,
        resumeFunctionScheduler: Scheduler,
        errorHandler: ((Throwable) -> Unit) = createErrorHandler(),
        mapper: Function<Throwable, Single<T>>?,
    ): Single<T> {
        return observeOn(errorHandlerScheduler)
            .doOnError { errorHandler.invoke(it) }
            .observeOn(resumeFunctionScheduler)
            .onErrorResumeNext(mapper)
    }

    /**
     * Does nothing before any data exists. Otherwise it visits the attached nodes with a
     * UniqueNodeVisitor and then runs onLoad again.
     */
    fun reloadIfLoaded() {
        // Load if previous state exists
        if (currentData != null) {
            accept(UniqueNodeVisitor())
            onLoad()
        }
    }

    override fun accept(visitor: NodeVisitor) = observerDelegate.accept(visitor)

    /**
     * Replaces only the common half. For example, with data D and a shown error,
     * setState(CommonState()) keeps D and drops the error.
     */
    protected fun setState(value: CommonState) {
        val stateValue = mutableStateLiveData.value
        mutableStateLiveData.value =
            stateValue?.copy(commonState = value) ?: StateValue(commonState = value)
    }

    /**
     * Existing data wins over initialState. A Clearable value is cleared before it is set again.
     */
    protected fun initState(initialState: Any) {
        val state = currentData ?: initialState
        if (state is Clearable) {
            state.clear()
        }
        setData(state)
    }

    /** [setData] under the name some screens post their data with. */
    protected fun postData(data: Any?) = setData(data)

    /**
     * Open so screens can intercept data. It keeps the common state, or builds a StateValue when
     * none exists yet.
     */
    protected open fun setData(data: Any?) {
        val stateValue = mutableStateLiveData.value
        mutableStateLiveData.value =
            stateValue?.copy(data = data) ?: StateValue(data = data)
    }

    /**
     * immediately gives a zero delay. Otherwise LoadingState.Blocking.DEFAULT_DELAY_TO_SHOW is
     * used. Each call raises the counter and replaces the loading state, keeping the error state.
     */
    fun showBlockingLoading(message: String? = null, immediately: Boolean) {
        loadingCount++

        val delay = if (immediately) {
            0.milliseconds
        } else {
            LoadingState.Blocking.DEFAULT_DELAY_TO_SHOW
        }

        setState(
            currentState.copy(
                loadingState = LoadingState.Blocking(message, delayToShow = delay)
            )
        )
    }

    override fun addObserver(observer: Visitable) {
        observerDelegate.addObserver(observer)
    }

    /**
     * Shows a formatted text built from the given resource id.
     */
    fun showErrorResource(messageRes: Int) {
        showErrorText(ErrorText.FormattedText(messageRes))
    }

    fun showErrorText(text: ErrorText) {
        setState(
            currentState.copy(errorState = ErrorState.TextError(text))
        )
    }

    /**
     * With null it shows the app's default error resource. Otherwise it shows the message as
     * literal text.
     */
    fun showError(message: String? = null) {
        showErrorText(
            when (message) {
                null -> ErrorText.FormattedText(AppResourceIds.defaultErrorMessage)
                else -> ErrorText.LiteralText(message)
            }
        )
    }

    /**
     * The counter never goes below 0, so an extra hideLoading is harmless. The state changes only
     * when the last loading ends.
     */
    fun hideLoading() {
        loadingCount = (loadingCount - 1).coerceAtLeast(0)

        if (loadingCount <= 0) {
            setState(currentState.copy(loadingState = LoadingState.NotBlocking))
        }
    }

    /**
     * compareAndSet flips started once, so the lifecycle starts and onLoad runs a single time.
     */
    fun onStart() {
        if (started.compareAndSet(false, true)) {
            lifecycleHelper.start()
            onLoad()
        }
    }

    /**
     * The lifecycle is destroyed first, then subscriptions are disposed and the scope is
     * cancelled.
     */
    override fun onCleared() {
        lifecycleHelper.destroy()
        disposeResources()
    }

    /**
     * showBlockingLoading sits inside the try, so hideLoading in finally always balances it. The
     * block's result is returned unchanged.
     */
    protected suspend fun <T> withBlockingLoading(
        message: String?,
        immediately: Boolean,
        block: suspend () -> T,
    ): T {
        try {
            showBlockingLoading(message, immediately)
            return block()
        } finally {
            hideLoading()
        }
    }

    /**
     * LAZY by default, so the block runs only when the result is awaited or started. This method
     * does not store the Deferred.
     */
    protected fun cachedAsync(
        start: CoroutineStart = CoroutineStart.LAZY,
        block: suspend CoroutineScope.() -> Any?,
    ): Deferred<Any?> {
        val result = viewModelScope.async(start = start) { block() }
        return result
    }

    /**
     * After this, the container disposes anything added to it, and work launched on the cancelled
     * scope does not run.
     */
    protected fun disposeResources() {
        compositeDisposable.dispose()
        viewModelScope.coroutineContext.cancel()
    }

    /**
     * Clears both loading and error state but leaves loadingCount as it is. A later hideLoading
     * can therefore hit 0 sooner or later than the shown state suggests.
     */
    fun resetState() {
        setState(CommonState())
    }
}
