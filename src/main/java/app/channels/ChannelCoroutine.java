/*
 * Makes a coroutine that is also a Channel by forwarding every channel operation to a wrapped
 * delegate channel, so one object serves as both the job and its channel. Cancellation enters
 * through cancel or K. Either way the cause becomes a CancellationException, the delegate is
 * cancelled with it, and the same exception is then passed to G. The channel and the coroutine
 * therefore stop with one shared cause.
 */
package app.channels;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.JobCancellationException;
import kotlinx.coroutines.JobSupport;

import kotlin.coroutines.Continuation;

import app.select.SelectClause;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.AbstractCoroutine;

public abstract class ChannelCoroutine extends AbstractCoroutine implements Channel {

	private final Channel delegate;

	public ChannelCoroutine(CoroutineContext parentContext, Channel delegate,
							boolean initParentJob, boolean handlesException) {
		super(parentContext, initParentJob, handlesException);

		this.delegate = delegate;
	}

	/**
	 * Returns this object, not the delegate; channel calls made on it still reach the delegate
	 * through the forwarding methods below.
	 */
	public Channel getChannel(){
		return this;
	}

	protected final Channel getDelegate(){
		return delegate;
	}
	@Override
	public final void cancel(CancellationException cause) {
		// Returns early once the job is cancelled, so a repeat cancel call does not cancel the
		// delegate again through this path.
		if (isCancelled()) return;
		// A null cause is replaced with a JobCancellationException built from this job, so K
		// always receives a non-null exception.
		if (cause == null) {
			cause = new JobCancellationException(JobSupport.s(this), null, this);
		}

		K(cause);
	}

	@Override
	public void K(Throwable cause) {
		// The delegate is cancelled before G runs, and both receive the same exception object, so
		// channel and job report one cause.
		CancellationException ce = JobSupport.S0(this, cause, null, 1, null);
		delegate.cancel(ce);
		G(ce);
	}

    @Override
    public void j(Function1 handler) {
        delegate.j(handler);
    }

    @Override
    public boolean r() {
        return delegate.r();
    }

    @Override
    public SelectClause getOnReceive() {
        return delegate.getOnReceive();
    }

    @Override
    public Object receive(Continuation uc) {
        return delegate.receive(uc);
    }

    @Override
    public Object m(Object element, Continuation uc) {
        return delegate.m(element, uc);
    }

    @Override
    public Object q(Object element) {
        return delegate.q(element);
    }

    @Override
    public Object poll() {
        return delegate.poll();
    }

    @Override
    public ChannelIterator iterator() {
        return delegate.iterator();
    }

    @Override
    public boolean p(Throwable cause) {
        return delegate.p(cause);
    }

    @Override
    public Object receiveOrNull(Continuation uc) {
        Object result = delegate.receiveOrNull(uc);
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        return result;
    }
}
