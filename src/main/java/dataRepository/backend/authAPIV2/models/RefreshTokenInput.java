package dataRepository.backend.authAPIV2.models;

/**
 * Body of the refresh-token revalidation: the client and the client user id.
 */
public class RefreshTokenInput {
    private Long clientId;
    private Long id;

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
