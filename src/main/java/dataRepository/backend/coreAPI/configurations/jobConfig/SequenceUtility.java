/*
 * Stores an ordering direction and the key to sort on. Both getters turn null or empty into "", so
 * callers never get null back.
 */
package dataRepository.backend.coreAPI.configurations.jobConfig;

public class SequenceUtility {

    private String      orderBy;
    //on what will the sorting be performed
    private String      sortedByKey;


    public String getOrderBy() {
        return orderBy == null || orderBy.isEmpty() ? "" : orderBy;
    }

    public String getSortingKey() {
        return sortedByKey == null || sortedByKey.isEmpty() ? "" : sortedByKey;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    /**
     * Writes sortedByKey, so the bean property here is sortingKey.
     */
    public void setSortingKey(String sortingKey) {
        sortedByKey = sortingKey;
    }
}
