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

    public void bind(ItemInfo config, T value, JobEventViewModel viewmodel) {

        /* Model example is (JobInfo, AssetInfo). */

        ViewConfigurator.applyViewProperties(binding.frame, config, value, viewmodel);

        // image
        ItemImageView itemImageView = config.getImage();
        binding.executePendingBindings();

        String url = itemImageView.getImageUrl();
        FieldInfo section = null;

        // Field info is looked up only when the config gives a key.
        if (!AndroidHelpers.isNull(url)) {
            section = viewmodel.getFieldInfo(config
                    .getEntityName(), url);
        }
        String value2 = null;
        if (!AndroidHelpers.isNull(section)) {
            // A repeatable section is read through the template helper; any other section gives
            // its single string value.
            if (section.isSectionRepeatable()) {
                value2 = viewmodel.getSessionData().getRepeatableValues(section);
            } else {
                value2 = section.getStringValue();
            }
        }
        // When the section gives nothing, the value is read from the bound model under the same
        // key.
        if (AndroidHelpers.isNullOrBlankString(value2)) {
            value2 = AndroidHelpers.getFieldValue(value, url, null);
        }
        String defaultImageUrl = itemImageView.getDefaultImageUrl();
        // Text equal to "null", in any case, is treated as empty and replaced by the default image
        // below.
        if (AndroidHelpers.isNotEmptyString(value2) && !value2.equalsIgnoreCase("null")) {
            // A leading '[' marks a JSON array of MediaBean. The first entry with a non-empty
            // media URL is used, for example [{},{"mediaUrl":"u"}] gives "u".
            if (value2.charAt(0) == '[') {
                MediaBean[] mediaBeen = AppConstants.jsonParser.fromJson(value2,
                        MediaBean[].class);
                if (!AndroidHelpers.isNotNull(mediaBeen) || mediaBeen.length <= 0) {
                    value2 = defaultImageUrl;
                } else {
                    boolean added = false;
                    for (MediaBean mediaBean : mediaBeen) {
                        String imageUrl = (mediaBean == null ? null
                                : mediaBean.getMediaUrl());
                        if (AndroidHelpers.isNotEmptyString(imageUrl)) {
                            value2 = imageUrl;
                            added = true;
                            break;
                        }
                    }
                    // A parsed array with no usable URL falls back to the default image.
                    if (!added) {
                        value2 = defaultImageUrl;
                    }
                }
            }
        } else if (AndroidHelpers.isNotNull(defaultImageUrl)) {
            value2 = defaultImageUrl;

        }
        AndroidHelpers.loadImage(binding.image, value2);
        ViewConfigurator.applyExpandIconProperties(binding.image,
                itemImageView, value, viewmodel);

    }
}
