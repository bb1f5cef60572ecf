/*
 * Turns an SVG-style path string into an android.graphics.Path in two passes. parsePath first cuts
 * the text at each ASCII letter into PathSegment records holding the letter and its numbers. It
 * then replays the segments in order against the Path, tracking the current point and the last
 * control point so relative commands and the smooth curves S, s, T and t can be resolved. Arc
 * commands go to PathSegment.addArc, which builds the elliptical arc from a chain of cubic Bezier
 * curves. No state is kept between calls.
 */
package app.core;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.Arrays;

public final class SvgPathParser {
  /**
   * One parsed command letter with its numbers in order; Z and z carry an empty array.
   */
  public static final class PathSegment {
    public char command;
    public float[] params;

    public PathSegment(char command, float[] params) {
      this.command = command;
      this.params = params;
    }

    /** Approximates an elliptical arc from the start point to the end point with cubic Bezier curves. */
    public static void addArc(Path path, float startX, float startY, float endX, float endY, float radiusX, float radiusY, float rotation, boolean largeArc, boolean sweep) {
      // Works in the center parameterisation of an arc. Both endpoints are rotated by minus the
      // rotation and divided by the radii, so the ellipse becomes a unit circle whose center can
      // be found with plain geometry.
      double rotationRadians = Math.toRadians(rotation);
      double cos = Math.cos(rotationRadians);
      double sin = Math.sin(rotationRadians);
      double pointX = startX;
      double pointY = startY;
      double rx = radiusX;
      double startPrimeX = (pointY * sin + pointX * cos) / rx;
      double negStartX = -startX;
      double ry = radiusY;
      double startPrimeY = (pointY * cos + negStartX * sin) / ry;
      double endXd = endX;
      double endYd = endY;
      double endPrimeX = (endYd * sin + endXd * cos) / rx;
      double negEndX = -endX;
      double endPrimeY = (endYd * cos + negEndX * sin) / ry;
      double deltaX = startPrimeX - endPrimeX;
      double deltaY = startPrimeY - endPrimeY;
      double midX = (startPrimeX + endPrimeX) / 2.0;
      double midY = (startPrimeY + endPrimeY) / 2.0;
      // Squared chord length in unit-circle space; coincident endpoints give zero, and the arc
      // then adds nothing to the path.
      double distanceSquared = deltaY * deltaY + deltaX * deltaX;
      if (distanceSquared == 0.0) {
        return;
      }
      // On a unit circle the center lies sqrt(1 - d²/4) from the chord's midpoint, and dividing by
      // d lets root scale the chord vector directly. A negative value means the chord is longer
      // than the diameter 2.
      double discriminant = 1.0 / distanceSquared - 0.25;
      if (discriminant < 0.0) {
        // Radii too small: scale them up and try again.
        float adjust = (float) (Math.sqrt(distanceSquared) / 1.99999);
        addArc(path, startX, startY, endX, endY, radiusX * adjust, radiusY * adjust, rotation, largeArc, sweep);
        return;
      }
      double root = Math.sqrt(discriminant);
      double scaledDeltaX = deltaX * root;
      double scaledDeltaY = root * deltaY;
      double centerPrimeX;
      double centerPrimeY;
      // Two circles pass through both endpoints. The center is the midpoint moved along the
      // chord's perpendicular, to one side when the large-arc and sweep flags match and to the
      // other side when they differ.
      if (largeArc == sweep) {
        centerPrimeX = midX - scaledDeltaY;
        centerPrimeY = midY + scaledDeltaX;
      } else {
        centerPrimeX = midX + scaledDeltaY;
        centerPrimeY = midY - scaledDeltaX;
      }
      double startAngle = Math.atan2(startPrimeY - centerPrimeY, startPrimeX - centerPrimeX);
      double sweepAngle = Math.atan2(endPrimeY - centerPrimeY, endPrimeX - centerPrimeX) - startAngle;
      // Forces the sweep's sign to follow the sweep flag by shifting it a full turn; with sweep
      // true, a raw -π/2 becomes 3π/2.
      if (sweep != sweepAngle >= 0.0) {
        if (sweepAngle > 0.0) {
          sweepAngle -= 6.283185307179586;
        } else {
          sweepAngle += 6.283185307179586;
        }
      }
      // Maps the center back to path coordinates by undoing the radius scaling and then rotating
      // by +rotation.
      double scaledCenterX = centerPrimeX * rx;
      double scaledCenterY = centerPrimeY * ry;
      double centerX = scaledCenterX * cos - scaledCenterY * sin;
      double centerY = scaledCenterY * cos + scaledCenterX * sin;
      // Splits the arc into pieces of roughly π/4 each so each cubic stays close to the arc; a
      // sweep of π/2 gives 2 segments.
      int segmentCount = Math.abs((int) Math.ceil(sweepAngle * 4.0 / 3.141592653589793));
      double cosTheta = Math.cos(rotationRadians);
      double sinTheta = Math.sin(rotationRadians);
      double cosStart = Math.cos(startAngle);
      double sinStart = Math.sin(startAngle);
      double negRx = -rx;
      double negRxCosTheta = negRx * cosTheta;
      double rySinTheta = ry * sinTheta;
      // Tangent of the rotated ellipse at the start angle, which is the derivative of the point
      // formula used in the loop.
      double derivativeX = negRxCosTheta * sinStart - rySinTheta * cosStart;
      double negRxSinTheta = negRx * sinTheta;
      double ryCosTheta = ry * cosTheta;
      double derivativeY = cosStart * ryCosTheta + sinStart * negRxSinTheta;
      double anglePerSegment = sweepAngle / segmentCount;
      double angle = startAngle;
      for (int i = 0; i < segmentCount; i++) {
        double nextAngle = angle + anglePerSegment;
        double sinNext = Math.sin(nextAngle);
        double cosNext = Math.cos(nextAngle);
        // Ellipse point at nextAngle: the center plus (rx cos t, ry sin t) rotated by the x-axis
        // rotation.
        double nextX = rx * cosTheta * cosNext + centerX - rySinTheta * sinNext;
        double nextY = ryCosTheta * sinNext + (rx * sinTheta * cosNext + centerY);
        double nextDerivativeX = negRxCosTheta * sinNext - rySinTheta * cosNext;
        double nextDerivativeY = cosNext * ryCosTheta + sinNext * negRxSinTheta;
        double delta = nextAngle - angle;
        double tan = Math.tan(delta / 2.0);
        double sinDelta = Math.sin(delta);
        // Factor for placing the control points along the tangents so the cubic follows the arc.
        // For a quarter turn, tan(π/4) = 1 and sqrt(7) ≈ 2.646, so alpha ≈ (2.646 - 1) / 3 ≈
        // 0.549.
        double alpha = (Math.sqrt(tan * 3.0 * tan + 4.0) - 1.0) * sinDelta / 3.0;
        // Control points sit alpha along the tangent from the segment start and alpha back along
        // it from the segment end. The first segment starts at the caller's start point, not at a
        // recomputed ellipse point.
        path.cubicTo((float) (derivativeX * alpha + pointX), (float) (derivativeY * alpha + pointY), (float) (nextX - alpha * nextDerivativeX),
            (float) (nextY - alpha * nextDerivativeY), (float) nextX, (float) nextY);
        // The end point and its tangent become the start of the next segment.
        pointY = nextY;
        angle = nextAngle;
        derivativeY = nextDerivativeY;
        derivativeX = nextDerivativeX;
        pointX = nextX;
      }
    }
  }

  public static final int ZERO = 0;

  /** Parses SVG path data into a {@link Path}. */
  public static Path parsePath(String pathData) {
    // First pass: cut the string at every letter into command chunks. start marks the current
    // chunk's letter, and end begins at 1 so that letter is not taken as the next boundary.
    Path path = new Path();
    ArrayList<PathSegment> list = new ArrayList<>();
    int end = 1;
    int start = 0;
    for (; end < pathData.length(); end++) {
      // Advance to the next command letter.
      for (; end < pathData.length(); end++) {
        int ch = pathData.charAt(end);
        // True for 'A' to 'Z' (65 to 90); the next test covers 'a' to 'z', so any ASCII letter
        // ends a chunk.
        if ((ch - 90) * (ch - 65) <= 0) {
          break;
        }
        if ((ch - 122) * (ch - 97) <= 0) {
          break;
        }
      }
      // The chunk holds the letter at start plus its numbers up to the next letter; blank chunks
      // are skipped.
      String chunk = pathData.substring(start, end).trim();
      if (chunk.length() > 0) {
        char command = chunk.charAt(0);
        float[] params;
        if (chunk.charAt(0) == 'z' | chunk.charAt(0) == 'Z') {
          params = new float[0];
        } else {
          // Sized to the chunk length, an upper bound because each number takes at least one
          // character; the array is trimmed to count afterwards.
          float[] values = new float[chunk.length()];
          int length = chunk.length();
          int count = 0;
          int endPosition;
          // Reads the numbers after the letter. For "l10-5,3", "10" stops at the minus, which
          // stays in place as the sign of "-5"; the comma is then skipped and "3" is read, giving
          // [10, -5, 3].
          for (int startPosition = 1; startPosition < length; startPosition = endPosition) {
            endPosition = startPosition;
            boolean negativeSeparator = false;
            for (; endPosition < chunk.length(); endPosition++) {
              char current = chunk.charAt(endPosition);
              if (current == ' ' || current == ',') {
                break;
              }
              // A minus sign inside a number starts the next number.
              if (current == '-' && endPosition != startPosition) {
                negativeSeparator = true;
                break;
              }
            }
            // Consecutive separators produce empty tokens, which are skipped. A malformed token
            // makes Float.parseFloat throw NumberFormatException out of parsePath.
            if (startPosition < endPosition) {
              values[count] = Float.parseFloat(chunk.substring(startPosition, endPosition));
              count++;
            }
            if (!negativeSeparator) {
              endPosition++;
            }
          }
          params = Arrays.copyOf(values, count);
        }
        list.add(new PathSegment(command, params));
      }
      // The outer loop's increment then steps past this letter, so the next search starts after
      // it.
      start = end;
    }
    // A command letter that is the very last character is never reached by the loop above, so it
    // is added here. "M0 0z" gets its z this way, while an empty string adds nothing.
    if (end - start == 1 && start < pathData.length()) {
      char command = pathData.charAt(start);
      float[] params = new float[0];
      list.add(new PathSegment(command, params));
    }
    PathSegment[] segments = list.toArray(new PathSegment[list.size()]);
    if (segments == null) {
      return null;
    }
    // Current point (x, y) followed by the last control point (x, y).
    float[] current = new float[4];
    // Starting as 'm' means a leading S, s, T or t finds no earlier curve and so uses no reflected
    // control point.
    char previousCmd = 'm';
    for (int i = 0; i < segments.length; i++) {
      char cmd = segments[i].command;
      float[] val = segments[i].params;
      // Local copies of the tracked state, written back to current only after the whole segment is
      // drawn.
      float currentX = current[0];
      float currentY = current[1];
      float ctrlPointX = current[2];
      float ctrlPointY = current[3];
      drawSegment:
      {
        int incr;
        // incr is how many numbers one repetition of the command takes, and extra groups repeat
        // the command, so "L1 1 2 2" draws two lines. Unlisted letters, including M, L, T, m, l
        // and t, take pairs.
        switch (cmd) {
          case 'A':
          case 'a':
            incr = 7;
            break;
          case 'C':
          case 'c':
            incr = 6;
            break;
          case 'H':
          case 'V':
          case 'h':
          case 'v':
            incr = 1;
            break;
          case 'Q':
          case 'S':
          case 'q':
          case 's':
            incr = 4;
            break;
          case 'Z':
          case 'z':
            // Closing exits the labelled block and skips both the loop and the write-back, so the
            // tracked point and control point stay as they were.
            path.close();
            break drawSegment;
          default:
            incr = 2;
            break;
        }
        // A trailing partial group makes val[k + n] run past the array and throws
        // ArrayIndexOutOfBoundsException.
        for (int k = 0; k < val.length; k += incr) {
          switch (cmd) {
            case 'A':
              {
                // Arc numbers are rx, ry, x-axis rotation, large-arc flag, sweep flag, then the
                // end point; a flag counts as true when it is non-zero.
                SvgPathParser.PathSegment.addArc(path, currentX, currentY, val[k + 5], val[k + 6], val[k + 0], val[k + 1], val[k + 2],
                    val[k + 3] != 0.0F, val[k + 4] != 0.0F);
                currentX = val[k + 5];
                currentY = val[k + 6];
                ctrlPointY = currentY;
                ctrlPointX = currentX;
                break;
              }
            case 'C':
              {
                path.cubicTo(val[k + 0], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
                currentX = val[k + 4];
                currentY = val[k + 5];
                ctrlPointX = val[k + 2];
                ctrlPointY = val[k + 3];
                break;
              }
            case 'H':
              {
                path.lineTo(val[k + 0], currentY);
                currentX = val[k + 0];
                break;
              }
            case 'L':
              {
                path.lineTo(val[k + 0], val[k + 1]);
                currentX = val[k + 0];
                currentY = val[k + 1];
                break;
              }
            case 'M':
              {
                path.moveTo(val[k + 0], val[k + 1]);
                currentX = val[k + 0];
                currentY = val[k + 1];
                break;
              }
            case 'Q':
              {
                path.quadTo(val[k + 0], val[k + 1], val[k + 2], val[k + 3]);
                ctrlPointX = val[k + 0];
                ctrlPointY = val[k + 1];
                currentX = val[k + 2];
                currentY = val[k + 3];
                break;
              }
            case 'S':
              {
                // Mirrors the previous cubic's second control point through the current point;
                // current (10,10) with control (8,6) gives (12,14). currentX/Y hold that point
                // until the end point overwrites them.
                if (previousCmd == 'c' || previousCmd == 's' || previousCmd == 'C' || previousCmd == 'S') {
                  currentY = currentY * 2.0F - ctrlPointY;
                  currentX = currentX * 2.0F - ctrlPointX;
                }
                path.cubicTo(currentX, currentY, val[k + 0], val[k + 1], val[k + 2], val[k + 3]);
                ctrlPointX = val[k + 0];
                ctrlPointY = val[k + 1];
                currentX = val[k + 2];
                currentY = val[k + 3];
                break;
              }
            case 'T':
              {
                // Same reflection for quadratics, applied only after a Q, q, T or t.
                if (previousCmd == 'q' || previousCmd == 't' || previousCmd == 'Q' || previousCmd == 'T') {
                  currentX = currentX * 2.0F - ctrlPointX;
                  currentY = currentY * 2.0F - ctrlPointY;
                }
                path.quadTo(currentX, currentY, val[k + 0], val[k + 1]);
                // Keeps the control point just used so a following T can reflect it.
                ctrlPointY = currentY;
                ctrlPointX = currentX;
                currentX = val[k + 0];
                currentY = val[k + 1];
                break;
              }
            case 'V':
              {
                path.lineTo(currentX, val[k + 0]);
                currentY = val[k + 0];
                break;
              }
            case 'Z':
            case 'z':
              path.close();
              break;
            case 'a':
              {
                SvgPathParser.PathSegment.addArc(path, currentX, currentY, val[k + 5] + currentX, val[k + 6] + currentY, val[k + 0], val[k + 1], val[k + 2],
                    val[k + 3] != 0.0F, val[k + 4] != 0.0F);
                currentX += val[k + 5];
                currentY += val[k + 6];
                ctrlPointY = currentY;
                ctrlPointX = currentX;
                break;
              }
            case 'c':
              {
                // Relative commands draw with the r* Path methods but track absolute points, so
                // the stored control point is the offset plus the current point.
                path.rCubicTo(val[k + 0], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
                ctrlPointX = val[k + 2] + currentX;
                ctrlPointY = val[k + 3] + currentY;
                currentX += val[k + 4];
                currentY += val[k + 5];
                break;
              }
            case 'h':
              {
                path.rLineTo(val[k + 0], 0.0F);
                currentX += val[k + 0];
                break;
              }
            case 'l':
              {
                path.rLineTo(val[k + 0], val[k + 1]);
                currentX += val[k + 0];
                currentY += val[k + 1];
                break;
              }
            case 'm':
              {
                path.rMoveTo(val[k + 0], val[k + 1]);
                currentX += val[k + 0];
                currentY += val[k + 1];
                break;
              }
            case 'q':
              {
                path.rQuadTo(val[k + 0], val[k + 1], val[k + 2], val[k + 3]);
                ctrlPointX = val[k + 0] + currentX;
                ctrlPointY = val[k + 1] + currentY;
                currentX = val[k + 2] + currentX;
                currentY += val[k + 3];
                break;
              }
            case 's':
              {
                float reflectiveCtrlPointX;
                float reflectiveCtrlPointY;
                if (previousCmd != 'c' && previousCmd != 's' && previousCmd != 'C' && previousCmd != 'S') {
                  reflectiveCtrlPointX = 0.0F;
                  reflectiveCtrlPointY = 0.0F;
                } else {
                  // The reflected control point expressed as an offset from the current point;
                  // current (10,10) with control (8,6) gives (2,4).
                  reflectiveCtrlPointY = currentY - ctrlPointY;
                  reflectiveCtrlPointX = currentX - ctrlPointX;
                }
                path.rCubicTo(reflectiveCtrlPointX, reflectiveCtrlPointY, val[k + 0], val[k + 1], val[k + 2], val[k + 3]);
                ctrlPointX = val[k + 0] + currentX;
                ctrlPointY = val[k + 1] + currentY;
                currentX += val[k + 2];
                currentY += val[k + 3];
                break;
              }
            case 't':
              {
                float reflectiveCtrlPointX;
                float reflectiveCtrlPointY;
                if (previousCmd != 'q' && previousCmd != 't' && previousCmd != 'Q' && previousCmd != 'T') {
                  reflectiveCtrlPointX = 0.0F;
                  reflectiveCtrlPointY = 0.0F;
                } else {
                  reflectiveCtrlPointX = currentX - ctrlPointX;
                  reflectiveCtrlPointY = currentY - ctrlPointY;
                }
                path.rQuadTo(reflectiveCtrlPointX, reflectiveCtrlPointY, val[k + 0], val[k + 1]);
                // Stores the control point in absolute terms for a following t or T.
                ctrlPointX = reflectiveCtrlPointX + currentX;
                ctrlPointY = reflectiveCtrlPointY + currentY;
                currentX += val[k + 0];
                currentY += val[k + 1];
                break;
              }
            case 'v':
              {
                path.rLineTo(0.0F, val[k + 0]);
                currentY += val[k + 0];
                break;
              }
            // Unknown letters consume pairs of numbers and draw nothing.
            default:
              break;
          }
          // Updated per group, so a repeated s or t group reflects the group before it within the
          // same segment.
          previousCmd = cmd;
        }
        current[0] = currentX;
        current[1] = currentY;
        current[2] = ctrlPointX;
        current[3] = ctrlPointY;
      }
      // Also set after a close, which skips the per-group update.
      previousCmd = segments[i].command;
    }
    return path;
  }
}
