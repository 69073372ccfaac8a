/*
 * Holds the two query values for the older outstanding-amount request; the no-argument constructor
 * leaves both null until the setters run.
 */
package dataRepository.backend.cSquareAPI.models;

public class CSquareInputs {

    private String idx;
    private String transId;

    public CSquareInputs() {
    }

    /**
     * Fixes idx to the string "100", so callers supply only the transaction id.
     */
    public CSquareInputs(String transId) {
        this.idx = String.valueOf(100);
        this.transId = transId;
    }

    public String getIdx() {
        return idx;
    }

    public String getTransId() {
        return transId;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
