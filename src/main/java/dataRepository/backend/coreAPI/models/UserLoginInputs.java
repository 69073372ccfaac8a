package dataRepository.backend.coreAPI.models;

/**
 * Body of a user id and password login.
 */
public class UserLoginInputs {
    private String userId;
    private String password;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
