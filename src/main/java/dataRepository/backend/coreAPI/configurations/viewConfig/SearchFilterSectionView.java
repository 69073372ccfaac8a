/*
 * Pairs one SearchFilterInfo with the section layout inherited from SectionView; the filter stays
 * null until set.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig;

public class SearchFilterSectionView extends SectionView
{
    private SearchFilterInfo searchFilterInfo;

    public SearchFilterInfo getSearchFilterInfo() { return searchFilterInfo; }

    public void setSearchFilterInfo(SearchFilterInfo searchFilterInfo) { this.searchFilterInfo = searchFilterInfo; }
}
