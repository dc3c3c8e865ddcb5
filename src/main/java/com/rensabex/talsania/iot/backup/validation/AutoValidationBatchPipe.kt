/*
 * Decorates a DeviceCollection so every call it hands out is first made deferred and, once
 * started, added to a ModelValidation queue. The wrapper's subscribable is an inner class that
 * shares that queue. Its load runs the delegate's load and then empties the queue, while the
 * listener and count pass straight through to the delegate's subscribable. Callers should take the
 * subscribable from this wrapper rather than from the delegate, or the queue is never cleared.
 */
package com.rensabex.talsania.iot.backup.validation

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.DelegatingCall
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ext.doOnStart
import com.rensabex.talsania.core.toDeferred
import app.model3.ContainerDefinition
import app.model3.DeviceCollection
import app.model3.Place
import app.model3.ResultListener
import app.model3.ContainerResult
import app.model3.DeviceData
import app.model3.DeviceSchemeValues
import app.model3.DeviceUploadResult
import app.model3.Subscribable
import validation.ModelValidation

class AutoValidationBatchPipe(private val delegate: DeviceCollection) : DeviceCollection {
    /**
     * Shared state: the outer calls add to it and the inner batch clears it after each load.
     */
    private val validationQueue = ModelValidation()

    /**
     * Built once from the delegate's subscribable at construction, so every getSubscribable
     * returns the same instance.
     */
    private val batch = AutoValidationBatch(delegate.subscribable)

    override fun getSubscribable(): Subscribable =
        batch

    /**
     * The deferred form is needed because only a DelegatingCall gets addToValidation, and nothing
     * is queued until the returned call starts.
     */
    private fun <T : Any> Call<T>.validated(): Call<T> = toDeferred().addToValidation()

    private fun <T : Any> DelegatingCall<T>.addToValidation(): Call<T> {
        return this.doOnStart{
            validationQueue.add(this)
        }
    }

    /**
     * Each override below forwards its arguments unchanged and wraps the delegate's result with
     * validated.
     */
    override fun removeContainerMembers(
        projectId: String,
        container: ContainerDefinition,
        members: List<String>
    ): Call<Unit> {
        return delegate.removeContainerMembers(projectId, container, members).validated()
    }

    override fun removeSolnoTix(
        project: Place.Project,
        parent: Place,
        solnoTix: Place.SolnoTix2
    ): Call<Unit> {
        return delegate.removeSolnoTix(project, parent, solnoTix).validated()
    }

    override fun removeZone(
        project: Place.Project,
        group: Place.Group2,
        zone: Place.Zone2
    ): Call<Unit> {
        return delegate.removeZone(project, group, zone).validated()
    }

    override fun readDevice(deviceId: String): Call<DeviceData> {
        return delegate.readDevice(deviceId).validated()
    }

    override fun removeGroup(project: Place.Project, group: Place.Group2): Call<Unit> {
        return delegate.removeGroup(project, group).validated()
    }

    override fun addDeviceToContainer(
        projectId: String,
        container: ContainerDefinition,
        uuid: String
    ): Call<Unit> {
        return delegate.addDeviceToContainer(projectId, container, uuid).validated()
    }

    override fun transferDeviceToContainer(projectId: String, container: ContainerDefinition, uuid: String): Call<Unit> {
        return delegate.transferDeviceToContainer(projectId, container, uuid).validated()
    }

    override fun createSchemeValues(
        deviceId: String,
        schemeValues: List<DeviceSchemeValues<*>>
    ): Call<DeviceUploadResult> {
        return delegate.createSchemeValues(deviceId, schemeValues).validated()
    }

    override fun loadContainer(
        projectId: String,
        container: ContainerDefinition
    ): Call<ContainerResult> {
        return delegate.loadContainer(projectId, container).validated()
    }

    override fun updateSchemeValues(
        deviceId: String,
        schemeValues: List<DeviceSchemeValues<*>>
    ): Call<DeviceUploadResult> {
        return delegate.updateSchemeValues(deviceId, schemeValues).validated()
    }

    private inner class AutoValidationBatch(private val delegate: Subscribable) : Subscribable {
        override fun load(): Call<Unit> {
            // The delegate's load is requested when load() is called, but it only executes when
            // the returned call runs.
            val call = delegate.load()
            // Runs the composed batch, then drops the calls queued for validation.
            return callOn {
                call.execute()
                validationQueue.clear()
            }
        }

        /**
         * Forwarded unchanged; this wrapper adds no listener of its own.
         */
        override fun setListener(listener: ResultListener) {
            delegate.setListener(listener)
        }

        override val count: Int
            get() = delegate.count
    }
}
