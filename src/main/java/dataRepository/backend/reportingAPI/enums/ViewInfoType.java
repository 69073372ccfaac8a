/*
 * Lists the view kinds: column, HTML, pie and table.
 */
package dataRepository.backend.reportingAPI.enums;

public enum ViewInfoType
{
    Column,
    HTML,
    Pie,
    Table;
}
