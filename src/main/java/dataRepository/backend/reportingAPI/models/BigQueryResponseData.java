/*
 * Carries one reporting result: a Questions object, the column Field list and the row values, each
 * held through plain getters and setters.
 */
package dataRepository.backend.reportingAPI.models;

import java.util.List;

public class BigQueryResponseData
{
    private Questions question;
    private List<Field> tableColumnsData;
    /**
     * Each inner list is one row, and its values are typed Object, so callers cast them per
     * column.
     */
    private List<List<Object>> tableRowsData;

    public Questions getQuestion()
    {
        return question;
    }

    public List<Field> getTableColumnsData()
    {
        return tableColumnsData;
    }

    public List<List<Object>> getTableRowsData()
    {
        return tableRowsData;
    }

    public void setQuestion(Questions question)
    {
        this.question = question;
    }

    public void setTableColumnsData(List<Field> tableColumnsData)
    {
        this.tableColumnsData = tableColumnsData;
    }

    public void setTableRowsData(List<List<Object>> tableRowsData)
    {
        this.tableRowsData = tableRowsData;
    }
}
