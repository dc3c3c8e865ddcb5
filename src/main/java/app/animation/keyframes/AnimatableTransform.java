/*
 * Holds the animatable parts of a transform (anchor point, position, scale, rotation, opacity,
 * skew, skew angle, and start and end opacity), any of which may be null, and turns them into a
 * TransformKeyframeAnimation through createContent. All fields are set once in the constructor.
 * Only the dirty flag can change afterwards, through setDirty.
 */
package app.animation.keyframes;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import app.animation.animator.TransformKeyframeAnimation;
import app.animation.content.Content;
import app.model.value.Animatable;

public class AnimatableTransform implements Animatable {

    private final ValueKeyframeList anchorPoint;
    private final KeyframeList position;
    private final ScaleValue scale;
    private final FloatAnimatable rotation;
    private final OpacityValue opacity;
    private final FloatAnimatable skew;
    private final FloatAnimatable skewAngle;
    private final FloatAnimatable startOpacity;
    private final FloatAnimatable endOpacity;

    /**
     * Starts false and changes only through setDirty; isDirty is the only reader in this class.
     */
    private boolean dirty = false;
    /**
     * All properties are nullable
     */
    public AnimatableTransform() {
        // Passes null for all nine properties, so every getter of this instance returns null.
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * All properties are nullable
     */
    public AnimatableTransform(ValueKeyframeList anchorPoint,
                               KeyframeList position,
                               ScaleValue scale,
                               FloatAnimatable rotation,
                               OpacityValue opacity,
                               FloatAnimatable skew,
                               FloatAnimatable skewAngle,
                               FloatAnimatable startOpacity,
                               FloatAnimatable endOpacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    @Override
    public Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
        // Returns null for any arguments; the transform's animation is built by createContent
        // rather than through this Animatable method.
        return null;
    }

    public TransformKeyframeAnimation createContent(){
        // Builds a new animation from this transform on each call; no instance is cached or reused
        // here.
        return new TransformKeyframeAnimation(this);
    }

    public ValueKeyframeList getAnchorPoint() {
        return anchorPoint;
    }

    public FloatAnimatable getSkewAngle() {
        return skewAngle;
    }

    public OpacityValue getOpacity() {
        return opacity;
    }

    public KeyframeList getPosition() {
        return position;
    }

    public FloatAnimatable getRotation() {
        return rotation;
    }

    public ScaleValue getScale() {
        return scale;
    }

    public FloatAnimatable getStartOpacity() {
        return startOpacity;
    }

    public FloatAnimatable getEndOpacity() {
        return endOpacity;
    }

    public FloatAnimatable getSkew() {
        return skew;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
