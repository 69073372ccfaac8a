/*
 * One result element of the push response, holding the submitted input data and a status string;
 * with only the default constructor, both start as null until set.
 */
package dataRepository.backend.bigQueryAPI.model;

public class BigQueryOutput {

    private String bqInputData;
    private String bqResponseStatus;

    public String getBqInputData() {
        return bqInputData;
    }

    public String getBqResponseStatus() {
        return bqResponseStatus;
    }

    public void setBqInputData(String bqInputData) {
        this.bqInputData = bqInputData;
    }

    public void setBqResponseStatus(String bqResponseStatus) {
        this.bqResponseStatus = bqResponseStatus;
    }

    @Override
    public String toString() {
        // A null field prints inside the quotes as 'null'.
        return "BigQueryOutput{" + "bqInputData='" + bqInputData + '\'' + ", bqResponseStatus='" + bqResponseStatus + '\'' + '}';
    }
}
