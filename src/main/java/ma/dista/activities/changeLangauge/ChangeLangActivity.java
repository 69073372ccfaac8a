package ma.dista.activities.changeLangauge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.helpers.AndroidHelpers;

import base.activities.PermissionBaseActivity;

import dataRepository.backend.downloadAPI.DownloadLauguageAPI;
import dataRepository.backend.downloadAPI.models.LanguageInfo;
import dataRepository.backend.downloadAPI.models.Languages;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import intentFactory.IntentFactory;

import ma.dista.R;

import utils.BaseApplication;

/**
 * Lists the languages of the downloaded language list and switches the app to the one picked.
 * The screen that opened it finishes itself and hands over its own intent, which is started
 * again when the user leaves, so it comes back with the new labels.
 */
public class ChangeLangActivity extends PermissionBaseActivity {

    private static final String EXTRA_TITLE_KEY = "titleKey";

    private ISharedPref sharedPref;

    public static Intent createIntent(Context context) {
        return createIntent(context, "changeLanguage", null);
    }

    /**
     * titleKey is the language key of the screen title; backIntent is started when the user
     * leaves.
     */
    public static Intent createIntent(Context context, String titleKey, Intent backIntent) {
        Intent intent = IntentFactory.INSTANCE.getIntent(context, ChangeLangActivity.class, backIntent);
        intent.putExtra(EXTRA_TITLE_KEY, titleKey);
        return intent;
    }

    public static Intent newIntent(Activity activity, String titleKey, Intent backIntent) {
        return createIntent(activity, titleKey, backIntent);
    }

    @Override
    protected String getScreenName() {
        return "CHANGE_LANGUAGE_SCREEN";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPref = SharedPref.getInstance(this);
        String titleKey = getIntent().getStringExtra(EXTRA_TITLE_KEY);
        setTitle(getLocalizedString(titleKey == null ? "changeLanguage" : titleKey));

        ViewGroup card = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_change_lang, null);
        setContentView(card);
        RecyclerView list = (RecyclerView) card.getChildAt(0);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new LanguageAdapter(enabledLanguages(), sharedPref.getSelectedLanguage()));
    }

    private List<Languages> enabledLanguages() {
        List<Languages> languages = new ArrayList<>();
        LanguageInfo languageInfo = sharedPref.getLanguageInfo();
        if (languageInfo == null || languageInfo.getLanguages() == null) return languages;
        for (Languages language : languageInfo.getLanguages()) {
            if (!Boolean.TRUE.equals(language.getDisabled())) languages.add(language);
        }
        return languages;
    }

    /**
     * A mapping file downloaded earlier is used at once. Otherwise the bundled one (if the app
     * ships it) is used until the language list downloaded here completes; its completion
     * broadcast downloads the selected language's file, whose completion loads it.
     */
    private void onLanguageSelected(Languages language) {
        String code = language.getKey();
        String fileName = code + ".json";
        sharedPref.setSelectedLanguage(code);

        File languageFile = new File(getExternalFilesDir("/languages"), fileName);
        if (languageFile.exists()) {
            sharedPref.setLanguageMapping(AndroidHelpers.readFileToString(languageFile));
        } else {
            String bundled = AndroidHelpers.loadJsonFromAsset(this, fileName);
            if (AndroidHelpers.isNotEmptyString(bundled)) sharedPref.setLanguageMapping(bundled);
            DownloadLauguageAPI.getInstance(this).setFileName("language-list.json").startDownload();
        }
        sharedPref.setClientLanguageMapping(sharedPref.getClientLanguages(code));
        BaseApplication.resetLanguageSetting();
        leave();
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    private void leave() {
        Intent backIntent = getIntent().getParcelableExtra(IntentFactory.ACTIVITY_BACK_PRESSED_INTENT);
        if (backIntent != null) startActivity(backIntent);
        finish();
    }

    @Override
    protected void onPermissionGranted(int requestCode) {
    }

    private class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {

        private final List<Languages> languages;

        private final String selectedKey;

        LanguageAdapter(List<Languages> languages, String selectedKey) {
            this.languages = languages;
            this.selectedKey = selectedKey;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_change_lang, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Languages language = languages.get(position);
            holder.name.setText(language.getValue());
            holder.radio.setChecked(language.getKey() != null && language.getKey().equalsIgnoreCase(selectedKey));
            if (AndroidHelpers.isNotEmptyString(language.getIcon())) {
                holder.icon.setVisibility(View.VISIBLE);
                AndroidHelpers.loadImage(holder.icon, language.getIcon());
            } else {
                holder.icon.setVisibility(View.GONE);
            }
            View.OnClickListener select = v -> onLanguageSelected(language);
            holder.itemView.setOnClickListener(select);
            holder.radio.setOnClickListener(select);
        }

        @Override
        public int getItemCount() {
            return languages.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final RadioButton radio;
            final ImageView icon;
            final TextView name;

            Holder(View itemView) {
                super(itemView);
                ViewGroup row = (ViewGroup) itemView;
                radio = (RadioButton) row.getChildAt(0);
                icon = (ImageView) row.getChildAt(1);
                name = (TextView) row.getChildAt(2);
            }
        }
    }
}
