package app.rx.subject;

import io.reactivex.rxjava3.core.Observable;
import app.reactive.StreamObserver;

/**
 * A Observable that also receives events as a StreamObserver.
 */
public abstract class ValueSubjectBase extends Observable implements StreamObserver {}
