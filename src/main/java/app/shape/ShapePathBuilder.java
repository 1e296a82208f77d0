package app.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;
import com.google.android.material.shape.ShapePath;

/**
 * Builds a shape outline from four transformed corners joined by four edges.
 * The matrices, paths and point buffers are fields that are reused on every call.
 */
public final class ShapePathBuilder {

    /**
     * Indexed by corner 0..3 and filled once in the constructor; every call overwrites these
     * shared buffers, so two calls on one instance must not overlap.
     */
    public final ShapePath[] cornerPaths = new ShapePath[4];
    public final Matrix[] cornerTransforms = new Matrix[4];
    public final Matrix[] edgeTransforms = new Matrix[4];
    public final PointF point = new PointF();
    public final Path edgePath = new Path();
    public final Path rectPath = new Path();

    public final ShapePath edge = new ShapePath();
    public final float[] pointBuffer = new float[2];
    public final float[] secondPointBuffer = new float[2];
    public final Path tempPath = new Path();
    public final Path intersectPath = new Path();
    public final boolean intersectionEnabled = true;

    public ShapePathBuilder() {
        for (int i = 0; i < 4; i++) {
            cornerPaths[i] = new ShapePath();
            cornerTransforms[i] = new Matrix();
            edgeTransforms[i] = new Matrix();
        }
    }

    /**
     * Builds the outline of {@code shapePathModel} within {@code bounds} into {@code path},
     * rewinding {@code path} first.
     *
     * <p>Side effects:
     * - rewinds and reuses internal path buffers,
     * - mutates internal matrix/corner buffers,
     * - when {@code shapePath} is not null, hands it each corner and edge together with its
     *   transform.
     */
    public void appendShapePath(
            ShapeAppearanceModel shapePathModel,
            float interpolation,
            RectF bounds,
            ShapeAppearancePathProvider.PathListener shapePath,
            Path path) {
        // The paths are rewound rather than recreated so their storage is reused; rectPath holds
        // the bounds used for the DIFFERENCE below.
        path.rewind();
        edgePath.rewind();
        rectPath.rewind();
        rectPath.addRect(bounds, Path.Direction.CW);

        // First pass sets every corner transform before any edge is drawn, because each edge also
        // maps a point through the next corner's transform.
        for (int index = 0; index < 4; index++) {
            CornerSize corner = getCornerSize(shapePathModel, index);
            CornerTreatment treatment = getCornerTreatment(shapePathModel, index);
            ShapePath cornerPath = cornerPaths[index];
            float boundsSize = corner.getCornerSize(bounds);
            treatment.getCornerPath(cornerPath, 90, interpolation, boundsSize);

            // Rotation per index: 0 gives 90°, 1 gives 180°, 2 gives 270°, 3 gives 0°. Paired with
            // setCornerCoordinates, each local corner path turns to face its own corner of bounds.
            float angle = ((index + 1) % 4) * 90;
            cornerTransforms[index].reset();
            setCornerCoordinates(index, bounds, point);
            // Translate then preRotate: local points are rotated first and then moved, so the
            // local origin lands on the bounds corner.
            cornerTransforms[index].setTranslate(point.x, point.y);
            cornerTransforms[index].preRotate(angle);
            pointBuffer[0] = cornerPaths[index].endX;
            pointBuffer[1] = cornerPaths[index].endY;
            cornerTransforms[index].mapPoints(pointBuffer);
            // The edge starts at this corner's mapped end point and keeps the corner's
            // rotation, so it continues from where the corner ends.
            edgeTransforms[index].reset();
            edgeTransforms[index].setTranslate(pointBuffer[0], pointBuffer[1]);
            edgeTransforms[index].preRotate(angle);
        }

        // Second pass: move or line to the mapped start point of each corner, append the corner,
        // then its edge toward the next corner.
        for (int index = 0; index < 4; index++) {
            pointBuffer[0] = cornerPaths[index].startX;
            pointBuffer[1] = cornerPaths[index].startY;
            cornerTransforms[index].mapPoints(pointBuffer);
            if (index == 0) {
                path.moveTo(pointBuffer[0], pointBuffer[1]);
            } else {
                path.lineTo(pointBuffer[0], pointBuffer[1]);
            }
            cornerPaths[index].applyToPath(cornerTransforms[index], path);

            // cornerTransforms[index] is overwritten on the next call, so a listener that keeps the
            // transform copies it.
            if (shapePath != null) {
                shapePath.onCornerPathCreated(cornerPaths[index], cornerTransforms[index], index);
            }

            // next wraps 3 to 0, so the last edge joins corner 3 back to corner 0.
            int next = (index + 1) % 4;
            pointBuffer[0] = cornerPaths[index].endX;
            pointBuffer[1] = cornerPaths[index].endY;
            cornerTransforms[index].mapPoints(pointBuffer);
            secondPointBuffer[0] = cornerPaths[next].startX;
            secondPointBuffer[1] = cornerPaths[next].startY;
            cornerTransforms[next].mapPoints(secondPointBuffer);
            float dx = pointBuffer[0] - secondPointBuffer[0];
            float dy = pointBuffer[1] - secondPointBuffer[1];
            // Gap between this corner's mapped end and the next corner's mapped start, less 0.001
            // and floored at 0. A gap of 10 gives 9.999; a gap of 0.0005 gives 0.
            float length = (float) Math.hypot(dx, dy);
            length = Math.max(length - 0.001f, 0f);

            pointBuffer[0] = cornerPaths[index].endX;
            pointBuffer[1] = cornerPaths[index].endY;
            cornerTransforms[index].mapPoints(pointBuffer);
            float boundsCenter =
                    (index == 1 || index == 3) ? bounds.centerX() : bounds.centerY();
            float boundsDimension =
                    (index == 1 || index == 3) ? pointBuffer[0] : pointBuffer[1];
            Math.abs(boundsCenter - boundsDimension);

            // The edge runs along its local x axis from the origin to (length, 0); edgeTransforms
            // then rotates and places it.
            edge.reset(0, 0, 270f, 0f);
            edge.lineTo(length, 0f);

            tempPath.reset();
            edge.applyToPath(edgeTransforms[index], tempPath);
            // hasEdgeIntersection intersects its argument in place, and the second check runs only
            // when the first returns false, so it sees tempPath already cut by the first corner.
            // An edge that meets either neighbouring corner goes into edgePath as its own subpath
            // instead of into path.
            if (!intersectionEnabled
                    || (!hasEdgeIntersection(tempPath, index) && !hasEdgeIntersection(tempPath, next))) {
                edge.applyToPath(edgeTransforms[index], path);
            } else {
                tempPath.op(tempPath, rectPath, Path.Op.DIFFERENCE);
                pointBuffer[0] = edge.startX;
                pointBuffer[1] = edge.startY;
                edgeTransforms[index].mapPoints(pointBuffer);
                edgePath.moveTo(pointBuffer[0], pointBuffer[1]);
                edge.applyToPath(edgeTransforms[index], edgePath);
            }

            if (shapePath != null) {
                shapePath.onEdgePathCreated(edge, edgeTransforms[index], index);
            }
        }

        // path is closed before the union, which runs only when at least one edge went to
        // edgePath.
        path.close();
        edgePath.close();
        if (!edgePath.isEmpty()) {
            path.op(edgePath, Path.Op.UNION);
        }
    }

    /**
     * Draws corner cornerIndex into intersectPath and intersects edgePath with it in place, so the
     * caller's path is changed. Returns true exactly when the bounds of that overlap are
     * non-empty.
     */
    public boolean hasEdgeIntersection(Path edgePath, int cornerIndex) {
        intersectPath.reset();
        cornerPaths[cornerIndex].applyToPath(cornerTransforms[cornerIndex], intersectPath);

        RectF cornerBounds = new RectF();
        edgePath.computeBounds(cornerBounds, true);
        intersectPath.computeBounds(cornerBounds, true);
        edgePath.op(intersectPath, Path.Op.INTERSECT);
        edgePath.computeBounds(cornerBounds, true);
        return !cornerBounds.isEmpty() || (cornerBounds.width() > 1f && cornerBounds.height() > 1f);
    }

    /**
     * Resolves the corner size for corner {@code index}.
     */
    private static CornerSize getCornerSize(ShapeAppearanceModel shapePathModel, int index) {
        // Same index order as setCornerCoordinates; an index outside 0..3 falls back to corner 0.
        switch (index) {
            case 1:
                return shapePathModel.getBottomRightCornerSize();
            case 2:
                return shapePathModel.getBottomLeftCornerSize();
            case 3:
                return shapePathModel.getTopLeftCornerSize();
            case 0:
            default:
                return shapePathModel.getTopRightCornerSize();
        }
    }

    /**
     * Resolves the corner treatment for corner {@code index}.
     */
    private static CornerTreatment getCornerTreatment(ShapeAppearanceModel shapePathModel, int index) {
        switch (index) {
            case 1:
                return shapePathModel.getBottomRightCorner();
            case 2:
                return shapePathModel.getBottomLeftCorner();
            case 3:
                return shapePathModel.getTopLeftCorner();
            case 0:
            default:
                return shapePathModel.getTopRightCorner();
        }
    }

    /**
     * Sets {@code point} to the corner of {@code bounds} that corner {@code index} is placed at.
     */
    private static void setCornerCoordinates(int index, RectF bounds, PointF point) {
        // Clockwise from top-right: 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left. Any
        // other index gives top-right.
        switch (index) {
            case 1:
                point.set(bounds.right, bounds.bottom);
                return;
            case 2:
                point.set(bounds.left, bounds.bottom);
                return;
            case 3:
                point.set(bounds.left, bounds.top);
                return;
            case 0:
            default:
                point.set(bounds.right, bounds.top);
        }
    }
}
