/*
 * Locates a rectangular two-dimensional symbol in a binary image and samples it into a grid of
 * bits. A WhiteRectangleDetector supplies four rough corners, and traceLine counts colour changes
 * along each side. The two sides with the fewest changes are taken as the solid edges, and the
 * point they share becomes the corner between them. The fourth corner is pushed outward by about
 * one module, by estimateAlignment or estimateAlignmentAsym depending on how close the two
 * dimensions are, and transition counts along the sides give the grid size. sampleGrid then maps
 * module centres onto the four corners through ZXing's GridSampler.
 */
package detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;

import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.common.detector.WhiteRectangleDetector;

public final class Detector {

  private final BitMatrix image;
  /**
   * Created once per image; its detect() supplies the four starting corners.
   */
  private final WhiteRectangleDetector finder;

  /**
   * The only source of the declared NotFoundException here is the WhiteRectangleDetector
   * constructor, so an unusable image is rejected at construction.
   */
  public Detector(BitMatrix image) throws NotFoundException {
    this.image = image;
    finder = new WhiteRectangleDetector(image);
  }

  /**
   * Locates the symbol in the image and samples it into a grid of bits.
   *
   * @return {@link DetectorResult} holding the sampled bits and the four corner points
   * @throws NotFoundException if no symbol can be located
   */
  public DetectorResult detect() throws NotFoundException {
    ResultPoint[] cornerPoints = finder.detect();

    // The four names follow the array order returned by WhiteRectangleDetector.detect; what
    // matters below is how they pair into sides.
    ResultPoint pointTopLeft = cornerPoints[0];
    ResultPoint pointTopRight = cornerPoints[1];
    ResultPoint pointBottomLeft = cornerPoints[2];
    ResultPoint pointBottomRight = cornerPoints[3];
    
    // Count the transitions along each side; the two sides with the fewest form the solid edges.
    List<PathSegment> lineSegments = new ArrayList<>(4);
    lineSegments.add(traceLine(pointTopLeft, pointTopRight));
    lineSegments.add(traceLine(pointTopLeft, pointBottomLeft));
    lineSegments.add(traceLine(pointTopRight, pointBottomRight));
    lineSegments.add(traceLine(pointBottomLeft, pointBottomRight));
    // The sort is ascending by transitions, so the first two segments are the sides with the
    // fewest colour changes.
    Collections.sort(lineSegments, new DistanceComparator());
    PathSegment seg1 = lineSegments.get(0);
    PathSegment seg2 = lineSegments.get(1);
    Map<ResultPoint,Integer> pointTable = new HashMap<>();
    // Two adjacent sides share one corner, which reaches count 2. For example, sides (topLeft,
    // bottomLeft) and (bottomLeft, bottomRight) give bottomLeft 2 and the other two 1. The map
    // relies on ResultPoint equality, which compares coordinates.
    tally(pointTable, seg1.getFrom());
    tally(pointTable, seg1.getTo());
    tally(pointTable, seg2.getFrom());
    tally(pointTable, seg2.getTo());
    ResultPoint centralPoint = null;
    ResultPoint stray1 = null;
    ResultPoint stray2 = null;
    for (Map.Entry<ResultPoint,Integer> e : pointTable.entrySet()) {
      ResultPoint point = e.getKey();
      if (e.getValue() == 2) {
        centralPoint = point;
      } else if (stray1 == null) {
        stray1 = point;
      } else {
        stray2 = point;
      }
    }
    // If the two chosen sides are opposite each other, no point reaches count 2 and centralPoint
    // stays null, so detection fails here.
    if (stray1 == null || centralPoint == null ||
              stray2 == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    ResultPoint[] corners = { stray1, centralPoint, stray2 };
    // orderBestPatterns puts the point opposite the longest of the three distances in the middle
    // and orders the other two by the sign of a cross product. For a roughly rectangular symbol,
    // pointB is therefore the corner joining the two solid edges.
    ResultPoint.orderBestPatterns(corners);
    ResultPoint pointA = corners[0];
    ResultPoint pointB = corners[1];
    ResultPoint pointC = corners[2];
    
    // Pick the corner that lies on neither of the solid edges
    if (pointTable.containsKey(pointTopLeft)) {
      if (!pointTable.containsKey(pointTopRight)) {
        pointTopLeft = pointTopRight;
      } else if (!pointTable.containsKey(pointBottomLeft)) {
        pointTopLeft = pointBottomLeft;
      } else {
        pointTopLeft = pointBottomRight;
      }
    }

    // Transition counts from C and from A to the free corner estimate the module counts along the
    // two open sides.
    int dist1 = traceLine(pointC, pointTopLeft).getTransitions();
    int dist2 = traceLine(pointA, pointTopLeft).getTransitions();
    
    int dimensionTop = (dist1 & 0x01) == 1 ? dist1 + 1 : dist1; // ensure dimensionTop is even
    int dimensionRight = (dist2 & 0x01) == 1 ? dist2 + 1 : dist2; // ensure dimensionRight is even
    // After rounding up to even, 2 is added; for example, 9 transitions become 10 and then 12.
    dimensionTop += 2;
    dimensionRight += 2;

    BitMatrix bits;
    ResultPoint correctedTopLeft;

    // Both dimensions are close to each other: treat the symbol as square.
    if (dimensionTop * 4 < dimensionRight * 7 && dimensionRight * 4 < dimensionTop * 7) {
      // In the ratio test above, each dimension must stay under 7/4 of the other: 12 and 20 pass
      // (48<140, 80<84), while 12 and 22 fail (88 is not below 84). The smaller dimension serves
      // as the module count for both step lengths.
      int corrections = Math.min(dimensionRight, dimensionTop);
      correctedTopLeft = estimateAlignment(pointB, pointA, pointC,
                                          pointTopLeft, corrections);
      if (correctedTopLeft != null) {
        pointTopLeft = correctedTopLeft;
      }
      // The counts are taken again from the corrected corner; the larger one plus 1, rounded up to
      // even, sets both grid sides, so a maximum of 12 gives 13 and then 14.
      int dist = Math.max(traceLine(pointC, pointTopLeft).getTransitions(),
                          traceLine(pointA, pointTopLeft).getTransitions()) + 1;
      int dim = (dist & 0x01) == 1 ? dist + 1 : dist; // ensure dimension is even
      bits = sampleGrid(image,
                        pointC,
                        pointB,
                        pointA,
                        pointTopLeft,
                        dim,
                        dim
        );

    // Otherwise the symbol is rectangular
    } else {

      // Here the two dimensions set the step along each side separately, and the recount from the
      // corrected corner is only rounded up to even, without the extra margin used in the square
      // path.
      correctedTopLeft = estimateAlignmentAsym(pointB, pointA, pointC, 
                                               pointTopLeft, dimensionTop, dimensionRight);
      if (correctedTopLeft != null) {
        pointTopLeft = correctedTopLeft;
      }
      int dist1_ = traceLine(pointC, pointTopLeft).getTransitions();
      int dist2_ = traceLine(pointA, pointTopLeft).getTransitions();
      dimensionTop = (dist1_ & 0x01) == 1 ? dist1_ + 1 : dist1_;
      dimensionRight = (dist2_ & 0x01) == 1 ? dist2_ + 1 : dist2_;

      bits = sampleGrid(image,
                        pointC,
                        pointB,
                        pointA,
                        pointTopLeft,
                        dimensionTop,
                        dimensionRight
        );
    }

    // Corners are returned in the order C, B, A and then the free corner, the same order passed to
    // sampleGrid.
    return new DetectorResult(
                               bits,
                               new ResultPoint[] { pointC, pointB, pointA, pointTopLeft });
  }

  /**
   * Estimates the position of the fourth corner from the three detected ones.
   *
   * @param correct module count used to derive the step along each side
   * @return estimated corner, or null if neither candidate lies inside the image
   */
  private ResultPoint estimateAlignment(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft, 
					     ResultPoint bottomQuad, int correct) {
    // step1 is one module length along side topLeft-topRight, and quad1 moves bottomQuad that far
    // further in the direction from bottomLeft to bottomQuad. For example, a 100 px side with
    // correct 20 gives a step of 5, and a direction vector of (60,80) with length 100 shifts the
    // corner by (3,4).
    float step1 = (float)moduleDistance(topLeft,topRight) / (float)correct;
    int dist1 = moduleDistance(bottomLeft,bottomQuad);
    float sx1 = bottomQuad.getX() - bottomLeft.getX();
    float sy1 = bottomQuad.getY() - bottomLeft.getY();
    ResultPoint quad1 = new ResultPoint(bottomQuad.getX() + (sx1 / (float)dist1) * step1, bottomQuad.getY() + (sy1 / (float)dist1) * step1);

    // quad2 is built the same way from side topLeft-bottomLeft and the direction from topRight.
    float step2 = (float)moduleDistance(topLeft,bottomLeft) / (float)correct;
    int dist2 = moduleDistance(topRight,bottomQuad);
    float sx2 = bottomQuad.getX() - topRight.getX();
    float sy2 = bottomQuad.getY() - topRight.getY();
    ResultPoint quad2 = new ResultPoint(bottomQuad.getX() + (sx2 / (float)dist2) * step2, bottomQuad.getY() + (sy2 / (float)dist2) * step2);

    // A candidate outside the image is discarded; if both are outside, null leaves the caller's
    // uncorrected corner in place.
    if (!isInImage(quad1)) {
      if (isInImage(quad2)) {
	      return quad2;
      }
      return null;
    }
    if (!isInImage(quad2)) {
	    return quad1;
    }

    // With both candidates inside, the one whose two sides show closer transition counts wins, as
    // the better fit for a square; ties go to quad1.
    if (Math.abs(traceLine(bottomLeft, quad1).getTransitions() - traceLine(topRight, quad1).getTransitions()) <=
	      Math.abs(traceLine(bottomLeft, quad2).getTransitions() - traceLine(topRight, quad2).getTransitions())) {
			return quad1;
    } else {
			return quad2;
    }
  }

  /**
   * Builds the same two candidates as estimateAlignment, but w and h give separate module counts
   * for the two step lengths.
   */
  private ResultPoint estimateAlignmentAsym(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft,
                                                        ResultPoint bottomQuad, int w, int h) {
      float step1 = (float)moduleDistance(topLeft,topRight) / (float)w;
      int dist1 = moduleDistance(bottomLeft,bottomQuad);
      float sx1 = bottomQuad.getX() - bottomLeft.getX();
      float sy1 = bottomQuad.getY() - bottomLeft.getY();
      ResultPoint quad1 = new ResultPoint(bottomQuad.getX() + (sx1 / (float)dist1) * step1, bottomQuad.getY() + (sy1 / (float)dist1) * step1);

      float step2 = (float)moduleDistance(topLeft,bottomLeft) / (float)h;
      int dist2 = moduleDistance(topRight,bottomQuad);
      float sx2 = bottomQuad.getX() - topRight.getX();
      float sy2 = bottomQuad.getY() - topRight.getY();
      ResultPoint quad2 = new ResultPoint(bottomQuad.getX() + (sx2 / (float)dist2) * step2, bottomQuad.getY() + (sy2 / (float)dist2) * step2);

      if (!isInImage(quad1)) {
          if (isInImage(quad2)) {
              return quad2;
          }
          return null;
      }
      if (!isInImage(quad2)) {
          return quad1;
      }

      // The candidate whose side counts deviate least in total from w and h wins. For example,
      // with w 12 and h 20, counts of 12 and 19 (total 1) beat 14 and 20 (total 2).
      if ((Math.abs(w-traceLine(bottomLeft, quad1).getTransitions()) + Math.abs(h-traceLine(topRight,quad1).getTransitions())) <=
                (Math.abs(w-traceLine(bottomLeft, quad2).getTransitions()) + Math.abs(h-traceLine(topRight, quad2).getTransitions()))) {
        return quad1;
      } else {
        return quad2;
      }
  }

  private static int moduleDistance(ResultPoint pattern, ResultPoint center) {
    // Euclidean pixel distance rounded to the nearest integer.
    return MathUtils.round(ResultPoint.distance(pattern, center));
  }

  private static void tally(Map<ResultPoint,Integer> poketable, ResultPoint key) {
    // The count starts at 1 for a key not yet present and is incremented otherwise.
    Integer val = poketable.get(key);
    poketable.put(key, val == null ? 1 : val + 1);
  }

  private boolean isInImage(ResultPoint point) {
		return point.getX() >= 0.0f && point.getX() < image.getWidth() && point.getY() > 0.0f && point.getY() < image.getHeight();
  }

  private static BitMatrix sampleGrid(BitMatrix image,
                                               ResultPoint topLeft,
                                               ResultPoint topRight,
                                               ResultPoint bottomLeft,
                                               ResultPoint bottomRight,
                                               int dimx,
                                               int dimy) throws NotFoundException {

    GridSampler transform = 
        GridSampler.getInstance();

    // The source quadrilateral uses module centres (0.5 offsets) of a dimx by dimy grid, mapped in
    // order to topLeft, bottomRight, bottomLeft and topRight. With detect's arguments, the grid
    // origin lands on C, the x axis runs toward the free corner, the y axis runs toward B, and the
    // far corner lands on A. GridSampler throws NotFoundException if the mapped points fall
    // outside the image.
    return transform.sampleGrid(
                                               image, dimx, dimy,
                                               0.5f, 0.5f,                    
					       dimx - 0.5f, 0.5f,
					       dimx - 0.5f, dimy - 0.5f,
					       0.5f, dimy - 0.5f,
                                               topLeft.getX(), topLeft.getY(),             
					       bottomRight.getX(), bottomRight.getY(),   
					       bottomLeft.getX(), bottomLeft.getY(),  
					       topRight.getX(), topRight.getY());
  }

  /**
   * Walks integer pixels from start toward end and counts how often the pixel colour changes.
   */
  private PathSegment traceLine(ResultPoint start, ResultPoint end) {
    
    // Bresenham's line algorithm
    int x0 = (int) start.getX();
    int y0 = (int) start.getY();
    int x1 = (int) end.getX();
    int y1 = (int) end.getY();
    
    // A steep line swaps x and y so the loop advances one pixel per step along the longer axis;
    // image reads swap the coordinates back.
    boolean steep = Math.abs(y1 - y0) > Math.abs(x1 - x0);
    if (steep) {
      int temp = x0;
      x0 = y0;
      y0 = temp;
      temp = x1;
      x1 = y1;
      y1 = temp;
    }
    
    int dx = Math.abs(x1 - x0);
    int dy = Math.abs(y1 - y0);
    int error = -dx / 2;
    int ystep = y0 < y1 ? 1 : -1;
    int xstep = x0 < x1 ? 1 : -1;
    
    // b0 holds the colour at start, so the first iteration, which reads the same pixel, adds no
    // transition.
    boolean b0 = image.get(steep ? y0 : x0, steep ? x0 : y0);
    int transitions = 0;
    // The end pixel is never read because the loop stops once x0 reaches x1, so a zero-length line
    // counts 0 transitions.
    while (x0 != x1) {
      
      boolean b2 = image.get(steep ? y0 : x0, steep ? x0 : y0);
      if (b2 != b0) {
	      b0 = b2;
	      transitions++;
      }
      error += dy;
      if (error > 0) {
        // This stops the walk if the minor axis is already at y1 when it would step again, which
        // ends the trace before x1.
        if (y0 == y1) {
          break;
        }
        y0 += ystep;
        error -= dx;
      }
      x0 += xstep;
    }
    return new PathSegment(start, end, transitions);
  }

  /**
   * Immutable record of a traced line: its two endpoints and its colour-change count.
   */
  private static final class PathSegment {

    private final ResultPoint lead;
    private final ResultPoint tail;
    private final int transitions;

    private PathSegment(ResultPoint lead, ResultPoint tail, int transitions) {
      this.lead = lead;
      this.tail = tail;
      this.transitions = transitions;
    }

    ResultPoint getFrom() {
      return lead;
    }

    ResultPoint getTo() {
      return tail;
    }

    int getTransitions() {
      return transitions;
    }

    @Override
    public String toString() {
      return lead + "/" + tail + '/' + transitions;
    }

  }

  private static final class DistanceComparator implements Serializable, Comparator<PathSegment> {
    @Override
    public int compare(PathSegment a, PathSegment b) {
      // Sorts in ascending order of transitions; both counts are non-negative ints, so the
      // subtraction cannot overflow.
      return a.getTransitions() - b.getTransitions();
    }
  }

}
