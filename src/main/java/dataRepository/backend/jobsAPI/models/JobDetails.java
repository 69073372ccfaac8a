/*
 * Holds a job's full details: audit fields, ids, status, project and template info, grid, POIs,
 * walls, custom script settings and form sections. Lombok supplies the plain accessors. Two
 * methods are hand-written: getWalls reads the nullable wall count as an int, and
 * getSurveyForTables turns the wall list into SurveyFormTable rows for a given survey id. toString
 * prints every field, quoting the string ones.
 */
package dataRepository.backend.jobsAPI.models;

import dataRepository.backend.templateAPI.models.SectionInfo;
import dataRepository.backend.templateAPI.models.WallDetails;
import dataRepository.database.models.SurveyFormTable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class JobDetails {

  private Long updatedBy;
  private Date updatedAt;
  private Long createdBy;
  private Date createdAt;
  private Long jobId;
  private Long level;
  private Long templateId;
  private Info jobStatus;
  private String projectName;
  /**
   * Nullable; getWalls treats a missing count as 0.
   */
  private Float wallCount;
  private MasterGridDetails gridDetails;
  private List<POIInfo> poiInfoList;
  private List<WallDetails> wallMasterList;
  private String templateName;
  private String customJavascriptFilePath;
  private String directiveForCustomJavascript;
  private Integer serviceTime;
  private String message;
  private String customerJobType;
  private String jobCode;
  private String templateConfigs;
  private List<SectionInfo> sectionList;

  /**
   * Maps null to 0 and truncates toward zero, so a wallCount of 3.7 gives 3.
   */
  public int getWalls() {
    return wallCount != null ? wallCount.intValue() : 0;
  }

  /**
   * Returns null, not an empty list, when wallMasterList is null. Otherwise it builds one
   * SurveyFormTable per wall, in list order, from that wall and the given surveyId, so an empty
   * wall list gives an empty list.
   */
  public List<SurveyFormTable> getSurveyForTables(Long surveyId) {
    List<SurveyFormTable> surveyFormTableList = null;
    if (wallMasterList != null) {
      surveyFormTableList = new ArrayList<>();
      for (WallDetails wallDetails : wallMasterList) {
        surveyFormTableList.add(new SurveyFormTable(wallDetails, surveyId));
      }
    }
    return surveyFormTableList;
  }

  /**
   * String fields are wrapped in single quotes, and a null string prints as 'null'. Numbers, dates
   * and nested objects appear through their own toString.
   */
  @Override
  public String toString() {
    return "JobDetails{updatedBy=" + updatedBy + ", updatedAt=" + updatedAt + ", createdBy=" + createdBy
        + ", createdAt=" + createdAt + ", jobId=" + jobId + ", level=" + level + ", templateId=" + templateId
        + ", jobStatus=" + jobStatus + ", projectName='" + projectName + "', wallCount=" + wallCount
        + ", gridDetails=" + gridDetails + ", poiInfoList=" + poiInfoList + ", wallMasterList=" + wallMasterList
        + ", templateName='" + templateName + "', customJavascriptFilePath='" + customJavascriptFilePath
        + "', directiveForCustomJavascript='" + directiveForCustomJavascript + "', serviceTime=" + serviceTime
        + ", message='" + message + "', customerJobType='" + customerJobType + "', jobCode='" + jobCode
        + "', templateConfigs='" + templateConfigs + "', sectionList=" + sectionList + "}";
  }

}
