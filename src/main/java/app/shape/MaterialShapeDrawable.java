/*
 * A Drawable that hands drawing, opacity, bounds, state, alpha, tint, color filter and shape model
 * to a ShapeState held in a ShapeConstantState, and draws only while that state's enabled flag is
 * set. The flag starts false and is set in onStateChange from StateUtils.shouldDraw, so nothing
 * draws before the first state change that passes. Drawables made from getConstantState each get
 * their own ShapeState copy, and mutate swaps this drawable's state for such a copy.
 */
package app.shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.shape.ShapeAppearanceModel;
import h6.ShapeState;
import com.google.android.material.shape.Shapeable;

public class MaterialShapeDrawable extends Drawable implements Shapeable {

    private ShapeConstantState state;

    public MaterialShapeDrawable(@NonNull ShapeAppearanceModel shapeAppearanceModel) {
        this(new ShapeConstantState(new ShapeState(shapeAppearanceModel)));
    }

    private MaterialShapeDrawable(@NonNull ShapeConstantState shapeConstantState) {

        this.state = shapeConstantState;

    }

    @Override
    public MaterialShapeDrawable mutate() {

        // After this, setters act on a fresh ShapeState copy, so other drawables sharing the old
        // constant state keep their settings.
        this.state = new ShapeConstantState(this.state);

        return this;

    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        if (this.state.enabled)
            this.state.shapeState.draw(canvas);

    }

    @Nullable
    @Override
    public ConstantState getConstantState() {

        return this.state;

    }

    @Override
    public int getOpacity() {

        return this.state.shapeState.getOpacity();

    }

    @Override
    public boolean isStateful() {

        // Returning true makes the framework deliver state sets to onStateChange, which is the
        // only place enabled is updated.
        return true;

    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {

        super.onBoundsChange(bounds);

        this.state.shapeState.setBounds(bounds);

    }

    @Override
    protected boolean onStateChange(@NonNull int[] state) {

        // The result is true if the base class, the ShapeState or the enabled flag reports a
        // change, and tells the framework a redraw is needed.
        boolean change = super.onStateChange(state);

        if (this.state.shapeState.setState(state))
            change = true;

        boolean enabled = StateUtils.shouldDraw(state);

        if (this.state.enabled != enabled) {
            this.state.enabled = enabled;
            change = true;

        }

        return change;

    }

    @Override
    public void setAlpha(int a) {

        this.state.shapeState.setAlpha(a);

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

        this.state.shapeState.setColorFilter(colorFilter);

    }

    @NonNull
    @Override
    public ShapeAppearanceModel getShapeAppearanceModel() {

        return this.state.shapeState.getShapeAppearanceModel();

    }

    @Override
    public void setShapeAppearanceModel(@NonNull ShapeAppearanceModel shapeAppearanceModel) {

        this.state.shapeState.setShapeAppearanceModel(shapeAppearanceModel);

    }

    @Override
    public void setTint(int tintColor) {

        this.state.shapeState.setTint(tintColor);

    }

    @Override
    public void setTintList(ColorStateList tintList) {

        this.state.shapeState.setTintList(tintList);

    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {

        this.state.shapeState.setTintMode(tintMode);

    }

    static final class ShapeConstantState extends ConstantState {

        ShapeState shapeState;
        boolean enabled;

        public ShapeConstantState(ShapeState shapeState) {

            this.shapeState = shapeState;
            this.enabled = false;

        }

        public ShapeConstantState(@NonNull ShapeConstantState constantState) {

            // The copy goes through the ShapeState's own constant state and is cast back, so its
            // newDrawable must return a ShapeState.
            this.shapeState = (ShapeState) constantState.shapeState.getConstantState().newDrawable();
            this.enabled = constantState.enabled;

        }

        @NonNull
        @Override
        public MaterialShapeDrawable newDrawable() {

            // Each new drawable wraps a copy of this state, never this state itself.
            return new MaterialShapeDrawable(new ShapeConstantState(this));

        }

        @Override
        public int getChangingConfigurations() {

            return 0;

        }

    }

}
