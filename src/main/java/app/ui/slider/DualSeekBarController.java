/*
 * Keeps a background seek bar in step with a foreground slider. The constructor installs an
 * internal listener that snaps the background to empty, half or full on each slider change and
 * then forwards the event to an optional outside listener. The max and visibility setters update
 * both bars together.
 */
package app.ui.slider;

import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.rensabex.talsania.ui.shared.SpecialSeekBarListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Controller for the slider.
 *
 * @param slider main view of the slider.
 * @param background background view which shows empty, half or full progress.
 */
public final class DualSeekBarController {
    private final AppCompatSeekBar slider;
    private final AppCompatSeekBar background;
    private SeekBar.OnSeekBarChangeListener changeListener;
    private final SpecialSeekBarListener progressListener = new SpecialSeekBarListener() {
        @Override // com.rensabex.talsania.ui.shared.SpecialSeekBarListener
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // The background is updated before the outside listener runs, so that listener already
            // sees the new background state.
            DualSeekBarController.this.updateBackgroundProgress(progress);
            // The outside listener is read on each event, so one set after construction still gets
            // later changes; with none set, only the background moves.
            SeekBar.OnSeekBarChangeListener progressChangeListener = DualSeekBarController.this.getProgressChangeListener();
            if (progressChangeListener != null) {
                progressChangeListener.onProgressChanged(bar, progress, fromUser);
            }
        }
    };

    public DualSeekBarController(AppCompatSeekBar slider, AppCompatSeekBar background) {
        Intrinsics.checkNotNullParameter(slider, "slider");
        Intrinsics.checkNotNullParameter(background, "background");
        this.slider = slider;
        this.background = background;
        slider.setOnSeekBarChangeListener(this.progressListener);
    }

    private void updateBackgroundProgress(int progress) {
        // With a max of 10, progress of 0 or below gives 0, progress of 10 or above gives 10, and
        // anything in between, such as 3 or 9, gives 5.
        this.background.setProgress(progress <= 0 ? 0 : progress >= this.background.getMax() ? this.background.getMax() : this.background.getMax() / 2);
    }

    public final int getSliderMax() {
        return this.slider.getMax();
    }

    public final int getSliderProgress() {
        return this.slider.getProgress();
    }

    public final SeekBar.OnSeekBarChangeListener getProgressChangeListener() {
        return this.changeListener;
    }

    public final void setSliderMax(int value) {
        this.slider.setMax(value);
        // Setting both maxima keeps updateBackgroundProgress comparing against the same upper
        // bound as the slider.
        this.background.setMax(value);
    }

    public final void setSliderProgress(int value) {
        // When the value changes, the slider reports it to progressListener, which also moves the
        // background.
        this.slider.setProgress(value);
    }

    public final void setProgressChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.changeListener = listener;
    }

    public final void setVisibility(int visibility) {
        this.slider.setVisibility(visibility);
        this.background.setVisibility(visibility);
    }

    /** The names the group details screen calls. */
    public final void setSeekBarListener(SeekBar.OnSeekBarChangeListener listener) {
        setProgressChangeListener(listener);
    }

    public final void setProgress(int value) {
        setSliderProgress(value);
    }

    public final void setBackgroundVisibility(int visibility) {
        // Changes only the background, unlike setVisibility, which also changes the slider.
        this.background.setVisibility(visibility);
    }
}
