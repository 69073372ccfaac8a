/*
 * Pairs a MaterializedEntityInput with an int result code in one Serializable object. Both values
 * are set in the constructor and can be replaced through the setters; nothing here checks or
 * interprets the code.
 */
package dataRepository.backend.bigQueryAPI.model;

import java.io.Serializable;

public class AppPermissionsCaptured implements Serializable {

    private MaterializedEntityInput materializedEntityInput;
    private int resultCode;

    public AppPermissionsCaptured(MaterializedEntityInput materializedEntityInput, int resultCode) {
        this.materializedEntityInput = materializedEntityInput;
        this.resultCode = resultCode;
    }

    public MaterializedEntityInput getMaterializedEntityInput() {
        return materializedEntityInput;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setMaterializedEntityInput(MaterializedEntityInput materializedEntityInput) {
        this.materializedEntityInput = materializedEntityInput;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
