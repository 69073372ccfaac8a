/*
 * One log entry holding a type, a message, a date set at construction and an id that stays null
 * until setId assigns it.
 */
package dataRepository.database.models;

import java.util.Date;

public class LoggerTable {

    private Long id;

    private String logMessage;

    private String logType;

    /**
     * Both constructors get the creation time, because the two-argument one calls this() first.
     */
    private Date logDate = new Date();

    public LoggerTable() {
    }

    public LoggerTable(String logType, String logMessage){
        this();
        this.logType = logType;
        this.logMessage = logMessage;
    }

    public Long getId() {
        return id;
    }

    public Date getLogDate() {
        return logDate;
    }

    public String getLogMessage() {
        return logMessage;
    }

    public String getLogType() {
        return logType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLogDate(Date logDate) {
        this.logDate = logDate;
    }

    public void setLogMessage(String logMessage) {
        this.logMessage = logMessage;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }
}
