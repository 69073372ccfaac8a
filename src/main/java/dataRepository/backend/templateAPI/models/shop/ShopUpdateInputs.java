/*
 * Request body for updating an existing shop: the id of the shop to target and the list of changed
 * field entries, with no checks, so either may be null.
 */
package dataRepository.backend.templateAPI.models.shop;

import dataRepository.backend.templateAPI.models.FieldInfo;

import java.util.List;

public class ShopUpdateInputs {
    private List<FieldInfo> fields;
    private Long id;

    public List<FieldInfo> getFields() {
        return fields;
    }

    public Long getId() {
        return id;
    }

    public void setFields(List<FieldInfo> fields) {
        this.fields = fields;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
