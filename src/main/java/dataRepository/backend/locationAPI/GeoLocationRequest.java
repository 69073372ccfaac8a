/*
 * Carries the body for a geolocation lookup built from cell data: a token set at construction,
 * plus network codes, a radio type and a list of Cells set later through setters.
 */
package dataRepository.backend.locationAPI;

import java.util.List;

public class GeoLocationRequest {
  private int address;
  private List<Cells> cells;
  private int mcc;
  private int mnc;
  private String radio;
  private String token;

  /**
   * The only constructor takes just the token. The int fields start at 0 and cells and radio start
   * at null until their setters run.
   */
  public GeoLocationRequest(String token) {
    this.token = token;
  }

  public int getAddress() {
    return address;
  }

  public List<Cells> getCells() {
    return cells;
  }

  public int getMcc() {
    return mcc;
  }

  public int getMnc() {
    return mnc;
  }

  public String getRadio() {
    return radio;
  }

  public String getToken() {
    return token;
  }

  public void setAddress(int address) {
    this.address = address;
  }

  public void setCells(List<Cells> cells) {
    this.cells = cells;
  }

  public void setMcc(int mcc) {
    this.mcc = mcc;
  }

  public void setMnc(int mnc) {
    this.mnc = mnc;
  }

  public void setRadio(String radio) {
    this.radio = radio;
  }

  public void setToken(String token) {
    this.token = token;
  }

  @Override
	public String toString() {
		return "GeoLocationRequest{" +
        "mnc='" + mnc + '\'' +
        ", cells=" + cells +
        ", address=" + address +
        ", mcc=" + mcc +
        ", token='" + token + '\'' +
        ", radio='" + radio + '\'' +
        '}';
	}
}
