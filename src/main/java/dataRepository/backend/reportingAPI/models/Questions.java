/*
 * Describes one reporting question with its query, layout grid, pagination, HTML and nested view
 * settings in viewInfo. Only some fields have accessors. The getters for grid columns and
 * pagination limit substitute defaults when the value is unset.
 */
package dataRepository.backend.reportingAPI.models;

import java.io.Serializable;
import java.util.Date;

import app.helpers.AndroidHelpers;

public class Questions implements Serializable
{
    private String appConfig;
    private String clientId;
    private Long connectorId;
    private String connectorType;
    private Date createdAt;
    private Long createdBy;
    private String createdByName;
    private String customTableColumns;
    private String dataSourceTable;
    private String dateFilter;
    private Integer gridColumns;
    private Integer gridRows;
    private String htmlString;
    private Long id;
    private Integer paginationLimit;
    private String queryString;
    private String referenceName;
    private Date updatedAt;
    private Long updatedBy;
    private String updatedByName;
    private String useLegacyQuery;
    private CreateViewInput viewInfo;

    public String getAppConfig()
    {
        return appConfig;
    }

    public String getClientId()
    {
        return clientId;
    }

    public Integer getGridColumns()
    {
        // Returns 1 whenever AndroidHelpers.isNull(gridColumns) is true, and otherwise the stored
        // count.
        return AndroidHelpers.isNull(this.gridColumns) ? 1 : this.gridColumns;
    }

    public Integer getGridRows()
    {
        // There is no default here, so an unset value comes back as null, and unboxing it into an
        // int throws NullPointerException.
        return this.gridRows;
    }

    public String getHtmlString()
    {
        return htmlString;
    }

    public Long getId()
    {
        return id;
    }

    public int getPaginationLimit()
    {
        // Maps a null limit to 0 before unboxing into the int return type. For example, an unset
        // limit yields 0 and a stored 25 yields 25.
        return paginationLimit == null ? 0 : paginationLimit;
    }

    public String getReferenceName()
    {
        return referenceName;
    }

    public CreateViewInput getViewInfo()
    {
        return viewInfo;
    }

    public void setAppConfig(String appConfig)
    {
        this.appConfig = appConfig;
    }

    public void setClientId(String clientId)
    {
        this.clientId = clientId;
    }

    public void setGridColumns(Integer gridColumns)
    {
        this.gridColumns = gridColumns;
    }

    public void setGridRows(Integer gridRows)
    {
        this.gridRows = gridRows;
    }

    public void setHtmlString(String htmlString)
    {
        this.htmlString = htmlString;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    /**
     * Takes a primitive, so the value it stores is never null.
     */
    public void setPaginationLimit(int paginationLimit)
    {
        this.paginationLimit = paginationLimit;
    }

    public void setReferenceName(String referenceName)
    {
        this.referenceName = referenceName;
    }

    public void setViewInfo(CreateViewInput viewInfo)
    {
        this.viewInfo = viewInfo;
    }
}
