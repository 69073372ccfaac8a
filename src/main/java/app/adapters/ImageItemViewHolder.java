/*
 * Shows one image item. Frame properties are applied from the config first. The image key is then
 * resolved to a URL through the view model's field info, the bound value and the config default,
 * and the URL is loaded into the image view before expand-icon properties are applied.
 */
package app.adapters;

import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.coreAPI.configurations.viewConfig.ItemImageView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.beans.MediaBean;

import app.config.JobEventViewModel;
import app.config.ViewConfigurator;

import app.databinding2.ImageFrameBinding;

import app.helpers.AndroidHelpers;

import app.json.AppConstants;

public class ImageItemViewHolder<T> extends RecyclerView.ViewHolder {
    private final ImageFrameBinding binding;

    public ImageItemViewHolder(ImageFrameBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * config.getImage() must not be null, because its URL and default are read without a check.
     */
    public void bind(ItemInfo config, T value, JobEventViewModel viewmodel) {

        /* Model example is (JobInfo, AssetInfo). */

        ViewConfigurator.applyViewProperties(binding.frame, config, value, viewmodel);

        // image
        ItemImageView itemImageView = config.getImage();
        binding.executePendingBindings();

        String url = itemImageView.getImageUrl();
        FieldInfo section = null;

        // A null URL key skips the field info lookup, but it is still passed to the value lookup
        // below.
        if (!AndroidHelpers.isNull(url)) {
            section = viewmodel.getFieldInfo(config
                    .getEntityName(), url);
        }
        String imageValue = null;
        if (!AndroidHelpers.isNull(section)) {
            // Repeatable sections read the session data's repeatable values. A blank result falls
            // back to the bound value's field, read without a format.
            if (section.isSectionRepeatable()) {
                imageValue = viewmodel.getSessionData().getRepeatableValues(section);
            } else {
                imageValue = section.getStringValue();
            }
        }
        if (AndroidHelpers.isNullOrBlankString(imageValue)) {
            imageValue = AndroidHelpers.getFieldValue(value, url, null);
        }
        String defaultImageUrl = itemImageView.getDefaultImageUrl();
        // A value starting with '[' is a MediaBean JSON array: its first non-empty media URL is
        // used, otherwise the default. Other values are used as they are. A blank or literal
        // "null" value becomes the default URL only when that URL is not null.
        if (AndroidHelpers.isNotEmptyString(imageValue) && !imageValue.equalsIgnoreCase("null")) {
            if (imageValue.charAt(0) == '[') {
                MediaBean[] mediaBeans = AppConstants.jsonParser.fromJson(imageValue,
                        MediaBean[].class);
                if (!AndroidHelpers.isNotNull(mediaBeans) || mediaBeans.length <= 0) {
                    imageValue = defaultImageUrl;
                } else {
                    boolean added = false;
                    for (MediaBean mediaBean : mediaBeans) {
                        String imageUrl = (mediaBean == null ? null
                                : mediaBean.getMediaUrl());
                        if (AndroidHelpers.isNotEmptyString(imageUrl)) {
                            imageValue = imageUrl;
                            added = true;
                            break;
                        }
                    }
                    if (!added) {
                        imageValue = defaultImageUrl;
                    }
                }
            }
        } else if (AndroidHelpers.isNotNull(defaultImageUrl)) {
            imageValue = defaultImageUrl;

        }
        AndroidHelpers.loadImage(binding.image, imageValue);
        ViewConfigurator.applyExpandIconProperties(binding.image,
                itemImageView, value, viewmodel);

    }
}
