/*
 * Data-binding adapters that style a survey form row by its status. One picks the check-circle
 * icon and the other picks the card background colour. Both return without changes when the form
 * is null.
 */
package app.survey;

import android.content.Context;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import dataRepository.database.models.SurveyFormTable;

import ma.dista.R;

import app.adapter.BindingAdapters;

public final class SurveyFormBindings {

    /**
     * SYNCED shows the green icon and COMPLETED the yellow one. Every other status keeps the white
     * default.
     */
    @BindingAdapter("setSurveyFormsItemImage")
    public static void bindSurveyFormImage(ImageView view, SurveyFormTable surveyFormTable) {
        if (surveyFormTable == null) return;
        int resourceId = R.drawable.ic_check_circle_white_24dp;
        switch (surveyFormTable.getStatus()) {
            case SYNCED:
                resourceId = R.drawable.ic_check_circle_green_24dp;
                break;
            case COMPLETED:
                resourceId = R.drawable.ic_check_circle_yellow_24dp;
                break;
            default:
                break;
        }
        BindingAdapters.setImageResourceId(view, resourceId);
    }
    @BindingAdapter("setCardBackgroundColor")
    public static void bindCardBackground(CardView cardView, SurveyFormTable surveyFormTable) {
        if (surveyFormTable == null) return;
        Context context = cardView.getContext();
        int colorId;
        switch (surveyFormTable.getStatus()) {
            case SYNCED:
                colorId = R.color.colorGreen;
                break;
            case UPDATED:
                colorId = R.color.colorYellow;
                break;
            case SYNCING:
                colorId = R.color.colorOrange;
                break;
            case PENDING:
                colorId = R.color.red_light;
                break;
            default:
                colorId = R.color.colorRed;
                break;
        }
        cardView.setCardBackgroundColor(ContextCompat.getColor(context, colorId));
    }
}
