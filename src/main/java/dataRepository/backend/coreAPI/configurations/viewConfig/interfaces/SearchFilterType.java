/*
 * Search filter kinds as string constants whose values equal their names, so a view configuration
 * can refer to one by plain text.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig.interfaces;

public interface SearchFilterType {
	String DATE_SEARCH                    = "DATE_SEARCH";
	String ICON_SEARCH                    = "ICON_SEARCH";
	String LISTVIEW_WITH_SEARCH           = "LISTVIEW_WITH_SEARCH";
	String SEARCH_WITH_DROPDOWN_VIEW      = "SEARCH_WITH_DROPDOWN_VIEW";
	String TEXT_SEARCH                    = "TEXT_SEARCH";
}
