package dataRepository.backend.jobsAPI.enums;

/**
 * Kind of a route point: where passengers board, where they leave, or a point passed on the way.
 */
public enum PointType {
  PICKUP,
  DROP,
  WAYPOINT;
}
