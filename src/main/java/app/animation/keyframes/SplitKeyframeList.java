package app.animation.keyframes;

import app.animation.animator.BaseKeyframeAnimation;
import app.animation.animator.ValueKeyframeAnimation;
import app.model.keyframe.Keyframe;
import app.model.value.SplittableValue;

import java.util.Arrays;
import java.util.List;

/**
 * Takes a list of {@link Keyframe}s and brings the start and end values of each keyframe
 * onto a shared set of times when their value counts differ.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class SplitKeyframeList extends BaseKeyframeList {

    public SplitKeyframeList(List keyframes) {
        super(splitKeyframes(keyframes));
    }

    // Each entry is replaced in place, so the caller's list is changed and must support set(). The
    // same list object is returned.
    private static List splitKeyframes(List keyframes) {
        for (int i = 0; i < keyframes.size(); i++) {
            keyframes.set(i, splitKeyframe((Keyframe) keyframes.get(i)));
        }

        return keyframes;
    }

    /**
     * If the start and end values have a different number of values, split both at the merged times.
     */
    private static Keyframe splitKeyframe(Keyframe keyframe) {
        SplittableValue startValue = (SplittableValue) keyframe.startValue;
        SplittableValue endValue = (SplittableValue) keyframe.endValue;
        // A keyframe missing either value, or whose values have equal counts, is returned
        // unchanged.
        if (startValue != null && endValue != null
                && startValue.getValues().length != endValue.getValues().length) {
            // Both values are split at the same merged times, so their counts match afterwards.
            float[] times = mergeTimes(startValue.getValues(), endValue.getValues());
            return keyframe.withValues(startValue.split(times), endValue.split(times));
        } else {
            return keyframe;
        }
    }

    /**
     * Get the unique list of times from both arrays.
     */
    static float[] mergeTimes(float[] times0, float[] times1) {
        // Example: {0, 0.5, 1} and {0, 1} give {0, 0.5, 1}.
        int length = times0.length + times1.length;
        float[] times = new float[length];
        System.arraycopy(times0, 0, times, 0, times0.length);
        System.arraycopy(times1, 0, times, times0.length, times1.length);
        Arrays.sort(times);

        // NaN never equals any float, so the first time is always kept.
        float lastTime = Float.NaN;
        int uniqueValues = 0;
        for (int i = 0; i < length; i++) {
            float time = times[i];
            // Sorting puts equal times next to each other. Comparing with the last kept time
            // compacts unique times into the front of the array in one pass.
            if (time != lastTime) {
                times[uniqueValues++] = time;
                lastTime = time;
            }
        }
        return Arrays.copyOfRange(times, 0, uniqueValues);
    }

    @Override
    public BaseKeyframeAnimation createAnimation() {
        return new ValueKeyframeAnimation(keyframes);
    }
}
