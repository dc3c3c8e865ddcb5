/*
 * Draws soft shadow pieces on a Canvas: rounded corners as radial-gradient pie wedges and straight
 * edges as vertical linear-gradient rectangles, each fading through three alpha levels of one
 * shadow color. setShadowColor fixes those three colors, and every draw call copies them into
 * static color arrays before building its shader. The static gradient arrays are shared by every
 * instance. Both draw methods change the RectF they are given.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

/** Renders a shadow to supplied canvases. */
public class ShadowRenderer {

  /**
   * Slots 0 and 3 stay at 0 and 1; drawCorner rewrites slots 1 and 2 on every call, so these
   * values always reflect the most recent corner.
   */
  private static final float[] radialPositions = {0f, 0f, .5f, 1f};

  private static final float[] linearPositions = {0f, .5f, 1f};

  private int startColor;

  private int endColor;

  private int middleColor;

  private final Paint cornerPaint;

  private final Paint edgePaint;

  /**
   * Reused across corner draws and rewound only on positive sweeps, so a negative sweep leaves it
   * holding the previous corner's shape.
   */
  private final Path cornerPath = new Path();

  private final Paint clearPaint = new Paint();

  /**
   * Kept at startColor by setShadowColor for code that paints solid shadow areas through getPaint.
   */
  private final Paint paint = new Paint();

  public ShadowRenderer() {
    this(Color.BLACK);
  }

  /**
   * The paint field initializers have already run here, so setShadowColor can set paint; edgePaint
   * copies cornerPaint's dither flag and fill style and must therefore come after it.
   */
  public ShadowRenderer(int shadowColor) {
    setShadowColor(shadowColor);
    clearPaint.setColor(Color.TRANSPARENT);
    cornerPaint = new Paint(Paint.DITHER_FLAG);
    cornerPaint.setStyle(Paint.Style.FILL);
    edgePaint = new Paint(cornerPaint);
  }

  public void drawCorner(
      Canvas canvas,
      Matrix matrix,
      RectF corner,
      int cornerRadius,
      float startAngle,
      float sweepAngle) {
    boolean shouldRestoreCanvas = sweepAngle < 0;
    Path cornerPath = this.cornerPath;
    if (shouldRestoreCanvas) {
      // Negative sweep: the gradient runs in reverse and no clip path is used.
      radialColors[0] = 0;
      radialColors[1] = endColor;
      radialColors[2] = middleColor;
      radialColors[3] = startColor;
    } else {
      cornerPath.rewind();
      cornerPath.moveTo(corner.centerX(), corner.centerY());
      cornerPath.arcTo(corner, startAngle, sweepAngle);
      cornerPath.close();
      // Grows the caller's rect by cornerRadius on every side, so the wedge's inner arc sits at
      // the original rect and the shadow extends outward; with a negative sweep the given rect is
      // used unchanged as the outer bound.
      corner.inset(-cornerRadius, -cornerRadius);

      radialColors[0] = 0;
      radialColors[1] = startColor;
      radialColors[2] = middleColor;
      radialColors[3] = endColor;
    }
    float radius = corner.width() / 2f;
    if (radius <= 0f) {
      // Early exit if radius is <= 0 -- Do nothing.
      return;
    }
    // Marks where the shape edge lies within the gradient radius. For example, a 20-wide corner
    // with cornerRadius 10 becomes 40 wide, radius 20, radiusPercent 1 - 10/20 = 0.5, and
    // positions become {0, 0.5, 0.75, 1}, so startColor sits at the edge, middleColor halfway out
    // and endColor at the rim.
    float radiusPercent = 1 - (cornerRadius / radius);
    radialPositions[1] = radiusPercent;
    radialPositions[2] = radiusPercent + ((1 - radiusPercent) / 2);

    RadialGradient radialGradient =
        new RadialGradient(
            corner.centerX(),
            corner.centerY(),
            radius,
            radialColors,
            radialPositions,
            Shader.TileMode.CLAMP);

    cornerPaint.setShader(radialGradient);
    canvas.save();
    canvas.concat(matrix);
    // Stretches the circular gradient vertically by height/width so it follows a non-square corner
    // as an ellipse.
    canvas.scale(1f, corner.height() / corner.width());
    if (!shouldRestoreCanvas) {
      canvas.clipPath(cornerPath, Region.Op.DIFFERENCE);
      canvas.drawPath(cornerPath, clearPaint);
    }
    // useCenter true fills a pie wedge from the centre, which the clip above hollows out on
    // positive sweeps.
    canvas.drawArc(corner, startAngle, sweepAngle, true, cornerPaint);
    // Undoes the matrix, the scale and the clip together, so later draws on the canvas are not
    // affected.
    canvas.restore();
  }

  public void drawEdge(Canvas canvas, Matrix matrix, RectF bounds, int cornerRadius) {
    // Moves the top edge up by cornerRadius while the bottom stays put. For example, top 0 and
    // bottom 10 with radius 4 become -4 and 14, then after the offset -4 and 10. The caller's rect
    // is changed.
    bounds.bottom += cornerRadius;
    bounds.offset(0, -cornerRadius);
    // The gradient runs from the top of the rect (transparent endColor) down to the bottom
    // (startColor), so the edge is darkest next to the shape.
    linearColors[0] = endColor;
    linearColors[1] = middleColor;
    linearColors[2] = startColor;
    LinearGradient linearGradient =
        new LinearGradient(
            bounds.left,
            bounds.top,
            bounds.left,
            bounds.bottom,
            linearColors,
            linearPositions,
            Shader.TileMode.CLAMP);
    edgePaint.setShader(linearGradient);
    canvas.save();
    canvas.concat(matrix);
    canvas.drawRect(bounds, edgePaint);
    canvas.restore();
  }

  public Paint getPaint() {
    return paint;
  }

  public void setShadowColor(int shadowColor) {
    // Alphas are on the 0-255 scale. The RGB of shadowColor is kept and only its alpha is
    // replaced, so any alpha passed in is discarded.
    startColor = ColorUtils.setAlphaComponent(shadowColor, 68);
    middleColor = ColorUtils.setAlphaComponent(shadowColor, 20);
    endColor = ColorUtils.setAlphaComponent(shadowColor, 0);
    paint.setColor(startColor);
  }

  private static final int[] linearColors = new int[3];

  private static final int[] radialColors = new int[4];
}
