/*
 * View kinds such as BUTTON, LIST, MAP and REPORT as string constants whose values equal their
 * names, so they compare directly with plain text.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig.interfaces;

public interface ViewType {
	String BUTTON               = "BUTTON";
	String CALL_NAVIGATION      = "CALL_NAVIGATION";
	String EXPANDABLE_VIEW      = "EXPANDABLE_VIEW";
	String IMAGE                = "IMAGE";
	String LABEL_INFO           = "LABEL_INFO";
	String LIST                 = "LIST";
	String MAP                  = "MAP";
	String REPEATABLE_FIELD     = "REPEATABLE_FIELD";
	String REPORT               = "REPORT";
}
