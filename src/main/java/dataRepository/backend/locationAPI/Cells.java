package dataRepository.backend.locationAPI;

/**
 * One serving or neighbouring cell in a GeoLocationRequest. psc (the primary scrambling code) is
 * sent only for networks that report it.
 */
public class Cells {
  private int lac;
  private int cid;
  private Integer psc;

  public Cells(int lac, int cid) {
    this.lac = lac;
    this.cid = cid;
  }

  public Cells(int lac, int cid, int psc) {
    this(lac, cid);
    this.psc = psc;
  }

  public int getLac() {
    return lac;
  }

  public int getCid() {
    return cid;
  }

  public Integer getPsc() {
    return psc;
  }

  @Override
  public String toString() {
    return "Cells{lac=" + lac + ", cid=" + cid + ", psc=" + psc + '}';
  }
}
