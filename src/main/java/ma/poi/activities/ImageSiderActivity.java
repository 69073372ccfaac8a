package ma.poi.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.widgets.ImageSliderAdapter;

import dataRepository.beans.MediaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the images a media list handed over in {@link #images} before starting this
 * screen.
 */
public class ImageSiderActivity extends AppCompatActivity {

    /** Set by the caller before the screen starts; null shows no pages. */
    public static List<MediaBean> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        setContentView(pager);
        pager.setAdapter(new ImageSliderAdapter(this, images != null ? images : new ArrayList<>()));
    }
}
