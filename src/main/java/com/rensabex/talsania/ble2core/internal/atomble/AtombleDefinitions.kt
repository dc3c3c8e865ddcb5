/*
 * Assembles the BLE stack: one cache-applied, session-bound ObdaZo configuration is copied into a
 * plain atomble, a bonded atomble and nine secure variants, and providers and dispatchers are
 * wired to choose among them on request. All variants receive the same sessionParamsHolder and
 * signingParamsProvider instances. Requests enter through atombleProvider, which hands
 * plainAtomble for discovery, plainAtombleProvider and secureAtombleProvider to
 * ConnectionTypeAtombleProvider together with connectionTypeProvider. The light and gateway
 * dispatchers are built eagerly around atombleProvider, while the secure adapters take the light
 * dispatcher in turn, a loop that only the lambdas of the lazy providers keep from blocking
 * construction.
 */
package com.rensabex.talsania.ble2core.internal.atomble

import com.rensabex.talsania.atomble.AtombleImpl
import com.rensabex.talsania.atomble.BleCallFactory
import com.rensabex.talsania.ble2core.internal.TalsaNiaController
import com.rensabex.talsania.ble2core.internal.operations.gateways.CharacteristicProviderDefaultGateway
import com.rensabex.talsania.ble2core.internal.operations.gateways.CharacteristicProviderLegacyGateway
import com.rensabex.talsania.ble2core.internal.operations.gateways.TalsaNiaGatewaySpecificationDispatcher
import com.rensabex.talsania.ble2core.internal.operations.lights.TalsaNiaLightBleOperationsDispatcher
import com.rensabex.talsania.ble2core.internal.operations.lights.TalsaNiaLightOperationsIaReady10
import com.rensabex.talsania.ble2core.internal.operations.lights.TalsaNiaLightOperationsIaReady12
import com.rensabex.talsania.ble2core.internal.operations.lights.TalsaNiaLightOperationsIaReady13
import com.rensabex.talsania.ble2core.internal.routines.DefaultBleCacheRoutine
import com.rensabex.talsania.ble2core.internal.security.TalsaNiaConnectionAdapter
import com.rensabex.talsania.ble2core.internal.security.TalsaNiaFragmentation2
import com.rensabex.talsania.obdazo.ConnectionTransform
import com.rensabex.talsania.obdazo.ObdaZo
import app.ble.CacheManager
import app.ble.provider.AtombleProvider
import app.ble.provider.LazyAtombleProvider
import app.ble.provider.LazyProviderSelector
import app.ble.provider.ProviderSelector
import app.ble.provider.SecurityModeSelector
import app.ble2.BleSessionFactory
import app.config.CredentialsFactory
import app.core.model.MacConnectionProvider
import app.core.model.Security
import app.device.api.BleDeviceCommands
import app.device.api.DeviceOperations
import app.device.api.IaReady14LightOperations
import app.device.api.McReadyOperations
import app.gateway2.DefaultGatewayOperations
import app.talsania.bridge.TalsaNiaFactory
import app.security.ClaimingCredentials
import app.security.DefaultSecurityCipher
import app.security.InMemorySessionParams
import app.security.SecureGattConnector
import app.security.SecurityAwareConnectionAdapter
import app.security.SecurityModeProvider
import app.security.SessionBinder
import app.security.SessionParamsHolder
import app.security.SigningParamsProvider

/**
 * Builds every atomble variant over one shared ObdaZo setup and one session holder, and wires the
 * providers that choose between them. Properties are initialised in declaration order, so the lazy
 * providers are what let earlier members refer to later ones.
 */
class AtombleDefinitions(
    defaultObdaZo: ObdaZo,
    credentialsProvider: CredentialsFactory,
    deviceOperationalModeProvider: SecurityModeProvider,
    connectionTypeProvider: MacConnectionProvider,
    secureConnectionAdapterFactory: ConnectionAdapterFactory,
    localPipeUpdater: TalsaNiaFactory
) {
    /**
     * Built once and handed to every secure and optional adapter below; it combines the claiming
     * credentials, fetched here at construction time, with the injected credentials and
     * operational-mode providers.
     */
    private val signingParamsProvider =
            SigningParamsProvider(ClaimingCredentials.getCredentials(), credentialsProvider,deviceOperationalModeProvider)

    /**
     * The single session store of the whole instance: the gatt binding, every cipher, every
     * fragmentation interceptor and every connection adapter below receive this same instance.
     */
    private val sessionParamsHolder: SessionParamsHolder = InMemorySessionParams()
    
    /**
     * Constructed from the raw defaultObdaZo and the controller's discovery request; it is used
     * twice, once to apply caches to the configuration and once inside bleCacheRoutine.
     */
    private val cacheManager = CacheManager(
            defaultObdaZo,
            TalsaNiaController.discoveryRequest
    )

    /**
     * Base configuration for every atomble here: caches are applied first, then the resulting gatt
     * factory is replaced by one bound to sessionParamsHolder. Later variants read
     * configuredObdaZo.gattFactory, so they start from this already bound factory.
     */
    private val configuredObdaZo = cacheManager.applyCaches(defaultObdaZo).run {
        // Inside run, gattFactory and toBuilder belong to the configuration returned by
        // applyCaches, not to defaultObdaZo.
        val bindedFactory = SessionBinder.bindSession(gattFactory, sessionParamsHolder)
        toBuilder()
                .setGattFactory(bindedFactory)
                .build()
    }

    /**
     * Used only as the plain branch of atombleProvider. Its lambda reads bondedAtomble and
     * plainAtomble, so it must not be evaluated before construction has passed their declarations;
     * ConstantAtombleProvider then returns bondedAtomble for every request.
     */
    private val plainAtombleProvider : AtombleProvider= LazyAtombleProvider {
        ConstantAtombleProvider(
            atomble = bondedAtomble,
            undecoratedAtomble = plainAtomble
        )
    }

    /**
     * Public entry point that every light and gateway operation set below is given. Its lambda
     * reads secureAtombleProvider, declared near the end of the class, and passes plainAtomble as
     * the discovery atomble beside the plain and secure providers.
     */
    val atombleProvider : AtombleProvider = LazyAtombleProvider {
        ConnectionTypeAtombleProvider(
                discovery = plainAtomble,
                plain = plainAtombleProvider,
                secure = secureAtombleProvider,
                connectionTypeProvider = connectionTypeProvider)

    }

   /**
    * Plain base atomble with auto-connect turned off and no extra interceptors or adapter. It is
    * both the discovery atomble above and the undecorated fallback of each type-based secure
    * provider, and it must be declared before bleCacheRoutine, which reads it directly rather than
    * through a lambda.
    */
   val plainAtomble: AtombleImpl = AtombleImpl(configuredObdaZo.toBuilder()
                .setAutoConnect(false)
                .build())

    /**
     * Shared by the ready10 operations and both dispatchers; it works over the same cacheManager
     * whose caches were applied to configuredObdaZo.
     */
    val bleCacheRoutine: DefaultBleCacheRoutine = DefaultBleCacheRoutine(cacheManager, plainAtomble)

    /**
     * Built eagerly and declared before every secure and optional variant, because each of those
     * passes this dispatcher to the adapter factory directly rather than through a lambda.
     */
    val lightOperationsDispatcher = run {
        // Only the ready10 operations also take bleCacheRoutine; every operation set gets
        // atombleProvider.
        val ready10Operations = TalsaNiaLightOperationsIaReady10(atombleProvider, bleCacheRoutine)
        val ready12Operations = TalsaNiaLightOperationsIaReady12(atombleProvider)
        val ready13Operations = TalsaNiaLightOperationsIaReady13(atombleProvider)
        val readyIaOperations = IaReady14LightOperations(atombleProvider)
        // BleDeviceCommands is passed as mcReady15 and McReadyOperations as mcReady16 in the
        // dispatcher below; the two local names differ only by the trailing 2.
        val mcReadyOperations = BleDeviceCommands(atombleProvider)
        val mcReadyOperations2 = McReadyOperations(atombleProvider)

        TalsaNiaLightBleOperationsDispatcher(
                bleCacheRoutine,
                localPipeUpdater = localPipeUpdater,
                iaReady10 = ready10Operations,
                iaReady12 = ready12Operations,
                iaReady13 = ready13Operations,
                iaReady14 = readyIaOperations,
                mcReady15 = mcReadyOperations,
                mcReady16 = mcReadyOperations2
        )
    }

    /**
     * Two DefaultGatewayOperations that differ only in their characteristic provider, legacy or
     * default, both routed through atombleProvider. The dispatcher receives them positionally,
     * default operations first and legacy second.
     */
    val gatewayDispatcher = run {

        val legacyGateway = CharacteristicProviderLegacyGateway()
        val legacyGatewayOperations = DefaultGatewayOperations(legacyGateway, atombleProvider)

        val defaultGateway = CharacteristicProviderDefaultGateway()
        val defaultGatewayOperations = DefaultGatewayOperations(defaultGateway, atombleProvider)

        TalsaNiaGatewaySpecificationDispatcher(bleCacheRoutine, defaultGatewayOperations, legacyGatewayOperations)
    }

    /**
     * First of the nine variants collected in secureAtombleDefinitions. Its gatt factory wraps the
     * already bound configuredObdaZo.gattFactory in SecureGattConnector and binds the result to
     * sessionParamsHolder again. Across all nine, each FragmentationOn variant passes
     * encryptionEnable = false to TalsaNiaFragmentation2 and each FragmentationOff variant that
     * has that interceptor passes true; the literals 1 and 3 are the same everywhere.
     */
    private val encryptionIfAliveFragmentationOnConnectPlain = AtombleImpl(configuredObdaZo.toBuilder()
            .addConnectedInterceptor(
                    TalsaNiaFragmentation2(DefaultSecurityCipher(sessionParamsHolder),
                             1,
                            3,
                            encryptionEnable = false,
                            sessionParams = sessionParamsHolder
                    ))
            .setAutoConnect(false)
            .setGattFactory(
                    SessionBinder.bindSession(
                            SecureGattConnector(configuredObdaZo.gattFactory, sessionParamsHolder),
                            sessionParamsHolder))

            .build()
    )

    /**
     * Same as the variant above except for encryptionEnable = true; the builder calls come in
     * another order but pass the same interceptor arguments, gatt factory and auto-connect flag.
     */
    private val encryptionIfAliveFragmentationOffConnectPlain = AtombleImpl(configuredObdaZo.toBuilder()
            .addConnectedInterceptor(
                    TalsaNiaFragmentation2(DefaultSecurityCipher(sessionParamsHolder),
                            1,
                            3,
                            encryptionEnable = true,
                            sessionParams = sessionParamsHolder
                    ))
            .setGattFactory(
                    SessionBinder.bindSession(
                            SecureGattConnector(configuredObdaZo.gattFactory, sessionParamsHolder),
                            sessionParamsHolder))
            .setAutoConnect(false)
            .build()
    )

    /**
     * Adds a BleSessionFactory interceptor built for Security.Unsecured as a plain interceptor
     * rather than a connected one. ConstantAtombleProvider hands this out for the plain branch,
     * with plainAtomble as its undecorated counterpart.
     */
    private val bondedAtomble = AtombleImpl(configuredObdaZo.toBuilder()
            .addInterceptor(BleSessionFactory.create(configuredObdaZo, Security.Unsecured))
            .setAutoConnect(false)
            .build())

    /**
     * Has exactly the settings of plainAtomble but is a separate instance, so it sits among the
     * nine variants without being the discovery atomble.
     */
    private val encryptionNeverFragmentationOffConnectPlain = AtombleImpl( configuredObdaZo.toBuilder()
            .setAutoConnect(false)
            .build())
    
    /**
     * The Secure variants never call setAutoConnect, so they keep whatever configuredObdaZo
     * carries, unlike the Plain variants.
     */
    private val encryptionIfAliveFragmentationOffConnectSecure = AtombleImpl( configuredObdaZo.toBuilder().setAdapter(
                    secureConnectionAdapterFactory.create(
                            sessionParams = sessionParamsHolder,
                            bleOperations = lightOperationsDispatcher,
                            securityCredentialsProvider = signingParamsProvider))
            .addConnectedInterceptor(
                    TalsaNiaFragmentation2(DefaultSecurityCipher(sessionParamsHolder),
                             1,
                            3,
                            encryptionEnable = true,
                            sessionParams = sessionParamsHolder
                    ))
            .setGattFactory(
                    SessionBinder.bindSession(
                            SecureGattConnector(configuredObdaZo.gattFactory, sessionParamsHolder),
                            sessionParamsHolder))
            .build())
    
    /**
     * Secure twin of the variant above with encryptionEnable = false. Each secure variant calls
     * create separately, passing sessionParamsHolder, signingParamsProvider and
     * lightOperationsDispatcher every time.
     */
    private val encryptionIfAliveFragmentationOnConnectSecure = AtombleImpl( configuredObdaZo.toBuilder().setAdapter(
            secureConnectionAdapterFactory.create(
                    sessionParams = sessionParamsHolder,
                    bleOperations = lightOperationsDispatcher,
                    securityCredentialsProvider = signingParamsProvider))
            .addConnectedInterceptor(
                    TalsaNiaFragmentation2(DefaultSecurityCipher(sessionParamsHolder),
                            1,
                            3,
                            encryptionEnable = false,
                            sessionParams = sessionParamsHolder
                    ))
            .setGattFactory(
                    SessionBinder.bindSession(
                            SecureGattConnector(configuredObdaZo.gattFactory, sessionParamsHolder),
                            sessionParamsHolder))
            .build())
    
    /**
     * Only the adapter is replaced here: no fragmentation interceptor and no SecureGattConnector,
     * so it keeps the bound gatt factory and auto-connect setting of configuredObdaZo.
     */
    private val encryptionNeverFragmentationOffConnectSecure = AtombleImpl( configuredObdaZo.toBuilder().setAdapter(
                    secureConnectionAdapterFactory.create(
                            sessionParams = sessionParamsHolder,
                            bleOperations = lightOperationsDispatcher,
                            securityCredentialsProvider = signingParamsProvider))
            .build())
    
     /**
      * Optional variants wrap the factory's adapter in SecurityAwareConnectionAdapter, with an
      * identity transform as the non-security-aware path; like the Secure ones they never call
      * setAutoConnect.
      */
     private val encryptionIfAliveFragmentationOffConnectOptional = AtombleImpl(configuredObdaZo.toBuilder()
            .addConnectedInterceptor(
                    TalsaNiaFragmentation2(DefaultSecurityCipher(sessionParamsHolder),
                            1,
                            3,
                            encryptionEnable = true,
                            sessionParams = sessionParamsHolder
                    ))
            .setAdapter(SecurityAwareConnectionAdapter(
                    sessionParams = sessionParamsHolder,
                    delegate = secureConnectionAdapterFactory.create(
                            sessionParams = sessionParamsHolder,
                            bleOperations = lightOperationsDispatcher,
                            securityCredentialsProvider = signingParamsProvider),
                    nonSecurityAwareTransform = ConnectionTransform.IdentityConnectionTransform(),
                    securityCredentialsProvider = signingParamsProvider
            ))
            .setGattFactory(
                    SessionBinder.bindSession(
                            SecureGattConnector(configuredObdaZo.gattFactory, sessionParamsHolder),
                            sessionParamsHolder))
            .build())
    
    /**
     * Differs from the variant above only in encryptionEnable = false.
     */
    private val encryptionIfAliveFragmentationOnConnectOptional = AtombleImpl(configuredObdaZo.toBuilder()
            .addConnectedInterceptor(
                    TalsaNiaFragmentation2(DefaultSecurityCipher(sessionParamsHolder),
                            1,
                            3,
                            encryptionEnable = false,
                            sessionParams = sessionParamsHolder
                    ))
            .setAdapter(SecurityAwareConnectionAdapter(
                    sessionParams = sessionParamsHolder,
                    delegate = secureConnectionAdapterFactory.create(
                            sessionParams = sessionParamsHolder,
                            bleOperations = lightOperationsDispatcher,
                            securityCredentialsProvider = signingParamsProvider),
                    nonSecurityAwareTransform = ConnectionTransform.IdentityConnectionTransform(),
                    securityCredentialsProvider = signingParamsProvider
            ))
            .setGattFactory(
                    SessionBinder.bindSession(
                            SecureGattConnector(configuredObdaZo.gattFactory, sessionParamsHolder),
                            sessionParamsHolder))
            .build())
    
    /**
     * Like encryptionNeverFragmentationOffConnectSecure, but the adapter is the
     * SecurityAwareConnectionAdapter wrapper; no interceptor is added and the gatt factory stays
     * that of configuredObdaZo.
     */
    private val encryptionNeverFragmentationOffConnectOptional = AtombleImpl(configuredObdaZo.toBuilder()
            .setAdapter(SecurityAwareConnectionAdapter(
                    sessionParams = sessionParamsHolder,
                    delegate = secureConnectionAdapterFactory.create(
                            sessionParams = sessionParamsHolder,
                            bleOperations = lightOperationsDispatcher,
                            securityCredentialsProvider = signingParamsProvider),
                    nonSecurityAwareTransform = ConnectionTransform.IdentityConnectionTransform(),
                    securityCredentialsProvider = signingParamsProvider
            ))
            .build())

    /**
     * Bundles the nine variants by name so both type-based providers below can pick among them;
     * the named arguments make their order irrelevant.
     */
    private val secureAtombleDefinitions = SecureAtombleDefinitions(
            encryptionIfAliveFragmentationOnConnectPlain=encryptionIfAliveFragmentationOnConnectPlain,
            encryptionIfAliveFragmentationOffConnectPlain=encryptionIfAliveFragmentationOffConnectPlain,
            encryptionNeverFragmentationOffConnectPlain=encryptionNeverFragmentationOffConnectPlain,
            encryptionNeverFragmentationOffConnectSecure = encryptionNeverFragmentationOffConnectSecure,
            encryptionIfAliveFragmentationOnConnectSecure= encryptionIfAliveFragmentationOnConnectSecure,
            encryptionIfAliveFragmentationOffConnectSecure= encryptionIfAliveFragmentationOffConnectSecure,
            encryptionIfAliveFragmentationOffConnectOptional=encryptionIfAliveFragmentationOffConnectOptional,
            encryptionIfAliveFragmentationOnConnectOptional=encryptionIfAliveFragmentationOnConnectOptional,
            encryptionNeverFragmentationOffConnectOptional=encryptionNeverFragmentationOffConnectOptional)
    
    /**
     * Secure branch of atombleProvider, reached only through its lambda. The two
     * TypeProvidedAtombleProviders share plainAtomble as undecorated fallback and the same
     * definitions, and differ only in the light type provider:
     * DefaultLightSecurityAtombleTypeProvider for the first and
     * IfOperationalLightSecurityAtombleTypeProvider for the second, in that order for
     * SecurityModeSelector.
     */
    private val secureAtombleProvider : ProviderSelector= LazyProviderSelector {
        SecurityModeSelector(
                TypeProvidedAtombleProvider(
                        lightTypeProvider = DefaultLightSecurityAtombleTypeProvider(),
                        gatewayTypeProvider = GatewaySecurityAtombleTypeProvider(),
                        undecorated = plainAtomble,
                        secureAtombleDefinitions = secureAtombleDefinitions,
                    ),
                TypeProvidedAtombleProvider(
                        lightTypeProvider = IfOperationalLightSecurityAtombleTypeProvider(),
                        gatewayTypeProvider = GatewaySecurityAtombleTypeProvider(),
                        undecorated = plainAtomble,
                        secureAtombleDefinitions = secureAtombleDefinitions,
                )
        )
    }

    /**
     * Fields are typed as BleCallFactory, so consumers see only that interface of each
     * AtombleImpl; as a data class its equality and copy follow all nine references.
     */
    data class SecureAtombleDefinitions(val encryptionIfAliveFragmentationOnConnectPlain:BleCallFactory,
                                        val encryptionIfAliveFragmentationOffConnectPlain:BleCallFactory,
                                        val encryptionNeverFragmentationOffConnectPlain:BleCallFactory,
                                        val encryptionNeverFragmentationOffConnectSecure:BleCallFactory,
                                        val encryptionIfAliveFragmentationOnConnectSecure:BleCallFactory,
                                        val encryptionIfAliveFragmentationOffConnectSecure:BleCallFactory,
                                        val encryptionIfAliveFragmentationOffConnectOptional:BleCallFactory,
                                        val encryptionIfAliveFragmentationOnConnectOptional:BleCallFactory,
                                        val encryptionNeverFragmentationOffConnectOptional:BleCallFactory
    )
    
    /**
     * Called six times per instance, once for each secure and optional variant. The returned
     * transform becomes the adapter directly for Secure variants and the delegate of
     * SecurityAwareConnectionAdapter for Optional ones.
     */
    interface ConnectionAdapterFactory{
        fun create(sessionParams: SessionParamsHolder, securityCredentialsProvider: SigningParamsProvider, bleOperations: DeviceOperations) : ConnectionTransform
    }

    /**
     * The override narrows the return type to TalsaNiaConnectionAdapter. The secondary
     * constructor uses it when no factory is given.
     */
    private class DefaultConnectionAdapterFactory : ConnectionAdapterFactory{
        override fun create(sessionParams: SessionParamsHolder,
                            securityCredentialsProvider: SigningParamsProvider,
                            bleOperations:DeviceOperations): TalsaNiaConnectionAdapter{
            // Maps the interface parameters onto the adapter's own names, sessionParams to
            // paramsHolder and securityCredentialsProvider to parametersProvider; a new adapter is
            // built on every call.
            return TalsaNiaConnectionAdapter(
                paramsHolder = sessionParams,
                parametersProvider = securityCredentialsProvider,
                bleOperations = bleOperations)
        }

    }
    
    // Uses the default TalsaNia connection adapter for secure connections.
    constructor(
        defaultObdaZo: ObdaZo,
        credentialsProvider: CredentialsFactory,
        deviceOperationalModeProvider: SecurityModeProvider,
        connectionTypeProvider: MacConnectionProvider,
        localPipeUpdater: TalsaNiaFactory
    ):this(defaultObdaZo,credentialsProvider,deviceOperationalModeProvider,connectionTypeProvider,DefaultConnectionAdapterFactory(),localPipeUpdater)

}
