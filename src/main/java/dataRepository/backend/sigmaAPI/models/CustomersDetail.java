package dataRepository.backend.sigmaAPI.models;

/**
 * A customer served at a route point: id and name.
 */
public class CustomersDetail {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
