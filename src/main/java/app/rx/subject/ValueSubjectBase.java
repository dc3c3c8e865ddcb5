package app.rx.subject;

import app.reactive.FeatureStateFlow;
import app.reactive.StreamObserver;

/**
 * A FeatureStateFlow that also receives events as a StreamObserver.
 */
public abstract class ValueSubjectBase extends FeatureStateFlow implements StreamObserver {}
