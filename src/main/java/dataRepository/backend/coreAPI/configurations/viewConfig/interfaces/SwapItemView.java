/*
 * Swap item view modes as string constants matching their own names.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig.interfaces;

public interface SwapItemView {
	String DEFAULT        = "DEFAULT";
	String TEXT_TO_IMAGE  = "TEXT_TO_IMAGE";
	String TEXT_TO_TEXT   = "TEXT_TO_TEXT";
}
