/*
 * Shows one configured list item, made of a label, an info text and an image, in whichever of five
 * generated layouts the holder was built with. The constructor keeps the binding in the one field
 * that matches its runtime type. bind picks the three views from that field by the config's
 * orientation and swap value, hides each view whose config part is null, and fills the rest. Texts
 * come from the view model's field info for the entity, then from the bound value, then from
 * default texts; the image resolves to a URL that may be taken from a JSON media array.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.coreAPI.configurations.viewConfig.ItemImageView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemTextView;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.beans.MediaBean;
import dataRepository.enums.DateWrapper;

import java.util.Date;

import app.jobs2.LabelPair;

import app.config.JobEventViewModel;
import app.config.ViewConfigurator;

import app.databinding2.CardItemBinding;
import app.databinding2.CardItemBinding2;
import app.databinding2.CardRowBinding;
import app.databinding2.CompactCardItemBinding;
import app.databinding2.InfoItemBinding;

import app.helpers.AndroidHelpers;

import app.json.AppConstants;

import utils.BaseApplication;

public class GenericItemViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * The constructor sets exactly one of these five binding fields; the other four stay null for
     * the holder's life.
     */
    private CardRowBinding gridBinding;
    private CompactCardItemBinding textBinding;
    private CardItemBinding2 textInfoBinding;
    private CardItemBinding imageBinding;
    private InfoItemBinding genericBinding;

    /**
     * A binding that is none of the four tested types is cast to InfoItemBinding, so a binding of
     * any other type fails here with a ClassCastException.
     */
    public GenericItemViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        if (binding instanceof CompactCardItemBinding) {
            this.textBinding = (CompactCardItemBinding) binding;
        } else if (binding instanceof CardItemBinding2) {
            this.textInfoBinding = (CardItemBinding2) binding;
        } else if (binding instanceof CardItemBinding) {
            this.imageBinding = (CardItemBinding) binding;
        } else if (binding instanceof CardRowBinding) {
            this.gridBinding = (CardRowBinding) binding;
        } else {
            this.genericBinding = (InfoItemBinding) binding;
        }
    }

    /**
     * The config must select the layout this holder was built with, because only that binding is
     * non-null. Horizontal with swap 0 uses the compact card, 1 the card with info, and any other
     * value the image card. Vertical with 2 uses the card row, and any other value the info item.
     */
    public void bind(ItemInfo config, T value, JobEventViewModel viewmodel) {

        /* Model example is (JobInfo, AssetInfo). */

        ItemTextView label = config.getLabel();
        ItemTextView info = config.getInfo();
        ItemImageView image = config.getImage();
        String separator = config.getSeperator();
        int orientation = config.getOrientation();
        int swapItemView = config.getSwapItemView();
        AppCompatTextView labelView;
        // In the image card and the card row, the view named info shows the label and the view
        // named label shows the info.
        if (orientation == RecyclerView.HORIZONTAL) {
            if (swapItemView == 0) {
                labelView = textBinding.tvLabel;
            } else if (swapItemView == 1) {
                labelView = textInfoBinding.tvLabel;
            } else {
                labelView = imageBinding.info;
            }
        } else {
            if (swapItemView == 2) {
                labelView = gridBinding.info;
            } else {
                labelView = genericBinding.tvLabel;
            }
        }
        AppCompatTextView infoTextView;
        if (orientation == RecyclerView.HORIZONTAL) {
            if (swapItemView == 0) {
                infoTextView = textBinding.tvInfo;
            } else if (swapItemView == 1) {
                infoTextView = textInfoBinding.tvInfo;
            } else {
                infoTextView = imageBinding.label;
            }
        } else {
            if (swapItemView == 2) {
                infoTextView = gridBinding.label;
            } else {
                infoTextView = genericBinding.tvInfo;
            }
        }
        ImageView imageView;
        if (orientation == RecyclerView.HORIZONTAL) {
            if (swapItemView == 0) {
                imageView = textBinding.ivImage;
            } else if (swapItemView == 1) {
                imageView = textInfoBinding.ivImage;
            } else {
                imageView = imageBinding.image;
            }
        } else {
            if (swapItemView == 2) {
                imageView = gridBinding.image;
            } else {
                imageView = genericBinding.imageView;
            }
        }

        // Visibility is set on every bind, VISIBLE included, so a recycled holder does not keep a
        // view hidden by its previous item.
        labelView.setVisibility(label == null ? View.GONE : View.VISIBLE);
        infoTextView.setVisibility(info == null ? View.GONE : View.VISIBLE);
        imageView.setVisibility(image == null ? View.GONE : View.VISIBLE);

        FieldInfo section = null;
        String labelText = null, infoText = null, defaultValue;
        if (AndroidHelpers.isNotNull(label)) {
            // Label text is chosen in this order: the field info label for this key, then the
            // config default text, then the key itself. For a LabelPair value the key is first
            // replaced by the field read from it; with no field info and a blank default, key
            // "Name" yields "Name".
            String key = label.getText();
            // fetching field info for the key.
            section = viewmodel.getFieldInfo(config.getEntityName(),
                    key);
            if (section != null) {
                labelText = section.getLabel();
            }
            ViewConfigurator.applyTextProperties(labelView, label, value,
                    viewmodel);
            if (value instanceof LabelPair) {
                key = AndroidHelpers.getFieldValue(value, key, label.getFormat());
            }
            defaultValue = label.getDefaultText();
            if (AndroidHelpers.isNullOrBlankString(labelText)) {
                if (!AndroidHelpers.isNullOrBlankString(defaultValue)) {
                    labelText = defaultValue;
                } else {
                    labelText = key;
                }
            }
            // The chosen text is looked up as a language key. A null result becomes an empty
            // string, and newlines become <br></br> so that they survive the HTML conversion.
            String textValue = BaseApplication.getLanguageValueFromKey(labelText);
            if (AndroidHelpers.isNull(textValue)) {
                textValue = "";
            } else {
                textValue = textValue.replace("\n", "<br></br>");
            }
            // Only the label gets the separator, placed before the suffix; prefix "", text "Name",
            // separator ":" and suffix "" render as "Name:".
            labelText = label.getPrefixText() + textValue + separator + label.getSuffixText();
            labelView.setText(AndroidHelpers.fromHtmlText(labelText));
        }

        if (AndroidHelpers.isNotNull(info)) {
            ViewConfigurator.applyTextProperties(infoTextView, info, value,
                    viewmodel);
            // A null key skips both the field info lookup and the value read, so only a default
            // text can fill the view.
            String key = info.getText();
            // fetching field info for the key.
            section = AndroidHelpers.isNull(key) ? null : viewmodel
                    .getFieldInfo(config.getEntityName(), key);
            String infoValue = null;
            // A repeatable section reads the session data's repeatable values, and any other
            // section uses its own string value. A blank result falls back to the bound value's
            // field, read with the config format.
            if (!AndroidHelpers.isNull(section)) {
                if (section.isSectionRepeatable()) {
                    infoValue = viewmodel.getSessionData().getRepeatableValues(section);
                } else {
                    infoValue = section.getStringValue();
                }
            }
            if (AndroidHelpers.isNullOrBlankString(infoValue)) {
                infoValue = AndroidHelpers.isNull(key) ? null
                        : AndroidHelpers.getFieldValue(value, key,
                        info.getFormat());
            }
            // A non-empty format tries to parse the value with yyyy_MM_dd_T_HH_mm_ss_SSS_Z, then
            // with dd_MM_yyyy_HH_mm_ss. If either parse succeeds, the date is rewritten in the
            // config format; text matching neither pattern passes through unchanged.
            String format = info.getFormat();
            if (AndroidHelpers.isNotEmptyString(format)) {
                Date date = DateWrapper.getLocalDateFromServerInput(
                        DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, infoValue);
                if (date == null) {
                    date = DateWrapper.getLocalDateFromServerInput(
                            DateWrapper.dd_MM_yyyy_HH_mm_ss, infoValue);
                }
                if (date != null) {
                    infoValue = DateWrapper.getStringFromFormat(format,
                            date);
                }
            }
            // The default text replaces a blank value, and also a value equal to the key ignoring
            // case. With key "status", value "STATUS" and default "-", the view shows "-".
            defaultValue = info.getDefaultText();
            if (AndroidHelpers.isNullOrBlankString(infoValue)) {
                if ((!AndroidHelpers.isNullOrBlankString(defaultValue))) {
                    infoText = defaultValue;
                } else {
                    infoText = infoValue;
                }
            } else {
                if (infoValue.equalsIgnoreCase(key)
                        && !AndroidHelpers.isNullOrBlankString(defaultValue)) {
                    infoText = defaultValue;
                } else {
                    infoText = infoValue;
                }
            }
            String textValue = infoText;
            if (AndroidHelpers.isNull(textValue)) {
                textValue = "";
            } else {
                textValue = textValue.replace("\n", "<br></br>");
            }
            String finalText = info.getPrefixText() + textValue
                    + info.getSuffixText();
            infoTextView.setText(AndroidHelpers
                    .fromHtmlText(finalText));
        }

        if (AndroidHelpers.isNotNull(image)) {
            String url = image.getImageUrl();
            // fetching field info for the key.
            section = AndroidHelpers.isNull(url) ? null : viewmodel
                    .getFieldInfo(config.getEntityName(), url);
            String imageValue = null;
            if (!AndroidHelpers.isNull(section)) {
                if (section.isSectionRepeatable()) {
                    imageValue = viewmodel.getSessionData().getRepeatableValues(section);
                } else {
                    imageValue = section.getStringValue();
                }
            }
            if (AndroidHelpers.isNullOrBlankString(imageValue)) {
                imageValue = AndroidHelpers.getFieldValue(value, url, null);
            }
            String defaultImageUrl = image.getDefaultImageUrl();
            // A value that is blank or the literal "null", ignoring case, becomes the default URL
            // when one is set. A value starting with '[' is parsed as a MediaBean array; any other
            // value is used as the URL unchanged.
            if (AndroidHelpers.isNotEmptyString(imageValue) && !imageValue.equalsIgnoreCase("null")) {
                if (imageValue.charAt(0) == '[') {
                    MediaBean[] mediaBeans = AppConstants.jsonParser.fromJson(imageValue,
                            MediaBean[].class);
                    if (!AndroidHelpers.isNotNull(mediaBeans) || mediaBeans.length <= 0) {
                        imageValue = defaultImageUrl;
                    } else {
                        boolean added = false;
                        // The first bean with a non-empty media URL wins, so URLs "" and "b" give
                        // "b". Null beans are skipped, and an array without such a URL falls back
                        // to the default URL.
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
            } else {
                if (AndroidHelpers.isNotNull(defaultImageUrl)) {
                    imageValue = defaultImageUrl;
                }
            }
            AndroidHelpers.loadImage(imageView, imageValue);
            ViewConfigurator.applyExpandIconProperties(imageView, image, value,
                    viewmodel);
        }

    }
}
