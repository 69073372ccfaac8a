/*
 * Plain holder for a status, an amount and an order status, all kept as strings.
 */
package dataRepository.backend.cSquareAPI.models;

public class CSquareResponse {

    private String status;
    private String amount;
    private String orderStatus;

    public String getAmount() {
        return amount;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The match ignores case, so "SUCCESS" and "Success" both count; a null status yields false
     * instead of throwing.
     */
    public boolean isSuccess() {
        return status != null && status.equalsIgnoreCase("success");
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
