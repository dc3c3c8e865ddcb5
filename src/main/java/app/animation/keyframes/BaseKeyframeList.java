/*
 * Base for keyframe lists that keeps the raw list in a package-visible field shared with
 * subclasses and supplies the isStatic and toString rules they inherit.
 */
package app.animation.keyframes;

import app.model.keyframe.Keyframe;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
abstract class BaseKeyframeList implements KeyframeList {

    final List keyframes;

    BaseKeyframeList(List keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // Static when there is no keyframe or exactly one spatial keyframe; a single non-spatial
        // keyframe, or two keyframes of any kind, give false.
        return keyframes.isEmpty() || (keyframes.size() == 1 && ((Keyframe)keyframes.get(0)).isSpatial());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!keyframes.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(keyframes.toArray()));
        }
        return sb.toString();
    }
}
