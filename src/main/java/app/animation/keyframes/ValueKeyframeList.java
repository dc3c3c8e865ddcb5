package app.animation.keyframes;

import app.animation.animator.BaseKeyframeAnimation;
import app.animation.animator.KeyframeAnimation;
import app.animation.animator.PathKeyframeAnimation;
import app.model.keyframe.Keyframe;

import java.util.List;

/**
 * Represents the source values for a {@link KeyframeAnimation} or {@link PathKeyframeAnimation}.
 */

@SuppressWarnings({"unchecked", "rawtypes"})
public class ValueKeyframeList implements KeyframeList {

    private final List keyframes;

    public ValueKeyframeList(List keyframes) {
        this.keyframes = keyframes;
    }

    // An empty list throws, because get(0) is always called.
    @Override
    public BaseKeyframeAnimation createAnimation() {
        // The first keyframe decides which kind of animation is created
        if (((Keyframe)keyframes.get(0)).isSpatial()) {
            return new PathKeyframeAnimation(keyframes);
        }
        return new KeyframeAnimation(keyframes);
    }

    @Override
    public List getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // Unlike BaseKeyframeList, an empty list is not static here. The size check runs first, so
        // get(0) is never reached on an empty list.
        return keyframes.size() == 1 && ((Keyframe)keyframes.get(0)).isSpatial();
    }
}
