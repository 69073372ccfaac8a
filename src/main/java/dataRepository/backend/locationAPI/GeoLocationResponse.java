package dataRepository.backend.locationAPI;

/**
 * Answer to a GeoLocationRequest: the position estimated from the reported cells. status is "ok"
 * on success; otherwise message says what went wrong.
 */
public class GeoLocationResponse {
  private String status;
  private String message;
  private double lat;
  private double lon;
  private double accuracy;
  private String address;

  public boolean isSuccess() {
    return "ok".equalsIgnoreCase(status);
  }

  public String getStatus() {
    return status;
  }

  public String getMessage() {
    return message;
  }

  public double getLat() {
    return lat;
  }

  public double getLon() {
    return lon;
  }

  public double getAccuracy() {
    return accuracy;
  }

  public String getAddress() {
    return address;
  }

  @Override
  public String toString() {
    return "GeoLocationResponse{status='" + status + "', message='" + message + "', lat=" + lat
        + ", lon=" + lon + ", accuracy=" + accuracy + ", address='" + address + "'}";
  }
}
